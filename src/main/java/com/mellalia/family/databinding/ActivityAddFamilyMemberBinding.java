/*
 * Wraps the activity_add_family_member layout in a holder with five required child views. Callers
 * obtain it through inflate, which builds the layout and optionally adds it to a parent before
 * calling bind, or by calling bind on an existing root. bind checks each child in a fixed order
 * and throws on the first one absent, so every field of a returned holder is set.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;
import com.mellalia.family.widget.ClearEditText;

public final class ActivityAddFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimButton btnNextStep;

  @NonNull
  public final ClearEditText editPhone;

  @NonNull
  public final AppCompatTextView textDescTv1;

  @NonNull
  public final AppCompatTextView textDescTv2;

  @NonNull
  public final AnimButton tvFormContact;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ActivityAddFamilyMemberBinding(@NonNull LinearLayout rootView,
      @NonNull AnimButton btnNextStep, @NonNull ClearEditText editPhone,
      @NonNull AppCompatTextView textDescTv1, @NonNull AppCompatTextView textDescTv2,
      @NonNull AnimButton tvFormContact) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.editPhone = editPhone;
    this.textDescTv1 = textDescTv1;
    this.textDescTv2 = textDescTv2;
    this.tvFormContact = tvFormContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays out of this call, so the inflater returns the layout's root. parent,
    // when present, only lends its layout params.
    View root = inflater.inflate(R.layout.activity_add_family_member, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFamilyMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_next_step;
      AnimButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      // The view under edit_phone must be a ClearEditText or a subclass, otherwise this assignment
      // throws ClassCastException.
      ClearEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.textDescTv1;
      AppCompatTextView textDescTv1 = ViewBindings.findChildViewById(rootView, id);
      if (textDescTv1 == null) {
        break missingId;
      }

      id = R.id.textDescTv2;
      AppCompatTextView textDescTv2 = ViewBindings.findChildViewById(rootView, id);
      if (textDescTv2 == null) {
        break missingId;
      }

      id = R.id.tv_form_contact;
      AnimButton tvFormContact = ViewBindings.findChildViewById(rootView, id);
      if (tvFormContact == null) {
        break missingId;
      }

      return new ActivityAddFamilyMemberBinding((LinearLayout) rootView, btnNextStep, editPhone,
          textDescTv1, textDescTv2, tvFormContact);
    }
    // For example, with btn_next_step and edit_phone found but textDescTv1 missing, the message
    // names textDescTv1, and textDescTv2 and tv_form_contact are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
