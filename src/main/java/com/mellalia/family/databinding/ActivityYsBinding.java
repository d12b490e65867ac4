package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;

/**
 * Binds layout activity_ys: the user agreement, privacy agreement and permission rows.
 */
public final class ActivityYsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvQx;

    @NonNull
    public final TextView tvYh;

    @NonNull
    public final TextView tvYs;

    private ActivityYsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQx,
            @NonNull TextView tvYh, @NonNull TextView tvYs) {
        this.rootView = rootView;
        this.tvQx = tvQx;
        this.tvYh = tvYh;
        this.tvYs = tvYs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ys, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_qx;
            TextView tvQx = ViewBindings.findChildViewById(rootView, id);
            if (tvQx == null) {
                break missingId;
            }

            id = R.id.tv_yh;
            TextView tvYh = ViewBindings.findChildViewById(rootView, id);
            if (tvYh == null) {
                break missingId;
            }

            id = R.id.tv_ys;
            TextView tvYs = ViewBindings.findChildViewById(rootView, id);
            if (tvYs == null) {
                break missingId;
            }

            return new ActivityYsBinding((LinearLayout) rootView, tvQx, tvYh, tvYs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
