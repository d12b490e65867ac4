/*
 * Exposes the five required child views of the activity_apply layout, under a ConstraintLayout
 * root, as final fields of one holder. The inflate overloads build the layout and call bind. bind
 * finds each child by id in order and either returns the populated holder or throws with the name
 * of the first id not found.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

public final class ActivityApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimButton btnConfirmAction;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvApplyTip;

  @NonNull
  public final TextView tvApplyTip1;

  /**
   * Private and reached only from bind, so every field it sets is non-null.
   */
  private ActivityApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimButton btnConfirmAction, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull TextView tvApplyTip, @NonNull TextView tvApplyTip1) {
    this.rootView = rootView;
    this.btnConfirmAction = btnConfirmAction;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.tvApplyTip = tvApplyTip;
    this.tvApplyTip1 = tvApplyTip1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params come from a container and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, not by the inflater, so this returns the activity_apply
    // root that bind expects.
    View root = inflater.inflate(R.layout.activity_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_confirm_action;
      AnimButton btnConfirmAction = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAction == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The view found under iv_avatar must be an ImageView or a subclass, or this line throws
      // ClassCastException.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_apply_tip;
      TextView tvApplyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTip == null) {
        break missingId;
      }

      id = R.id.tv_apply_tip_1;
      TextView tvApplyTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTip1 == null) {
        break missingId;
      }

      return new ActivityApplyBinding((ConstraintLayout) rootView, btnConfirmAction, ivAvatar,
          ivBack, tvApplyTip, tvApplyTip1);
    }
    // Only a break lands here. For example, with btn_confirm_action, iv_avatar and iv_back present
    // but tv_apply_tip missing, the message names tv_apply_tip and tv_apply_tip_1 is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
