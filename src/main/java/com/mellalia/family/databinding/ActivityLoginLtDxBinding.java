/*
 * Binds the layout activity_login_lt_dx to typed references for its ConstraintLayout root and
 * twenty child views. The inflate methods inflate the layout and hand the root to bind. Callers
 * holding a view already inflated from this layout can call bind directly. bind looks up each
 * child by ID in a fixed order and either builds the instance with all of them or throws, naming
 * the first ID it could not find. A built instance only holds these references and does not change
 * the views.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;
import com.callenex.onelogin.sdk.ui.LoadingView;

/**
 * The constructor is private, so every instance comes from bind, and each public field below holds
 * a view that bind actually found.
 */
public final class ActivityLoginLtDxBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout loginAgreeLayout;

  @NonNull
  public final TextView loginAgreement;

  @NonNull
  public final TextView loginAgreementPrimary1;

  @NonNull
  public final TextView loginAgreementPrimary2;

  @NonNull
  public final CheckBox loginCheckbox;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final ImageView loginNavBack;

  @NonNull
  public final TextView loginNumber;

  @NonNull
  public final TextView loginProvider;

  @NonNull
  public final AnimButton loginSubmit;

  @NonNull
  public final LoadingView loginSubmitLoading;

  @NonNull
  public final AnimButton loginSwitchTv;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final AnimButton tvPassLogin;

  /**
   * Stores the views exactly as bind passes them and does no lookups or checks itself, so its
   * parameter order must stay in step with the call in bind.
   */
  private ActivityLoginLtDxBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout loginAgreeLayout, @NonNull TextView loginAgreement,
      @NonNull TextView loginAgreementPrimary1, @NonNull TextView loginAgreementPrimary2,
      @NonNull CheckBox loginCheckbox, @NonNull ImageView loginLogo, @NonNull ImageView loginNavBack,
      @NonNull TextView loginNumber, @NonNull TextView loginProvider,
      @NonNull AnimButton loginSubmit, @NonNull LoadingView loginSubmitLoading,
      @NonNull AnimButton loginSwitchTv, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView tip, @NonNull TextView tip1, @NonNull TextView tip2,
      @NonNull AnimButton tvPassLogin) {
    this.rootView = rootView;
    this.loginAgreeLayout = loginAgreeLayout;
    this.loginAgreement = loginAgreement;
    this.loginAgreementPrimary1 = loginAgreementPrimary1;
    this.loginAgreementPrimary2 = loginAgreementPrimary2;
    this.loginCheckbox = loginCheckbox;
    this.loginLogo = loginLogo;
    this.loginNavBack = loginNavBack;
    this.loginNumber = loginNumber;
    this.loginProvider = loginProvider;
    this.loginSubmit = loginSubmit;
    this.loginSubmitLoading = loginSubmitLoading;
    this.loginSwitchTv = loginSwitchTv;
    this.relativeLayout = relativeLayout;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tip = tip;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tvPassLogin = tvPassLogin;
  }

  /**
   * Returns the same view that bind received, which is the top of the bound hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout attributes on the root that need a parent to resolve are not
   * applied, and the root comes back detached.
   */
  @NonNull
  public static ActivityLoginLtDxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginLtDxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params for the
    // root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_login_lt_dx, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing view throws with the root already added to
    // the parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, but the root must be a ConstraintLayout, since it
   * is cast without a check when the instance is built.
   */
  @NonNull
  public static ActivityLoginLtDxBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // id is declared before the labelled block so that, after a break, it still holds the ID of
    // the view that was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only one missing ID is
      // reported even when several views are absent.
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

      id = R.id.login_agreement_primary2;
      TextView loginAgreementPrimary2 = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreementPrimary2 == null) {
        break missingId;
      }

      id = R.id.login_checkbox;
      CheckBox loginCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (loginCheckbox == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.login_nav_back;
      ImageView loginNavBack = ViewBindings.findChildViewById(rootView, id);
      if (loginNavBack == null) {
        break missingId;
      }

      id = R.id.login_number;
      TextView loginNumber = ViewBindings.findChildViewById(rootView, id);
      if (loginNumber == null) {
        break missingId;
      }

      id = R.id.login_provider;
      TextView loginProvider = ViewBindings.findChildViewById(rootView, id);
      if (loginProvider == null) {
        break missingId;
      }

      id = R.id.login_submit;
      AnimButton loginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (loginSubmit == null) {
        break missingId;
      }

      id = R.id.login_submit_loading;
      LoadingView loginSubmitLoading = ViewBindings.findChildViewById(rootView, id);
      if (loginSubmitLoading == null) {
        break missingId;
      }

      id = R.id.login_switch_tv;
      AnimButton loginSwitchTv = ViewBindings.findChildViewById(rootView, id);
      if (loginSwitchTv == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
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

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tvPassLogin;
      AnimButton tvPassLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPassLogin == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // root is some other view type.
      return new ActivityLoginLtDxBinding((ConstraintLayout) rootView, loginAgreeLayout,
          loginAgreement, loginAgreementPrimary1, loginAgreementPrimary2, loginCheckbox, loginLogo,
          loginNavBack, loginNumber, loginProvider, loginSubmit, loginSubmitLoading, loginSwitchTv,
          relativeLayout, textView2, textView3, textView4, tip, tip1, tip2, tvPassLogin);
    }
    // Example: if login_logo is absent, the first five lookups succeed and id is left as
    // R.id.login_logo. The message then ends with that resource's name in package:type/entry form,
    // ending in id/login_logo.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an exception instead of a null binding, so callers never receive an
    // instance with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
