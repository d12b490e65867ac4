/*
 * Gives typed access to the confirm button, the member list and the empty-state view of
 * R.layout.activity_select_family_member, under a FrameLayout root. The inflate methods inflate
 * the layout and pass it to bind. bind finds the three views in that order and throws with the
 * name of the first id it cannot find, before building the binding.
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
import com.mellalia.basiclibrary.widget.SmileEmptyNewDefaultView;
import com.mellalia.family.R;

public final class ActivitySelectFamilyMemberBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AnimButton btnConfirm;

    @NonNull
    public final RecyclerView userRv;

    /**
     * Typed as SmileEmptyNewDefaultView, so the element with id view_empty must be that class or a
     * subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final SmileEmptyNewDefaultView viewEmpty;

    private ActivitySelectFamilyMemberBinding(@NonNull FrameLayout rootView,
            @NonNull AnimButton btnConfirm, @NonNull RecyclerView userRv,
            @NonNull SmileEmptyNewDefaultView viewEmpty) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.userRv = userRv;
        this.viewEmpty = viewEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_family_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectFamilyMemberBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // The ids here are snake case while the fields are camel case, so a failure message
            // shows btn_confirm or view_empty, not the field name.
            id = R.id.btn_confirm;
            AnimButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.userRv;
            RecyclerView userRv = ViewBindings.findChildViewById(rootView, id);
            if (userRv == null) {
                break missingId;
            }

            id = R.id.view_empty;
            SmileEmptyNewDefaultView viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }

            // The FrameLayout cast throws ClassCastException for a root of another type.
            return new ActivitySelectFamilyMemberBinding((FrameLayout) rootView, btnConfirm,
                    userRv, viewEmpty);
        }
        // Resolves whichever id was current at the break, such as userRv if the button was found
        // but the list was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
