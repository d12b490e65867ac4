/*
 * Gives typed access to the views of the activity_setting_protection layout, whose root is a
 * LinearLayout. Callers obtain it by inflating or by calling bind on an existing hierarchy. Either
 * way, bind resolves seven required children under the root, stopping with an exception at the
 * first absent one, and passes them to the private constructor in one step.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

public final class ActivitySettingProtectionBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; it is a different object from llScope, which is a child
   * LinearLayout found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimButton btnConfirm;

  @NonNull
  public final LinearLayout llScope;

  @NonNull
  public final SwitchCompat swIsMsg;

  @NonNull
  public final AppCompatTextView tvMessageRemind;

  @NonNull
  public final AppCompatTextView tvProLocation;

  @NonNull
  public final AppCompatTextView tvProName;

  @NonNull
  public final AppCompatTextView tvProScope;

  /**
   * Only bind calls this, after null-checking each view, so every public field is non-null from
   * construction on.
   */
  private ActivitySettingProtectionBinding(@NonNull LinearLayout rootView,
      @NonNull AnimButton btnConfirm, @NonNull LinearLayout llScope,
      @NonNull SwitchCompat swIsMsg, @NonNull AppCompatTextView tvMessageRemind,
      @NonNull AppCompatTextView tvProLocation, @NonNull AppCompatTextView tvProName,
      @NonNull AppCompatTextView tvProScope) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.llScope = llScope;
    this.swIsMsg = swIsMsg;
    this.tvMessageRemind = tvMessageRemind;
    this.tvProLocation = tvProLocation;
    this.tvProName = tvProName;
    this.tvProScope = tvProScope;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches afterwards only when asked, so the parent is used for layout
   * parameters in both cases. attachToParent true requires a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivitySettingProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_protection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingProtectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AnimButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_scope;
      LinearLayout llScope = ViewBindings.findChildViewById(rootView, id);
      if (llScope == null) {
        break missingId;
      }

      id = R.id.sw_isMsg;
      SwitchCompat swIsMsg = ViewBindings.findChildViewById(rootView, id);
      if (swIsMsg == null) {
        break missingId;
      }

      // tv_message_remind and btn_confirm also name views in other layouts in this package; the
      // search is confined to rootView, so those do not clash.
      id = R.id.tv_message_remind;
      AppCompatTextView tvMessageRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageRemind == null) {
        break missingId;
      }

      id = R.id.tv_pro_location;
      AppCompatTextView tvProLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvProLocation == null) {
        break missingId;
      }

      id = R.id.tv_pro_name;
      AppCompatTextView tvProName = ViewBindings.findChildViewById(rootView, id);
      if (tvProName == null) {
        break missingId;
      }

      id = R.id.tv_pro_scope;
      AppCompatTextView tvProScope = ViewBindings.findChildViewById(rootView, id);
      if (tvProScope == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all seven lookups pass; a root of another type gives
      // ClassCastException, not the missing-view error.
      return new ActivitySettingProtectionBinding((LinearLayout) rootView, btnConfirm, llScope,
          swIsMsg, tvMessageRemind, tvProLocation, tvProName, tvProScope);
    }
    // Example: a layout lacking both ll_scope and tv_pro_name reports ll_scope, since id holds the
    // last id tried and ll_scope is tried earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
