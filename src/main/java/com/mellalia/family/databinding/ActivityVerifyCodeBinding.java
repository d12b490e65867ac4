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

import com.mellalia.family.R;
import com.mellalia.family.widget.vcode.VerificationCodeInputView;

/**
 * Typed handle to R.layout.activity_verify_code: the sent-to tip, the error tip, the resend countdown
 * and the code input under a LinearLayout root.
 */
public final class ActivityVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvMobileTip;

  @NonNull
  public final VerificationCodeInputView verifyCodeView;

  private ActivityVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCountDownTimer, @NonNull TextView tvErrorTip,
      @NonNull TextView tvMobileTip, @NonNull VerificationCodeInputView verifyCodeView) {
    this.rootView = rootView;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvErrorTip = tvErrorTip;
    this.tvMobileTip = tvMobileTip;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCountDownTimer;
      TextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvMobileTip;
      TextView tvMobileTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileTip == null) {
        break missingId;
      }

      id = R.id.verifyCodeView;
      VerificationCodeInputView verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      return new ActivityVerifyCodeBinding((LinearLayout) rootView, tvCountDownTimer, tvErrorTip,
          tvMobileTip, verifyCodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
