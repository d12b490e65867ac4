/*
 * Connects the activity_pass_login layout, rooted in a FrameLayout, to fourteen typed view fields.
 * Either inflate overload builds the tree from that resource and passes its root to bind, and bind
 * can also be called on a view that is already inflated. bind resolves each child ID in a fixed
 * order and constructs the holder only after all fourteen are found, so a holder never carries a
 * null field. The first ID that cannot be found ends the lookup and is reported in the thrown
 * exception.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.basiclibrary.widget.ClearEditText;
import com.mellalia.basiclibrary.widget.PassEditText;
import com.mellalia.family.R;

public final class ActivityPassLoginBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed as the library's ClearEditText, so the layout must declare that class or a subclass at
   * editMobile. Otherwise the typed result of the lookup in bind throws a ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final ClearEditText editMobile;

  @NonNull
  public final PassEditText editPass;

  @NonNull
  public final LinearLayout lPermissionDesc;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout loginEditLl;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final AnimButton tvCodeLogin;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPermissionDesc;

  @NonNull
  public final AnimButton tvSendLogin;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityPassLoginBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ClearEditText editMobile, @NonNull PassEditText editPass,
      @NonNull LinearLayout lPermissionDesc, @NonNull View line, @NonNull View line1,
      @NonNull LinearLayout loginEditLl, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull AnimButton tvCodeLogin,
      @NonNull TextView tvDesc, @NonNull TextView tvPermissionDesc,
      @NonNull AnimButton tvSendLogin) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.editMobile = editMobile;
    this.editPass = editPass;
    this.lPermissionDesc = lPermissionDesc;
    this.line = line;
    this.line1 = line1;
    this.loginEditLl = loginEditLl;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvCodeLogin = tvCodeLogin;
    this.tvDesc = tvDesc;
    this.tvPermissionDesc = tvPermissionDesc;
    this.tvSendLogin = tvSendLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and is never told to attach. Adding
    // the view is done here by hand, so attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_pass_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup first writes the ID it is about to try into id, then breaks out of this labeled
    // block if the view is absent. Falling out of the block is the only way to reach the error
    // path below. For example, if login_edit_ll and tv_desc are both missing, id stops at
    // login_edit_ll and only that name is reported.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.editMobile;
      ClearEditText editMobile = ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.editPass;
      PassEditText editPass = ViewBindings.findChildViewById(rootView, id);
      if (editPass == null) {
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

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.login_edit_ll;
      LinearLayout loginEditLl = ViewBindings.findChildViewById(rootView, id);
      if (loginEditLl == null) {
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

      id = R.id.tvCodeLogin;
      AnimButton tvCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeLogin == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPermissionDesc;
      TextView tvPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDesc == null) {
        break missingId;
      }

      id = R.id.tvSendLogin;
      AnimButton tvSendLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSendLogin == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. A different root type throws a
      // ClassCastException here, after every child lookup has already passed.
      return new ActivityPassLoginBinding((FrameLayout) rootView, checkBox, editMobile, editPass,
          lPermissionDesc, line, line1, loginEditLl, textView2, textView3, textView4, tvCodeLogin,
          tvDesc, tvPermissionDesc, tvSendLogin);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
