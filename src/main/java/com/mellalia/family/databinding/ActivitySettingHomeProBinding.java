/*
 * Gives typed access to the eleven child views of the activity_setting_home_pro layout under a
 * NestedScrollView root. inflate always funnels into bind, which resolves each id below the root
 * in declaration order and throws on the first absent one, so a returned binding has every field
 * set. The ids btn_confirm, tv_message_remind and tv_tip also appear in other layouts bound in
 * this package. Lookups are limited to the given root, so the same id in another layout does not
 * interfere.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.basiclibrary.widget.SelectView;
import com.mellalia.family.R;
import com.mellalia.family.widget.ClearEditText;

public final class ActivitySettingHomeProBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AnimButton btnConfirm;

  @NonNull
  public final AnimButton btnDelete;

  @NonNull
  public final SwitchCompat msgSwitch;

  @NonNull
  public final ClearEditText proTag;

  @NonNull
  public final SelectView svTag;

  @NonNull
  public final AppCompatTextView tag;

  @NonNull
  public final AppCompatTextView tvMessageRemind;

  @NonNull
  public final ClearEditText tvProScene;

  @NonNull
  public final AppCompatTextView tvProUser;

  @NonNull
  public final ClearEditText tvProWifi;

  @NonNull
  public final TextView tvTip;

  /**
   * Parameters repeat types: two AnimButton, three ClearEditText and three AppCompatTextView.
   * Swapping arguments in bind's call therefore still compiles, so keep this order in step with
   * that call.
   */
  private ActivitySettingHomeProBinding(@NonNull NestedScrollView rootView,
      @NonNull AnimButton btnConfirm, @NonNull AnimButton btnDelete,
      @NonNull SwitchCompat msgSwitch, @NonNull ClearEditText proTag, @NonNull SelectView svTag,
      @NonNull AppCompatTextView tag, @NonNull AppCompatTextView tvMessageRemind,
      @NonNull ClearEditText tvProScene, @NonNull AppCompatTextView tvProUser,
      @NonNull ClearEditText tvProWifi, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnDelete = btnDelete;
    this.msgSwitch = msgSwitch;
    this.proTag = proTag;
    this.svTag = svTag;
    this.tag = tag;
    this.tvMessageRemind = tvMessageRemind;
    this.tvProScene = tvProScene;
    this.tvProUser = tvProUser;
    this.tvProWifi = tvProWifi;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no parent-derived layout parameters and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivitySettingHomeProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView on it throws
   * NullPointerException. Passing parent to inflate still matters when detached, since it supplies
   * layout parameters for the root.
   */
  @NonNull
  public static ActivitySettingHomeProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_home_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if rootView is a NestedScrollView containing all eleven ids.
   * findChildViewById searches the root's descendants, not the root view itself.
   */
  @NonNull
  public static ActivitySettingHomeProBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AnimButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AnimButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.msg_switch;
      SwitchCompat msgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (msgSwitch == null) {
        break missingId;
      }

      id = R.id.pro_tag;
      ClearEditText proTag = ViewBindings.findChildViewById(rootView, id);
      if (proTag == null) {
        break missingId;
      }

      id = R.id.sv_tag;
      SelectView svTag = ViewBindings.findChildViewById(rootView, id);
      if (svTag == null) {
        break missingId;
      }

      id = R.id.tag;
      AppCompatTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_message_remind;
      AppCompatTextView tvMessageRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageRemind == null) {
        break missingId;
      }

      id = R.id.tv_pro_scene;
      ClearEditText tvProScene = ViewBindings.findChildViewById(rootView, id);
      if (tvProScene == null) {
        break missingId;
      }

      id = R.id.tv_pro_user;
      AppCompatTextView tvProUser = ViewBindings.findChildViewById(rootView, id);
      if (tvProUser == null) {
        break missingId;
      }

      id = R.id.tv_pro_wifi;
      ClearEditText tvProWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvProWifi == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass, so a root that is not a NestedScrollView
      // yields ClassCastException instead of the missing-view message.
      return new ActivitySettingHomeProBinding((NestedScrollView) rootView, btnConfirm, btnDelete,
          msgSwitch, proTag, svTag, tag, tvMessageRemind, tvProScene, tvProUser, tvProWifi, tvTip);
    }
    // id still holds the value that failed, because each assignment precedes its lookup. For
    // example, with msg_switch missing, btn_confirm and btn_delete pass and the message names
    // msg_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
