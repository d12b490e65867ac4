/*
 * Gives typed access to the views of the activity_setting_family_member layout, whose root is a
 * NestedScrollView. Callers inflate through either overload or call bind on an existing view. bind
 * checks the five required children in a fixed order and either returns a fully populated binding
 * or throws; it never returns a partial one.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.basiclibrary.widget.SelectView;
import com.mellalia.family.R;
import com.mellalia.family.widget.ClearEditText;

public final class ActivitySettingFamilyMemberBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView so getRoot can return it without a cast at the call
   * site.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AnimButton btnConfirmAction;

  @NonNull
  public final ClearEditText editName;

  @NonNull
  public final ClearEditText editRelation;

  @NonNull
  public final SelectView relationView;

  @NonNull
  public final AppCompatTextView tip;

  private ActivitySettingFamilyMemberBinding(@NonNull NestedScrollView rootView,
      @NonNull AnimButton btnConfirmAction, @NonNull ClearEditText editName,
      @NonNull ClearEditText editRelation, @NonNull SelectView relationView,
      @NonNull AppCompatTextView tip) {
    this.rootView = rootView;
    this.btnConfirmAction = btnConfirmAction;
    this.editName = editName;
    this.editRelation = editRelation;
    this.relationView = relationView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view gets no parent-derived layout parameters and stays
   * detached until the caller places getRoot().
   */
  @NonNull
  public static ActivitySettingFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; attaching afterwards gives the same root whether or not
    // attachToParent is set, and needs a non-null parent when it is.
    View root = inflater.inflate(R.layout.activity_setting_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingFamilyMemberBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // btn_confirm is checked first, so if it and edit_name are both missing, the exception names
      // btn_confirm.
      id = R.id.btn_confirm_action;
      AnimButton btnConfirmAction = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAction == null) {
        break missingId;
      }

      id = R.id.edit_name;
      ClearEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_relation;
      ClearEditText editRelation = ViewBindings.findChildViewById(rootView, id);
      if (editRelation == null) {
        break missingId;
      }

      id = R.id.relation_view;
      SelectView relationView = ViewBindings.findChildViewById(rootView, id);
      if (relationView == null) {
        break missingId;
      }

      id = R.id.tip;
      AppCompatTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only once all five lookups succeed, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new ActivitySettingFamilyMemberBinding((NestedScrollView) rootView, btnConfirmAction,
          editName, editRelation, relationView, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
