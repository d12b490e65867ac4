/*
 * Gives typed access to the views of the activity_setting layout, so callers use fields instead of
 * repeated id lookups. Both inflate overloads end in bind. bind searches below the root for each
 * required child and throws if any is absent; otherwise it builds the instance through the private
 * constructor. Every field is final and set only there, so one binding keeps pointing at the same
 * views for its whole life.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; held privately and handed out by getRoot with its concrete
   * FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llUserTypeChange;

  @NonNull
  public final AppCompatTextView tvAccountSecurity;

  @NonNull
  public final AppCompatTextView tvMsgSetting;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final AppCompatTextView tvYs;

  private ActivitySettingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llUserTypeChange, @NonNull AppCompatTextView tvAccountSecurity,
      @NonNull AppCompatTextView tvMsgSetting, @NonNull TextView tvUserType,
      @NonNull AppCompatTextView tvYs) {
    this.rootView = rootView;
    this.llUserTypeChange = llUserTypeChange;
    this.tvAccountSecurity = tvAccountSecurity;
    this.tvMsgSetting = tvMsgSetting;
    this.tvUserType = tvUserType;
    this.tvYs = tvYs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * view by hand when asked. attachToParent true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ll_user_type_change;
      LinearLayout llUserTypeChange = ViewBindings.findChildViewById(rootView, id);
      if (llUserTypeChange == null) {
        break missingId;
      }

      id = R.id.tv_account_security;
      AppCompatTextView tvAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSecurity == null) {
        break missingId;
      }

      id = R.id.tv_msg_setting;
      AppCompatTextView tvMsgSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgSetting == null) {
        break missingId;
      }

      id = R.id.tvUserType;
      TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      id = R.id.tvYs;
      AppCompatTextView tvYs = ViewBindings.findChildViewById(rootView, id);
      if (tvYs == null) {
        break missingId;
      }

      return new ActivitySettingBinding((FrameLayout) rootView, llUserTypeChange,
          tvAccountSecurity, tvMsgSetting, tvUserType, tvYs);
    }
    // getResourceName turns the numeric id into its resource name for the message. If
    // tv_msg_setting and tvYs were both absent, only tv_msg_setting would be named, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
