/*
 * Binds the select_user_item layout, a ConstraintLayout root holding a CheckBox and an
 * AppCompatTextView. inflate creates the tree, and bind checks both children by id before building
 * the binding.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;

public final class SelectUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFamilyMember;

  @NonNull
  public final AppCompatTextView tvName;

  private SelectUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbFamilyMember, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.cbFamilyMember = cbFamilyMember;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the addView below attaches it
    // and fails with NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.select_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectUserItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // cb_family_member is checked first and tv_name second; id is updated before each lookup so
      // a break reports the right one.
      id = R.id.cb_family_member;
      CheckBox cbFamilyMember = ViewBindings.findChildViewById(rootView, id);
      if (cbFamilyMember == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SelectUserItemBinding((ConstraintLayout) rootView, cbFamilyMember, tvName);
    }
    // Example: if only tv_name is missing, the checkbox lookup passes and id ends as R.id.tv_name,
    // giving a message that ends with a name of the form package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
