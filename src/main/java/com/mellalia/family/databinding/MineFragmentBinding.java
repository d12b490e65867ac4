/*
 * Inflates or wraps mine_fragment and exposes thirteen child views of its LinearLayout root as
 * final fields, including custom AnimImgButton and CommonRefreshLayout types. The inflate
 * overloads build the tree without attaching it, add it to a parent on request, and hand it to
 * bind. bind checks the thirteen ids in field order and stops at the first absent one. The private
 * constructor therefore only ever sees a full set of views.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimImgButton;
import com.mellalia.family.R;
import com.mellalia.family.widget.refresh.CommonRefreshLayout;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editNickName;

  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarKl;

  @NonNull
  public final AnimImgButton ivEdit;

  @NonNull
  public final TextView lAbout;

  @NonNull
  public final TextView lFeetBack;

  @NonNull
  public final TextView lLoginOut;

  @NonNull
  public final TextView lSetting;

  @NonNull
  public final CommonRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvUseDay;

  /**
   * Private so instances come only from bind, which passes the root and the thirteen views in the
   * same order as the fields.
   */
  private MineFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText editNickName,
      @NonNull LinearLayout frameLayout, @NonNull ImageView imageView5, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarKl, @NonNull AnimImgButton ivEdit, @NonNull TextView lAbout,
      @NonNull TextView lFeetBack, @NonNull TextView lLoginOut, @NonNull TextView lSetting,
      @NonNull CommonRefreshLayout smartRefreshLayout, @NonNull TextView textView5,
      @NonNull TextView tvUseDay) {
    this.rootView = rootView;
    this.editNickName = editNickName;
    this.frameLayout = frameLayout;
    this.imageView5 = imageView5;
    this.ivAvatar = ivAvatar;
    this.ivAvatarKl = ivAvatarKl;
    this.ivEdit = ivEdit;
    this.lAbout = lAbout;
    this.lFeetBack = lFeetBack;
    this.lLoginOut = lLoginOut;
    this.lSetting = lSetting;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textView5 = textView5;
    this.tvUseDay = tvUseDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; a given parent still supplies
    // its layout parameters.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    // Callers passing true must also pass a parent; the single-argument overload always passes
    // null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first required view that is not found.
    int id;
    missingId: {
      id = R.id.editNickName;
      // findChildViewById is generic, so the type of each local is fixed only by this assignment;
      // if the view with id editNickName were not an EditText, a ClassCastException would be
      // thrown here rather than the missing-view exception.
      EditText editNickName = ViewBindings.findChildViewById(rootView, id);
      if (editNickName == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      LinearLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // ivAvatar and ivAvatar_kl are separate ids; a layout holding only ivAvatar gets past the
      // previous check and stops here, naming ivAvatar_kl.
      id = R.id.ivAvatar_kl;
      ImageView ivAvatarKl = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarKl == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AnimImgButton ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.lAbout;
      TextView lAbout = ViewBindings.findChildViewById(rootView, id);
      if (lAbout == null) {
        break missingId;
      }

      id = R.id.lFeetBack;
      TextView lFeetBack = ViewBindings.findChildViewById(rootView, id);
      if (lFeetBack == null) {
        break missingId;
      }

      id = R.id.lLoginOut;
      TextView lLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (lLoginOut == null) {
        break missingId;
      }

      id = R.id.lSetting;
      TextView lSetting = ViewBindings.findChildViewById(rootView, id);
      if (lSetting == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      CommonRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // tv_use_day is the last lookup, so reaching the return below means all thirteen children
      // were found.
      id = R.id.tv_use_day;
      TextView tvUseDay = ViewBindings.findChildViewById(rootView, id);
      if (tvUseDay == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, the same type getRoot returns.
      return new MineFragmentBinding((LinearLayout) rootView, editNickName, frameLayout, imageView5,
          ivAvatar, ivAvatarKl, ivEdit, lAbout, lFeetBack, lLoginOut, lSetting, smartRefreshLayout,
          textView5, tvUseDay);
    }
    // The name comes from the root's Resources, so a missing lAbout would be reported in
    // package:type/entry form with entry lAbout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
