/*
 * Holds typed references to the five required child views of the activity_account_change_mobile
 * layout. inflate builds the layout, and bind resolves each child by id in a fixed order, then
 * wraps them with the LinearLayout root. The fields are final and set once in the private
 * constructor, so a holder exists only after every lookup has succeeded.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;
import com.mellalia.family.widget.vcode.VerificationCodeInputView;

public final class ActivityAccountChangeMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final AnimButton tvSendSmsOriginal;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final VerificationCodeInputView verifyCodeView;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityAccountChangeMobileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCountDownTimer, @NonNull TextView tvMobile,
      @NonNull AnimButton tvSendSmsOriginal, @NonNull TextView tvTip,
      @NonNull VerificationCodeInputView verifyCodeView) {
    this.rootView = rootView;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvMobile = tvMobile;
    this.tvSendSmsOriginal = tvSendSmsOriginal;
    this.tvTip = tvTip;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller is left to place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_change_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountChangeMobileBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvCountDownTimer;
      // findChildViewById is generic, so the result takes the type of the variable it is assigned
      // to. A view of another class under this id throws ClassCastException here rather than
      // returning null.
      TextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvSendSmsOriginal;
      AnimButton tvSendSmsOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSmsOriginal == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.verifyCodeView;
      VerificationCodeInputView verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      // Every lookup passed. The root is cast to LinearLayout, which throws ClassCastException if
      // the layout's root is another type.
      return new ActivityAccountChangeMobileBinding((LinearLayout) rootView, tvCountDownTimer,
          tvMobile, tvSendSmsOriginal, tvTip, verifyCodeView);
    }
    // The break leaves id at the lookup that failed. For example, with tvCountDownTimer and
    // tvMobile present but tvSendSmsOriginal missing, the message names tvSendSmsOriginal and the
    // later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
