/*
 * Gives typed access to the cancel and submit buttons of R.layout.activity_revoke_account, whose
 * root is a LinearLayout. The inflate methods inflate the layout and call bind. bind finds
 * tvCancel and then tvSubmit, and throws with the resource name of the first missing one instead
 * of returning a partly filled binding.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

public final class ActivityRevokeAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both buttons are AnimButton, so each layout element with these ids must be that class or a
     * subclass. Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AnimButton tvCancel;

    @NonNull
    public final AnimButton tvSubmit;

    private ActivityRevokeAccountBinding(@NonNull LinearLayout rootView,
            @NonNull AnimButton tvCancel, @NonNull AnimButton tvSubmit) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRevokeAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRevokeAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; the addView call below does so only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_revoke_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRevokeAccountBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.tvCancel;
            AnimButton tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvSubmit;
            AnimButton tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // Reached only when both buttons were found; the cast requires a LinearLayout root.
            return new ActivityRevokeAccountBinding((LinearLayout) rootView, tvCancel, tvSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
