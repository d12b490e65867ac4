/*
 * Binds the health_fragment layout under a ConstraintLayout root: five HealthItemView rows, an
 * ImageView and a ToolBarTitleView from the shared basic library. Callers inflate through either
 * overload or pass an existing tree to bind. bind looks up the seven children in order and only
 * then calls the private constructor, so every public field is non-null once a binding exists. The
 * first child that cannot be found ends bind with a NullPointerException carrying its resource
 * name.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.widget.ToolBarTitleView;
import com.mellalia.family.R;
import com.mellalia.family.ui.health.widget.HealthItemView;

public final class HealthFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each HealthItemView field requires the layout element with its id to be that class or a
   * subclass, since bind assigns the lookup result to this type.
   */
  @NonNull
  public final HealthItemView mItemAddDevices;

  @NonNull
  public final HealthItemView mItemBloodOxygen;

  @NonNull
  public final HealthItemView mItemBloodPressure;

  @NonNull
  public final HealthItemView mItemHeart;

  @NonNull
  public final HealthItemView mItemRunning;

  @NonNull
  public final ImageView mIvMeasure;

  /**
   * Typed as the basic library's ToolBarTitleView, so the layout element with id mToolBarTitle
   * must be that class for the lookup in bind to succeed.
   */
  @NonNull
  public final ToolBarTitleView mToolBarTitle;

  private HealthFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HealthItemView mItemAddDevices, @NonNull HealthItemView mItemBloodOxygen,
      @NonNull HealthItemView mItemBloodPressure, @NonNull HealthItemView mItemHeart,
      @NonNull HealthItemView mItemRunning, @NonNull ImageView mIvMeasure,
      @NonNull ToolBarTitleView mToolBarTitle) {
    this.rootView = rootView;
    this.mItemAddDevices = mItemAddDevices;
    this.mItemBloodOxygen = mItemBloodOxygen;
    this.mItemBloodPressure = mItemBloodPressure;
    this.mItemHeart = mItemHeart;
    this.mItemRunning = mItemRunning;
    this.mIvMeasure = mIvMeasure;
    this.mToolBarTitle = mToolBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params here; attaching is done separately below so
    // the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.health_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the returned binding refers to the same views that now sit
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static HealthFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The lookups do not depend on each other; their order only decides which id is reported when
    // several are missing, for example mItemHeart is reported before mIvMeasure when both are
    // absent.
    missingId: {
      id = R.id.mItemAddDevices;
      HealthItemView mItemAddDevices = ViewBindings.findChildViewById(rootView, id);
      if (mItemAddDevices == null) {
        break missingId;
      }

      id = R.id.mItemBloodOxygen;
      HealthItemView mItemBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (mItemBloodOxygen == null) {
        break missingId;
      }

      id = R.id.mItemBloodPressure;
      HealthItemView mItemBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (mItemBloodPressure == null) {
        break missingId;
      }

      id = R.id.mItemHeart;
      HealthItemView mItemHeart = ViewBindings.findChildViewById(rootView, id);
      if (mItemHeart == null) {
        break missingId;
      }

      id = R.id.mItemRunning;
      HealthItemView mItemRunning = ViewBindings.findChildViewById(rootView, id);
      if (mItemRunning == null) {
        break missingId;
      }

      id = R.id.mIvMeasure;
      ImageView mIvMeasure = ViewBindings.findChildViewById(rootView, id);
      if (mIvMeasure == null) {
        break missingId;
      }

      id = R.id.mToolBarTitle;
      ToolBarTitleView mToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (mToolBarTitle == null) {
        break missingId;
      }

      return new HealthFragmentBinding((ConstraintLayout) rootView, mItemAddDevices,
          mItemBloodOxygen, mItemBloodPressure, mItemHeart, mItemRunning, mIvMeasure,
          mToolBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
