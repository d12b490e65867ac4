/*
 * Binds the activity_login_cm layout, whose ids mix a login_ prefix and a callenex_ prefix. Both
 * inflate methods build the tree and pass it to bind. bind looks up fifteen child views in a fixed
 * order, stops at the first absent id and throws with its resource name. When all of them are
 * present, bind wraps the ConstraintLayout root. As a result, every public field of a returned
 * binding is non-null. Two fields are typed narrower than TextView or ImageView (LoadingView and
 * AnimButton), so the views under those ids must have those classes.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.widget.bt.AnimButton;
import com.mellalia.family.R;
import com.callenex.onelogin.sdk.ui.LoadingView;

/**
 * Binding for activity_login_cm. It holds both loginNavBack and callenexLoginNavBack and requires
 * both, so the layout must keep both ids for bind to succeed.
 */
public final class ActivityLoginCmBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same object passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so a tree without imageView3 reports that id no matter what else is
   * absent.
   */
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout loginAgreeLayout;

  @NonNull
  public final TextView loginAgreement;

  @NonNull
  public final TextView loginAgreementPrimary1;

  @NonNull
  public final CheckBox loginCheckbox;

  @NonNull
  public final ImageView loginNavBack;

  @NonNull
  public final TextView loginSubmit;

  /**
   * The view under login_submit_loading must be a LoadingView or a subclass of it. A wrong class
   * fails with a ClassCastException during bind.
   */
  @NonNull
  public final LoadingView loginSubmitLoading;

  @NonNull
  public final ImageView callenexLoginNavBack;

  @NonNull
  public final TextView callenexLoginNumber;

  @NonNull
  public final TextView callenexLoginProvider;

  /**
   * The view under callenex_login_switch_tv in this layout must be an AnimButton.
   * CmLoginActivityBinding binds the same id as a TextView, so each binding fits only its own
   * layout.
   */
  @NonNull
  public final AnimButton callenexLoginSwitchTv;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Only bind calls this, with the views in the order it found them. The compiler catches a
   * mismatched argument only when the types differ. Swapping textView2 and textView3, for example,
   * would compile and put each view in the other's field.
   */
  private ActivityLoginCmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull LinearLayout loginAgreeLayout,
      @NonNull TextView loginAgreement, @NonNull TextView loginAgreementPrimary1,
      @NonNull CheckBox loginCheckbox, @NonNull ImageView loginNavBack,
      @NonNull TextView loginSubmit, @NonNull LoadingView loginSubmitLoading,
      @NonNull ImageView callenexLoginNavBack, @NonNull TextView callenexLoginNumber,
      @NonNull TextView callenexLoginProvider, @NonNull AnimButton callenexLoginSwitchTv,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.loginAgreeLayout = loginAgreeLayout;
    this.loginAgreement = loginAgreement;
    this.loginAgreementPrimary1 = loginAgreementPrimary1;
    this.loginCheckbox = loginCheckbox;
    this.loginNavBack = loginNavBack;
    this.loginSubmit = loginSubmit;
    this.loginSubmitLoading = loginSubmitLoading;
    this.callenexLoginNavBack = callenexLoginNavBack;
    this.callenexLoginNumber = callenexLoginNumber;
    this.callenexLoginProvider = callenexLoginProvider;
    this.callenexLoginSwitchTv = callenexLoginSwitchTv;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout because bind casts the root to that class.
    return rootView;
  }

  @NonNull
  public static ActivityLoginCmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is not placed in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginCmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.activity_login_cm fixes which layout these methods inflate. bind itself checks only
    // ids and view classes, so another tree with the same ids and types would also bind.
    View root = inflater.inflate(R.layout.activity_login_cm, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When a lookup fails, no binding is produced, and the views found before the missing one are
   * simply dropped as locals.
   */
  @NonNull
  public static ActivityLoginCmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.login_agree_layout;
      LinearLayout loginAgreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreeLayout == null) {
        break missingId;
      }

      id = R.id.login_agreement;
      TextView loginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreement == null) {
        break missingId;
      }

      id = R.id.login_agreement_primary1;
      TextView loginAgreementPrimary1 = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreementPrimary1 == null) {
        break missingId;
      }

      id = R.id.login_checkbox;
      CheckBox loginCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (loginCheckbox == null) {
        break missingId;
      }

      id = R.id.login_nav_back;
      ImageView loginNavBack = ViewBindings.findChildViewById(rootView, id);
      if (loginNavBack == null) {
        break missingId;
      }

      id = R.id.login_submit;
      TextView loginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (loginSubmit == null) {
        break missingId;
      }

      id = R.id.login_submit_loading;
      LoadingView loginSubmitLoading = ViewBindings.findChildViewById(rootView, id);
      if (loginSubmitLoading == null) {
        break missingId;
      }

      // Checked after login_nav_back. If both are absent, the error names login_nav_back.
      id = R.id.callenex_login_nav_back;
      ImageView callenexLoginNavBack = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginNavBack == null) {
        break missingId;
      }

      id = R.id.callenex_login_number;
      TextView callenexLoginNumber = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginNumber == null) {
        break missingId;
      }

      id = R.id.callenex_login_provider;
      TextView callenexLoginProvider = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginProvider == null) {
        break missingId;
      }

      id = R.id.callenex_login_switch_tv;
      // If this id holds a plain TextView instead of an AnimButton, this assignment is where bind
      // throws a ClassCastException.
      AnimButton callenexLoginSwitchTv = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginSwitchTv == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all fifteen lookups succeed.
      return new ActivityLoginCmBinding((ConstraintLayout) rootView, imageView3, loginAgreeLayout,
          loginAgreement, loginAgreementPrimary1, loginCheckbox, loginNavBack, loginSubmit,
          loginSubmitLoading, callenexLoginNavBack, callenexLoginNumber, callenexLoginProvider,
          callenexLoginSwitchTv, textView2, textView3, textView4);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
