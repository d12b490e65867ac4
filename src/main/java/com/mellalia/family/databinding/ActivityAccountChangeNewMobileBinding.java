/*
 * Maps the seven required child views of the activity_account_change_new_mobile layout onto public
 * final fields. bind is the single path that builds a holder: it looks up each child by id and
 * stops at the first absence to throw with that id's name. Otherwise it wraps the children with
 * the root cast to LinearLayout. Both inflate overloads end in bind.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;
import com.mellalia.family.widget.vcode.VerificationCodeInputView;

public final class ActivityAccountChangeNewMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editMobile;

  @NonNull
  public final LinearLayout lNewPhone;

  /**
   * Typed only as View, so any view class under R.id.line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final AnimButton tvSendSms;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final VerificationCodeInputView verifyCodeView;

  private ActivityAccountChangeNewMobileBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editMobile, @NonNull LinearLayout lNewPhone, @NonNull View line,
      @NonNull TextView tvCountDownTimer, @NonNull AnimButton tvSendSms, @NonNull TextView tvTip,
      @NonNull VerificationCodeInputView verifyCodeView) {
    this.rootView = rootView;
    this.editMobile = editMobile;
    this.lNewPhone = lNewPhone;
    this.line = line;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvSendSms = tvSendSms;
    this.tvTip = tvTip;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountChangeNewMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountChangeNewMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, so the inflater returns the layout's own root
    // rather than parent. With true it would return parent, and bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_account_change_new_mobile, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as every required id sits beneath it. The
   * lookups search the root's descendants, not the root itself.
   */
  @NonNull
  public static ActivityAccountChangeNewMobileBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.editMobile;
      EditText editMobile = ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.lNewPhone;
      LinearLayout lNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (lNewPhone == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvCountDownTimer;
      TextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.tvSendSms;
      AnimButton tvSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSms == null) {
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

      return new ActivityAccountChangeNewMobileBinding((LinearLayout) rootView, editMobile,
          lNewPhone, line, tvCountDownTimer, tvSendSms, tvTip, verifyCodeView);
    }
    // Only reached by a break out of the labeled block, with id from the failed lookup. For
    // example, if editMobile, lNewPhone and line exist but tvCountDownTimer does not, the message
    // carries the tvCountDownTimer resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
