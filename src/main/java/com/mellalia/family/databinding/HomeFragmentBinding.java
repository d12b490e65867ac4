/*
 * Binds the home_fragment layout: a LinearLayout root and three required descendants, an
 * AnimImgButton, an AppCompatTextView and a ConstraintLayout. inflate creates and optionally
 * attaches the tree, then bind resolves btn_add_family_member, btn_my_family and head_layout in
 * that order and builds the binding. head_layout is the same id the protection fragment binding
 * looks up, but each bind searches only the root it is given.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimImgButton;
import com.mellalia.family.R;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimImgButton btnAddFamilyMember;

  @NonNull
  public final AppCompatTextView btnMyFamily;

  @NonNull
  public final ConstraintLayout headLayout;

  private HomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AnimImgButton btnAddFamilyMember, @NonNull AppCompatTextView btnMyFamily,
      @NonNull ConstraintLayout headLayout) {
    this.rootView = rootView;
    this.btnAddFamilyMember = btnAddFamilyMember;
    this.btnMyFamily = btnMyFamily;
    this.headLayout = headLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    // attachToParent true needs a non-null parent; with a null one this addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id naming it, so a layout without btn_my_family throws
    // after btn_add_family_member was already found.
    missingId: {
      id = R.id.btn_add_family_member;
      AnimImgButton btnAddFamilyMember = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFamilyMember == null) {
        break missingId;
      }

      id = R.id.btn_my_family;
      AppCompatTextView btnMyFamily = ViewBindings.findChildViewById(rootView, id);
      if (btnMyFamily == null) {
        break missingId;
      }

      id = R.id.head_layout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      return new HomeFragmentBinding((LinearLayout) rootView, btnAddFamilyMember, btnMyFamily,
          headLayout);
    }
    // The numeric id is resolved back to its resource name only on failure, so the success path
    // makes no resource-name lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
