/*
 * Gives typed access to the five required child views of the activity_apply_info layout, rooted in
 * a LinearLayout. inflate creates the view tree, and bind resolves each child by id in a fixed
 * order. bind returns a holder whose final fields never change, or throws with the resource name
 * of the first child it cannot find.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

public final class ActivityApplyInfoBinding implements ViewBinding {
  /**
   * The same view bind received, cast to LinearLayout, and the one getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimButton btnCancelAction;

  @NonNull
  public final AnimButton btnConfirmAction;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvApplyTip;

  @NonNull
  public final TextView tvApplyTip1;

  private ActivityApplyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AnimButton btnCancelAction, @NonNull AnimButton btnConfirmAction,
      @NonNull ImageView ivAvatar, @NonNull TextView tvApplyTip, @NonNull TextView tvApplyTip1) {
    this.rootView = rootView;
    this.btnCancelAction = btnCancelAction;
    this.btnConfirmAction = btnConfirmAction;
    this.ivAvatar = ivAvatar;
    this.tvApplyTip = tvApplyTip;
    this.tvApplyTip1 = tvApplyTip1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_apply_info, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then fails here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated activity_apply_info root, not only one from inflate. The lookups
   * search beneath rootView, so the root's own id is never matched.
   */
  @NonNull
  public static ActivityApplyInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_cancel_action;
      AnimButton btnCancelAction = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAction == null) {
        break missingId;
      }

      id = R.id.btn_confirm_action;
      AnimButton btnConfirmAction = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAction == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      // Reached after all five lookups succeed. A root of another class makes the LinearLayout
      // cast throw.
      return new ActivityApplyInfoBinding((LinearLayout) rootView, btnCancelAction,
          btnConfirmAction, ivAvatar, tvApplyTip, tvApplyTip1);
    }
    // id is left at the failed lookup. For example, a layout missing only btn_confirm_action
    // yields that name, since btn_cancel_action, checked first, was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
