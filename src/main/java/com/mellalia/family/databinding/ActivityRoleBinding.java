/*
 * Gives typed access to the role-choice views of R.layout.activity_role under a ConstraintLayout
 * root: two radio buttons, their RadioGroup, two labels, a next button and a plain view. Both
 * inflate methods end in bind, which looks the seven views up in field order and throws with the
 * resource name of the first missing id. Each field is set once, in the private constructor, and
 * never reassigned.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

public final class ActivityRoleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * rbChild and rbParent are looked up on their own, not through rgRole. bind checks only that
     * each id exists under the root, not which group holds it.
     */
    @NonNull
    public final RadioButton rbChild;

    @NonNull
    public final RadioButton rbParent;

    @NonNull
    public final RadioGroup rgRole;

    @NonNull
    public final TextView tvChild;

    @NonNull
    public final AnimButton tvNext;

    @NonNull
    public final TextView tvParent;

    /**
     * Declared as a plain View, so whatever view carries this id is accepted.
     */
    @NonNull
    public final View view2;

    private ActivityRoleBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton rbChild,
            @NonNull RadioButton rbParent, @NonNull RadioGroup rgRole, @NonNull TextView tvChild,
            @NonNull AnimButton tvNext, @NonNull TextView tvParent, @NonNull View view2) {
        this.rootView = rootView;
        this.rbChild = rbChild;
        this.rbParent = rbParent;
        this.rgRole = rgRole;
        this.tvChild = tvChild;
        this.tvNext = tvNext;
        this.tvParent = tvParent;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates activity_role against parent for layout parameters only; attaching, when
        // requested, happens in the next step.
        View root = inflater.inflate(R.layout.activity_role, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRoleBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The lookups run rbChild, rbParent, rgRole, tvChild, tvNext, tvParent and view2, in that
        // order. For a layout missing both tvNext and view2, the search stops at tvNext, so the
        // error names tvNext and view2 is never looked up.
        missingId: {
            id = R.id.rbChild;
            RadioButton rbChild = ViewBindings.findChildViewById(rootView, id);
            if (rbChild == null) {
                break missingId;
            }

            id = R.id.rbParent;
            RadioButton rbParent = ViewBindings.findChildViewById(rootView, id);
            if (rbParent == null) {
                break missingId;
            }

            id = R.id.rgRole;
            RadioGroup rgRole = ViewBindings.findChildViewById(rootView, id);
            if (rgRole == null) {
                break missingId;
            }

            id = R.id.tvChild;
            TextView tvChild = ViewBindings.findChildViewById(rootView, id);
            if (tvChild == null) {
                break missingId;
            }

            id = R.id.tvNext;
            AnimButton tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tvParent;
            TextView tvParent = ViewBindings.findChildViewById(rootView, id);
            if (tvParent == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            return new ActivityRoleBinding((ConstraintLayout) rootView, rbChild, rbParent, rgRole,
                    tvChild, tvNext, tvParent, view2);
        }
        // Converts the failed id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
