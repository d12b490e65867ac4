/*
 * Binds the password_change_mobile layout, whose root is a LinearLayout, to six typed views: four
 * TextViews, an AnimButton and a VerificationCodeInputView. The inflate overloads build the view
 * tree and pass it to bind. bind resolves every child by id and either returns a fully filled
 * binding or throws naming the missing view, so callers never receive a partly bound instance.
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

public final class PasswordChangeMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final AnimButton tvSendSmsOriginal;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final VerificationCodeInputView verifyCodeView;

  private PasswordChangeMobileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCountDownTimer, @NonNull TextView tvErrorTip, @NonNull TextView tvMobile,
      @NonNull AnimButton tvSendSmsOriginal, @NonNull TextView tvTip,
      @NonNull VerificationCodeInputView verifyCodeView) {
    this.rootView = rootView;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvErrorTip = tvErrorTip;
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
  public static PasswordChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens through addView below, after inflation is
    // complete. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.password_change_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordChangeMobileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, and id is reassigned before each one so that it names the
      // failing view when the block is left by break.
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

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is some other view type.
      return new PasswordChangeMobileBinding((LinearLayout) rootView, tvCountDownTimer, tvErrorTip,
          tvMobile, tvSendSmsOriginal, tvTip, verifyCodeView);
    }
    // Example: with tvTip absent, the first four lookups pass and the fifth breaks. The message
    // reports R.id.tvTip as a name of the form package:id/tvTip, and verifyCodeView is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
