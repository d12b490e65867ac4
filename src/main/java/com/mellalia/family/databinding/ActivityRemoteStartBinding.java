/*
 * Gives typed access to the two views of R.layout.activity_remote_start, a Lottie animation view
 * and a text view, under a ConstraintLayout root. Both inflate methods end in bind. bind checks
 * mLoadingPb before mLoadingTv and throws with the resource name of the first one it cannot find.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mellalia.family.R;

public final class ActivityRemoteStartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A view from the Lottie library that plays an animation; the binding only stores it and
     * starts or stops nothing.
     */
    @NonNull
    public final LottieAnimationView mLoadingPb;

    @NonNull
    public final TextView mLoadingTv;

    private ActivityRemoteStartBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView mLoadingPb, @NonNull TextView mLoadingTv) {
        this.rootView = rootView;
        this.mLoadingPb = mLoadingPb;
        this.mLoadingTv = mLoadingTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRemoteStartBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves attaching the root to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRemoteStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_remote_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRemoteStartBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A null from either lookup breaks to the throw below. The mLoadingTv lookup runs only
        // after mLoadingPb has been found.
        missingId: {
            id = R.id.mLoadingPb;
            LottieAnimationView mLoadingPb = ViewBindings.findChildViewById(rootView, id);
            if (mLoadingPb == null) {
                break missingId;
            }

            id = R.id.mLoadingTv;
            TextView mLoadingTv = ViewBindings.findChildViewById(rootView, id);
            if (mLoadingTv == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, which throws ClassCastException for a root of
            // any other type.
            return new ActivityRemoteStartBinding((ConstraintLayout) rootView, mLoadingPb,
                    mLoadingTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
