/*
 * Gives typed access to the activity_setting_wi_fi layout: a ConstraintLayout root holding an
 * AnimButton, two RecyclerView lists and a TextView. bind resolves the four ids in order and
 * either returns a complete binding or throws, naming the first absent id.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

public final class ActivitySettingWiFiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimButton btnConfirm;

  /**
   * rvTaWifi and rvWifi share a type and come from separate ids, rv_ta_wifi and rv_wifi; swapping
   * them in the constructor call would still compile.
   */
  @NonNull
  public final RecyclerView rvTaWifi;

  @NonNull
  public final RecyclerView rvWifi;

  @NonNull
  public final TextView tvTip;

  private ActivitySettingWiFiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimButton btnConfirm, @NonNull RecyclerView rvTaWifi,
      @NonNull RecyclerView rvWifi, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvTaWifi = rvTaWifi;
    this.rvWifi = rvWifi;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingWiFiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent only shapes layout parameters, and attaches afterwards when
   * attachToParent is true. That case needs a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivitySettingWiFiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_wi_fi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingWiFiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AnimButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_ta_wifi;
      RecyclerView rvTaWifi = ViewBindings.findChildViewById(rootView, id);
      if (rvTaWifi == null) {
        break missingId;
      }

      id = R.id.rv_wifi;
      RecyclerView rvWifi = ViewBindings.findChildViewById(rootView, id);
      if (rvWifi == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups pass, so another root type
      // gives ClassCastException rather than the missing-view error.
      return new ActivitySettingWiFiBinding((ConstraintLayout) rootView, btnConfirm, rvTaWifi,
          rvWifi, tvTip);
    }
    // With rv_wifi and tv_tip both absent, id last holds rv_wifi, so only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
