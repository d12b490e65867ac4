/*
 * Gives typed access to the list and the submit button of R.layout.activity_remind_target_select,
 * whose root must be a FrameLayout. The inflate methods inflate the layout and pass it to bind.
 * bind looks up rv and then tvSubmit, and throws with the name of the first id it cannot find
 * before any binding is created.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

public final class ActivityRemindTargetSelectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final AnimButton tvSubmit;

    private ActivityRemindTargetSelectBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView rv, @NonNull AnimButton tvSubmit) {
        this.rootView = rootView;
        this.rv = rv;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRemindTargetSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRemindTargetSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets parent supply layout parameters, while the
        // addView below stays the only place the root is attached.
        View root = inflater.inflate(R.layout.activity_remind_target_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRemindTargetSelectBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // If both views are missing, the break after rv stops the search, so the message names rv,
        // not tvSubmit.
        missingId: {
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tvSubmit;
            AnimButton tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The cast fails with ClassCastException when the root is not a FrameLayout.
            return new ActivityRemindTargetSelectBinding((FrameLayout) rootView, rv, tvSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
