/*
 * Binds the layout activity_out_pro_info to typed references for its LinearLayout root and eight
 * child views: two AnimButton buttons, a nested LinearLayout, a SwitchCompat and four
 * AppCompatTextView fields. The inflate methods inflate the layout and pass the root to bind. bind
 * looks up each ID in order and either builds the instance or throws naming the first missing ID.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

/**
 * The private constructor leaves bind as the only way to get an instance, so every public field
 * refers to a view that was found.
 */
public final class ActivityOutProInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimButton btnConfirm;

  @NonNull
  public final AnimButton btnDelete;

  /**
   * Separate from the root even though both are LinearLayout. bind finds this one by its own ID
   * and reaches the root only through the cast.
   */
  @NonNull
  public final LinearLayout llScope;

  @NonNull
  public final SwitchCompat swIsMsg;

  @NonNull
  public final AppCompatTextView tvMessageRemind;

  @NonNull
  public final AppCompatTextView tvProLocation;

  @NonNull
  public final AppCompatTextView tvProName;

  @NonNull
  public final AppCompatTextView tvProScope;

  /**
   * Stores the references without checks. bind has verified each one, and its argument order must
   * match these parameters.
   */
  private ActivityOutProInfoBinding(@NonNull LinearLayout rootView, @NonNull AnimButton btnConfirm,
      @NonNull AnimButton btnDelete, @NonNull LinearLayout llScope, @NonNull SwitchCompat swIsMsg,
      @NonNull AppCompatTextView tvMessageRemind, @NonNull AppCompatTextView tvProLocation,
      @NonNull AppCompatTextView tvProName, @NonNull AppCompatTextView tvProScope) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnDelete = btnDelete;
    this.llScope = llScope;
    this.swIsMsg = swIsMsg;
    this.tvMessageRemind = tvMessageRemind;
    this.tvProLocation = tvProLocation;
    this.tvProName = tvProName;
    this.tvProScope = tvProScope;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutProInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutProInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only provides layout params for the root,
    // and attaching is handled below.
    View root = inflater.inflate(R.layout.activity_out_pro_info, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutProInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // Example: if tv_pro_name is absent, the first six lookups succeed, id holds R.id.tv_pro_name
    // at the break, and that name appears in the exception.
    missingId: {
      id = R.id.btn_confirm;
      AnimButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AnimButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ll_scope;
      LinearLayout llScope = ViewBindings.findChildViewById(rootView, id);
      if (llScope == null) {
        break missingId;
      }

      id = R.id.sw_isMsg;
      SwitchCompat swIsMsg = ViewBindings.findChildViewById(rootView, id);
      if (swIsMsg == null) {
        break missingId;
      }

      id = R.id.tv_message_remind;
      AppCompatTextView tvMessageRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageRemind == null) {
        break missingId;
      }

      id = R.id.tv_pro_location;
      AppCompatTextView tvProLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvProLocation == null) {
        break missingId;
      }

      id = R.id.tv_pro_name;
      AppCompatTextView tvProName = ViewBindings.findChildViewById(rootView, id);
      if (tvProName == null) {
        break missingId;
      }

      id = R.id.tv_pro_scope;
      AppCompatTextView tvProScope = ViewBindings.findChildViewById(rootView, id);
      if (tvProScope == null) {
        break missingId;
      }

      // The unchecked cast requires a LinearLayout root and throws ClassCastException for any
      // other type.
      return new ActivityOutProInfoBinding((LinearLayout) rootView, btnConfirm, btnDelete,
          llScope, swIsMsg, tvMessageRemind, tvProLocation, tvProName, tvProScope);
    }
    // Reports only the first missing view, since the lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
