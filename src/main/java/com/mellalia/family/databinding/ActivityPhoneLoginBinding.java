/*
 * Connects the activity_phone_login layout, rooted in a FrameLayout, to fourteen typed child
 * views. Either inflate overload builds the tree from that resource and passes its root to bind,
 * which also accepts a view inflated elsewhere. bind searches for each ID in a fixed order and
 * constructs the immutable holder only after all fourteen lookups succeed. It throws a
 * NullPointerException naming the first absent ID, so a returned holder has no null fields.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose return type is narrowed to FrameLayout so callers need
   * no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed as plain EditText, so any EditText subclass declared at editMobile satisfies the typed
   * lookup in bind.
   */
  @NonNull
  public final EditText editMobile;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout lPermissionDesc;

  @NonNull
  public final View line;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tip;

  /**
   * The three AnimButton fields use a basiclibrary class. A view of an unrelated class at any of
   * their IDs makes bind throw a ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final AnimButton tvPassLogin;

  @NonNull
  public final TextView tvPermissionDesc;

  @NonNull
  public final AnimButton tvSendSms;

  @NonNull
  public final AnimButton tvSwitchOneLogin;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has been
   * checked for null.
   */
  private ActivityPhoneLoginBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkBox,
      @NonNull EditText editMobile, @NonNull ImageView imageView3, @NonNull ImageView ivClear,
      @NonNull LinearLayout lPermissionDesc, @NonNull View line, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView tip,
      @NonNull AnimButton tvPassLogin, @NonNull TextView tvPermissionDesc,
      @NonNull AnimButton tvSendSms, @NonNull AnimButton tvSwitchOneLogin) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.editMobile = editMobile;
    this.imageView3 = imageView3;
    this.ivClear = ivClear;
    this.lPermissionDesc = lPermissionDesc;
    this.line = line;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tip = tip;
    this.tvPassLogin = tvPassLogin;
    this.tvPermissionDesc = tvPermissionDesc;
    this.tvSendSms = tvSendSms;
    this.tvSwitchOneLogin = tvSwitchOneLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters. Attaching is done here by
    // hand, so attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup records its ID in id before searching, and a null result breaks out of this
    // labeled block to the error path. For example, if tip and tvSendSms are both absent, id stops
    // at tip, because tip is checked first, and only tip is reported.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.editMobile;
      EditText editMobile = ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.lPermissionDesc;
      LinearLayout lPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (lPermissionDesc == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.tvPermissionDesc;
      TextView tvPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDesc == null) {
        break missingId;
      }

      id = R.id.tvSendSms;
      AnimButton tvSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSms == null) {
        break missingId;
      }

      id = R.id.tvSwitchOneLogin;
      AnimButton tvSwitchOneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchOneLogin == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. Any other root type throws a
      // ClassCastException here, after all child lookups have passed.
      return new ActivityPhoneLoginBinding((FrameLayout) rootView, checkBox, editMobile, imageView3,
          ivClear, lPermissionDesc, line, textView2, textView3, textView4, tip, tvPassLogin,
          tvPermissionDesc, tvSendSms, tvSwitchOneLogin);
    }
    // getResourceName converts the numeric ID into its package:type/entry name, so the message
    // identifies the layout entry instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
