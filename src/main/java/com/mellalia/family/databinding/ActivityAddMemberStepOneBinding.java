/*
 * Binds the two required AnimButton children of the activity_add_member_step_one layout to final
 * fields under a LinearLayout root. inflate builds the layout and defers to bind. bind returns a
 * holder only when both ids resolve and otherwise throws, naming the one that did not.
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

public final class ActivityAddMemberStepOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimButton btnNextStep;

  @NonNull
  public final AnimButton tvFormContact;

  private ActivityAddMemberStepOneBinding(@NonNull LinearLayout rootView,
      @NonNull AnimButton btnNextStep, @NonNull AnimButton tvFormContact) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.tvFormContact = tvFormContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMemberStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing gets attached and the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMemberStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater returning the layout root instead of parent, which bind needs
    // for its search and cast.
    View root = inflater.inflate(R.layout.activity_add_member_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMemberStepOneBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_next_step;
      AnimButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.tv_form_contact;
      AnimButton tvFormContact = ViewBindings.findChildViewById(rootView, id);
      if (tvFormContact == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is another type.
      return new ActivityAddMemberStepOneBinding((LinearLayout) rootView, btnNextStep,
          tvFormContact);
    }
    // If btn_next_step is missing, the message names it and tv_form_contact is never looked up. If
    // only tv_form_contact is missing, that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
