/*
 * Binds the layout activity_login_yd to typed references for its ConstraintLayout root and ten
 * child views. The inflate methods inflate the layout and pass the root to bind. bind finds each
 * child by ID in a fixed order and either builds the instance or throws with the name of the first
 * ID that is missing.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

/**
 * With a private constructor, every instance comes from bind, so none of the public fields is
 * null.
 */
public final class ActivityLoginYdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView callenexLoginProvider;

  @NonNull
  public final AnimButton callenexLoginSwitchTv;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tip;

  @NonNull
  public final AnimButton tvPassLogin;

  @NonNull
  public final TextView yhBt;

  @NonNull
  public final TextView ysBt;

  /**
   * Stores the references unchecked. bind has already verified each one, and the argument order
   * there must match this parameter list.
   */
  private ActivityLoginYdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView3,
      @NonNull TextView callenexLoginProvider, @NonNull AnimButton callenexLoginSwitchTv,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView tip, @NonNull AnimButton tvPassLogin, @NonNull TextView yhBt,
      @NonNull TextView ysBt) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.callenexLoginProvider = callenexLoginProvider;
    this.callenexLoginSwitchTv = callenexLoginSwitchTv;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tip = tip;
    this.tvPassLogin = tvPassLogin;
    this.yhBt = yhBt;
    this.ysBt = ysBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginYdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the root comes back detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginYdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true. Attaching happens below, so bind always
    // runs on the root produced here.
    View root = inflater.inflate(R.layout.activity_login_yd, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginYdBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // Example: if the tip view is absent, lookups from imageView3 through textView4 succeed, id
    // holds R.id.tip at the break, and the exception names that resource.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.callenex_login_provider;
      TextView callenexLoginProvider = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginProvider == null) {
        break missingId;
      }

      id = R.id.callenex_login_switch_tv;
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

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tvPassLogin;
      AnimButton tvPassLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPassLogin == null) {
        break missingId;
      }

      id = R.id.yhBt;
      TextView yhBt = ViewBindings.findChildViewById(rootView, id);
      if (yhBt == null) {
        break missingId;
      }

      id = R.id.ysBt;
      TextView ysBt = ViewBindings.findChildViewById(rootView, id);
      if (ysBt == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a ConstraintLayout. Any other root
      // type throws ClassCastException here.
      return new ActivityLoginYdBinding((ConstraintLayout) rootView, imageView3, callenexLoginProvider,
          callenexLoginSwitchTv, textView2, textView3, textView4, tip, tvPassLogin, yhBt, ysBt);
    }
    // Turns the numeric ID left by the break into a readable resource name, so the message says
    // which view is missing instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
