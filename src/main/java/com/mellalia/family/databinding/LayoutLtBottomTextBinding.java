/*
 * Inflates or wraps layout_lt_bottom_text and exposes a check box and seven text views under a
 * ConstraintLayout root as final fields. Whichever entry point is used, bind looks up the eight
 * children one after another and checks each. The private constructor runs only when all of them
 * exist. A caller gets either a complete binding or a NullPointerException naming the first
 * missing id, never a partly filled one.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;

public final class LayoutLtBottomTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loginAgreement;

  @NonNull
  public final TextView loginAgreementPrimary1;

  @NonNull
  public final TextView loginAgreementPrimary2;

  @NonNull
  public final CheckBox loginCheckbox;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private LayoutLtBottomTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loginAgreement, @NonNull TextView loginAgreementPrimary1,
      @NonNull TextView loginAgreementPrimary2, @NonNull CheckBox loginCheckbox,
      @NonNull TextView tip1, @NonNull TextView tip2, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.loginAgreement = loginAgreement;
    this.loginAgreementPrimary1 = loginAgreementPrimary1;
    this.loginAgreementPrimary2 = loginAgreementPrimary2;
    this.loginCheckbox = loginCheckbox;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLtBottomTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLtBottomTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root, not parent;
    // attachment, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.layout_lt_bottom_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLtBottomTextBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first required view that is not found.
    int id;
    missingId: {
      // The checks follow the field order, login_agreement first and tv2 last; for a tree lacking
      // only tip2 and tv2, the first five lookups succeed and the exception names tip2.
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

      // The id here is tv_1 with an underscore while the next one is tv2 without, so the field
      // names tv1 and tv2 do not map to their ids the same way.
      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Casting assumes a ConstraintLayout root; another root type throws ClassCastException here
      // instead of the missing-view error.
      return new LayoutLtBottomTextBinding((ConstraintLayout) rootView, loginAgreement,
          loginAgreementPrimary1, loginAgreementPrimary2, loginCheckbox, tip1, tip2, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
