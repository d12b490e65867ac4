/*
 * Gives typed access to the view_set_scope layout, whose root is a CoordinatorLayout, through
 * sixteen public fields: fifteen children found by id, plus setScopeLayoutRoot, which is the root
 * itself. Both inflate overloads create the tree and then call bind, and bind can also wrap a tree
 * inflated elsewhere. bind checks the children in the order they are declared and stops at the
 * first one missing. It then throws a NullPointerException naming that id, so a layout that
 * matches only in part never yields a binding.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.basiclibrary.widget.SelectView;
import com.mellalia.family.R;

public final class ViewSetScopeBinding implements ViewBinding {
  /**
   * This is the same object as setScopeLayoutRoot; getRoot returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AnimButton btnChangeLocation;

  @NonNull
  public final CheckBox cbSelectQz;

  @NonNull
  public final CheckBox cbSelectSn;

  @NonNull
  public final CheckBox cbSelectZdy;

  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final AppCompatTextView locTitle;

  @NonNull
  public final SelectView selectView;

  @NonNull
  public final LinearLayout setScopeLayout;

  @NonNull
  public final CoordinatorLayout setScopeLayoutRoot;

  @NonNull
  public final EditText tvCustomScope;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final TextView tvMi;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTitleQz;

  @NonNull
  public final AppCompatTextView tvTitleSn;

  @NonNull
  public final AppCompatTextView tvTitleZdy;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ViewSetScopeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AnimButton btnChangeLocation, @NonNull CheckBox cbSelectQz,
      @NonNull CheckBox cbSelectSn, @NonNull CheckBox cbSelectZdy,
      @NonNull FrameLayout designBottomSheet, @NonNull AppCompatTextView locTitle,
      @NonNull SelectView selectView, @NonNull LinearLayout setScopeLayout,
      @NonNull CoordinatorLayout setScopeLayoutRoot, @NonNull EditText tvCustomScope,
      @NonNull AppCompatTextView tvLocation, @NonNull TextView tvMi,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTitleQz,
      @NonNull AppCompatTextView tvTitleSn, @NonNull AppCompatTextView tvTitleZdy) {
    this.rootView = rootView;
    this.btnChangeLocation = btnChangeLocation;
    this.cbSelectQz = cbSelectQz;
    this.cbSelectSn = cbSelectSn;
    this.cbSelectZdy = cbSelectZdy;
    this.designBottomSheet = designBottomSheet;
    this.locTitle = locTitle;
    this.selectView = selectView;
    this.setScopeLayout = setScopeLayout;
    this.setScopeLayoutRoot = setScopeLayoutRoot;
    this.tvCustomScope = tvCustomScope;
    this.tvLocation = tvLocation;
    this.tvMi = tvMi;
    this.tvName = tvName;
    this.tvTitleQz = tvTitleQz;
    this.tvTitleSn = tvTitleSn;
    this.tvTitleZdy = tvTitleZdy;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetScopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new CoordinatorLayout and not parent.
    // When parent is given, it still provides layout parameters.
    View root = inflater.inflate(R.layout.view_set_scope, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true. The one-argument overload
      // passes null and false, so it never reaches here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetScopeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id left at that view's id. Only the path where
    // every view is found reaches the return inside.
    missingId: {
      id = R.id.btnChangeLocation;
      AnimButton btnChangeLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeLocation == null) {
        break missingId;
      }

      id = R.id.cb_select_qz;
      CheckBox cbSelectQz = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectQz == null) {
        break missingId;
      }

      id = R.id.cb_select_sn;
      CheckBox cbSelectSn = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectSn == null) {
        break missingId;
      }

      id = R.id.cb_select_zdy;
      CheckBox cbSelectZdy = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectZdy == null) {
        break missingId;
      }

      // findChildViewById is generic, so this assignment casts to FrameLayout. A view with this id
      // but another type throws ClassCastException here rather than breaking out.
      id = R.id.design_bottom_sheet;
      FrameLayout designBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (designBottomSheet == null) {
        break missingId;
      }

      id = R.id.loc_title;
      AppCompatTextView locTitle = ViewBindings.findChildViewById(rootView, id);
      if (locTitle == null) {
        break missingId;
      }

      id = R.id.select_view;
      SelectView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.setScopeLayout;
      LinearLayout setScopeLayout = ViewBindings.findChildViewById(rootView, id);
      if (setScopeLayout == null) {
        break missingId;
      }

      // The root is not a child, so findChildViewById would not find it; it is cast instead. The
      // cast throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout setScopeLayoutRoot = (CoordinatorLayout) rootView;

      // If tvCustomScope is missing, every view found before it is discarded and the message names
      // tv_custom_scope.
      id = R.id.tv_custom_scope;
      EditText tvCustomScope = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomScope == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_mi;
      TextView tvMi = ViewBindings.findChildViewById(rootView, id);
      if (tvMi == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title_qz;
      AppCompatTextView tvTitleQz = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQz == null) {
        break missingId;
      }

      id = R.id.tv_title_sn;
      AppCompatTextView tvTitleSn = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSn == null) {
        break missingId;
      }

      id = R.id.tv_title_zdy;
      AppCompatTextView tvTitleZdy = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleZdy == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Three CheckBox and six
      // AppCompatTextView parameters share types, so a swap would still compile but store the
      // wrong views.
      return new ViewSetScopeBinding((CoordinatorLayout) rootView, btnChangeLocation, cbSelectQz,
          cbSelectSn, cbSelectZdy, designBottomSheet, locTitle, selectView, setScopeLayout,
          setScopeLayoutRoot, tvCustomScope, tvLocation, tvMi, tvName, tvTitleQz, tvTitleSn,
          tvTitleZdy);
    }
    // For example, if only tv_title_zdy is absent, the fourteen earlier lookups succeed, id stays
    // R.id.tv_title_zdy and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
