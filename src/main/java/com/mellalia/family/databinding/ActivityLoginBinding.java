/*
 * Wraps the activity_login layout so callers get typed references to its views instead of looking
 * each one up by id. Both inflate methods build the view tree and hand it to bind, and a caller
 * with an already inflated tree can call bind directly. bind resolves every child id once and
 * builds the binding through the private constructor. That constructor is the only way in, and
 * bind never returns until all nineteen child views are found, so every public field of a returned
 * binding is non-null. getRoot gives the ConstraintLayout to show.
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

import com.mellalia.family.R;
import com.callenex.onelogin.sdk.ui.LoadingView;

/**
 * Holds no state beyond the view references captured at bind time. The fields are final, so if a
 * view is later removed from the tree, its field still points at the removed view.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * ConstraintLayout type.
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
  public final TextView loginSubmit;

  /**
   * Typed as LoadingView, so the view under login_submit_loading must be that class or a subclass.
   * Otherwise bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LoadingView loginSubmitLoading;

  @NonNull
  public final TextView loginSwitchTv;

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

  /**
   * Private, so bind is the only place a binding is created. Its arguments arrive in the same
   * order in which bind looks the views up.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout loginAgreeLayout, @NonNull TextView loginAgreement,
      @NonNull TextView loginAgreementPrimary1, @NonNull TextView loginAgreementPrimary2,
      @NonNull CheckBox loginCheckbox, @NonNull ImageView loginLogo,
      @NonNull ImageView loginNavBack, @NonNull TextView loginNumber,
      @NonNull TextView loginProvider, @NonNull TextView loginSubmit,
      @NonNull LoadingView loginSubmitLoading, @NonNull TextView loginSwitchTv,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView tip, @NonNull TextView tip1,
      @NonNull TextView tip2) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind. This is the view to hand to setContentView
    // or to add to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated standalone. The layout_ attributes on the root
    // element then have no parent type to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. That way the
    // returned view is the layout root rather than parent. parent is still passed so the root gets
    // LayoutParams that match the parent's type.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching is done by hand afterwards. When attachToParent is true, parent must be non-null,
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout holding all the ids below, not only a tree
   * made by inflate. ViewBindings.findChildViewById searches the root's descendants, never the
   * root itself.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labelled block lets every failed lookup jump to the same error code while id still holds
    // the id that failed. Reaching the return inside the block means every lookup succeeded.
    missingId: {
      // The order of these checks decides which id the error names. For example, with both
      // login_logo and tip absent, the break happens at login_logo and tip is never looked up.
      id = R.id.login_agree_layout;
      // findChildViewById returns an unchecked generic type. A view of the wrong class under this
      // id therefore surfaces as a ClassCastException at this assignment, not as the missing-view
      // error.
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
      TextView loginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (loginSubmit == null) {
        break missingId;
      }

      id = R.id.login_submit_loading;
      LoadingView loginSubmitLoading = ViewBindings.findChildViewById(rootView, id);
      if (loginSubmitLoading == null) {
        break missingId;
      }

      id = R.id.login_switch_tv;
      TextView loginSwitchTv = ViewBindings.findChildViewById(rootView, id);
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

      // The cast to ConstraintLayout runs only after every child lookup has passed. If the root is
      // some other ViewGroup, it fails here with a ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, loginAgreeLayout, loginAgreement,
          loginAgreementPrimary1, loginAgreementPrimary2, loginCheckbox, loginLogo, loginNavBack,
          loginNumber, loginProvider, loginSubmit, loginSubmitLoading, loginSwitchTv,
          relativeLayout, textView2, textView3, textView4, tip, tip1, tip2);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // id readably. It throws Resources.NotFoundException if rootView's resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks any required view fail at bind time rather than at
    // the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
