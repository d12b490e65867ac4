/*
 * Builds a typed holder for the callenex_login_activity view tree, so callers reach each child
 * through a field instead of a lookup. Both inflate overloads create the tree and pass it to bind.
 * bind resolves every child id under the root, casts the root and hands the results to the private
 * constructor. getRoot then gives back that root for setContentView or a parent. Inflation always
 * happens detached first, and any attaching to a parent is done before bind runs, so bind sees the
 * same tree either way.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;
import com.callenex.onelogin.sdk.ui.LoadingView;

/**
 * Holds the views of callenex_login_activity: thirteen required children under a LinearLayout root.
 * Every field is non-null once bind returns, because a single missing child makes bind throw
 * instead of returning a partial binding.
 */
public final class CallenexLoginActivityBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot returns it unchanged, and every public
   * field is a descendant of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callenexLoginAgreeLayout;

  @NonNull
  public final TextView callenexLoginAgreement;

  @NonNull
  public final TextView callenexLoginAgreementPrimary1;

  @NonNull
  public final CheckBox callenexLoginCheckbox;

  @NonNull
  public final ImageView callenexLoginLogo;

  @NonNull
  public final ImageView callenexLoginNavBack;

  @NonNull
  public final TextView callenexLoginNumber;

  @NonNull
  public final TextView callenexLoginProvider;

  @NonNull
  public final RelativeLayout callenexLoginSubmitLayout;

  /**
   * The loading indicator comes from the com.callenex.onelogin SDK. Its id must resolve to that
   * class in the layout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LoadingView callenexLoginSubmitLoading;

  @NonNull
  public final TextView callenexLoginSubmitTxt;

  @NonNull
  public final TextView callenexLoginSwitchTv;

  @NonNull
  public final RelativeLayout titleBarLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor itself only stores them.
   */
  private CallenexLoginActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callenexLoginAgreeLayout, @NonNull TextView callenexLoginAgreement,
      @NonNull TextView callenexLoginAgreementPrimary1, @NonNull CheckBox callenexLoginCheckbox,
      @NonNull ImageView callenexLoginLogo, @NonNull ImageView callenexLoginNavBack,
      @NonNull TextView callenexLoginNumber, @NonNull TextView callenexLoginProvider,
      @NonNull RelativeLayout callenexLoginSubmitLayout,
      @NonNull LoadingView callenexLoginSubmitLoading, @NonNull TextView callenexLoginSubmitTxt,
      @NonNull TextView callenexLoginSwitchTv, @NonNull RelativeLayout titleBarLayout) {
    this.rootView = rootView;
    this.callenexLoginAgreeLayout = callenexLoginAgreeLayout;
    this.callenexLoginAgreement = callenexLoginAgreement;
    this.callenexLoginAgreementPrimary1 = callenexLoginAgreementPrimary1;
    this.callenexLoginCheckbox = callenexLoginCheckbox;
    this.callenexLoginLogo = callenexLoginLogo;
    this.callenexLoginNavBack = callenexLoginNavBack;
    this.callenexLoginNumber = callenexLoginNumber;
    this.callenexLoginProvider = callenexLoginProvider;
    this.callenexLoginSubmitLayout = callenexLoginSubmitLayout;
    this.callenexLoginSubmitLoading = callenexLoginSubmitLoading;
    this.callenexLoginSubmitTxt = callenexLoginSubmitTxt;
    this.callenexLoginSwitchTv = callenexLoginSwitchTv;
    this.titleBarLayout = titleBarLayout;
  }

  /**
   * Returns the root as LinearLayout rather than View, so callers can use LinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes from the
   * XML are not turned into LayoutParams, and the caller must attach the returned root itself.
   */
  @NonNull
  public static CallenexLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallenexLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for the root that suit the
    // parent's type without attaching it; attaching is left to the next step.
    View root = inflater.inflate(R.layout.callenex_login_activity, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // root is then added as the parent's last child before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, such as one set by setContentView, and either returns a
   * binding with all fields set or throws; it never returns null.
   */
  @NonNull
  public static CallenexLoginActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first missing view, so only that one is named in
    // the error. For example, if both the checkbox and the logo are absent, only
    // callenex_login_checkbox is reported.
    missingId: {
      id = R.id.callenex_login_agree_layout;
      LinearLayout callenexLoginAgreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginAgreeLayout == null) {
        break missingId;
      }

      id = R.id.callenex_login_agreement;
      TextView callenexLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginAgreement == null) {
        break missingId;
      }

      id = R.id.callenex_login_agreement_primary1;
      TextView callenexLoginAgreementPrimary1 = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginAgreementPrimary1 == null) {
        break missingId;
      }

      id = R.id.callenex_login_checkbox;
      CheckBox callenexLoginCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginCheckbox == null) {
        break missingId;
      }

      id = R.id.callenex_login_logo;
      ImageView callenexLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginLogo == null) {
        break missingId;
      }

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

      id = R.id.callenex_login_submit_layout;
      RelativeLayout callenexLoginSubmitLayout = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginSubmitLayout == null) {
        break missingId;
      }

      id = R.id.callenex_login_submit_loading;
      LoadingView callenexLoginSubmitLoading = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginSubmitLoading == null) {
        break missingId;
      }

      id = R.id.callenex_login_submit_txt;
      TextView callenexLoginSubmitTxt = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginSubmitTxt == null) {
        break missingId;
      }

      id = R.id.callenex_login_switch_tv;
      TextView callenexLoginSwitchTv = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginSwitchTv == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a root that holds every child but is
      // not a LinearLayout throws ClassCastException here rather than the missing-view exception.
      return new CallenexLoginActivityBinding((LinearLayout) rootView, callenexLoginAgreeLayout,
          callenexLoginAgreement, callenexLoginAgreementPrimary1, callenexLoginCheckbox,
          callenexLoginLogo, callenexLoginNavBack, callenexLoginNumber, callenexLoginProvider,
          callenexLoginSubmitLayout, callenexLoginSubmitLoading, callenexLoginSubmitTxt,
          callenexLoginSwitchTv, titleBarLayout);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into package:type/entry form, for example one ending in id/title_bar_layout when only the
    // title bar is absent. The local missingId shares its name with the block label, which Java
    // keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so a caller that wants to
    // recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
