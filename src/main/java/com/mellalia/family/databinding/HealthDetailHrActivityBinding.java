/*
 * Binds the views of the health_detail_hr_activity layout to typed fields, so callers reach each
 * child without their own id lookups. Either inflate overload builds the view tree and hands it to
 * bind, or a caller with a tree inflated elsewhere calls bind directly. bind looks up all eighteen
 * children in a fixed order and only then calls the private constructor, so a binding either holds
 * every view or is never created.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;
import com.mellalia.family.ui.health.widget.HealthDetailNavBar;
import com.mellalia.family.ui.health.widget.heartrate.HeartRateLineCharView;

public final class HealthDetailHrActivityBinding implements ViewBinding {
  /**
   * Top of the inflated tree; private, and read only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id _mLineView, while mLineView is filled from mLineView_; a view carries one
   * id, so the two fields point at different views and must not be swapped when editing the
   * layout.
   */
  @NonNull
  public final View MLineView;

  @NonNull
  public final TextView aa;

  @NonNull
  public final TextView bb;

  @NonNull
  public final View mBottomLineView;

  @NonNull
  public final TextView mCurrentValueTv;

  @NonNull
  public final LinearLayout mDateLayout;

  @NonNull
  public final TextView mDateTv;

  /**
   * bind assigns the found view to this type, so the layout element with this id must be a
   * HealthDetailNavBar or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final HealthDetailNavBar mHealthDetailNavBar;

  @NonNull
  public final LinearLayout mLCurrentValue;

  /**
   * Same type rule as mHealthDetailNavBar: the view with id mLineCharView must be a
   * HeartRateLineCharView.
   */
  @NonNull
  public final HeartRateLineCharView mLineCharView;

  @NonNull
  public final View mLineView;

  @NonNull
  public final ImageView mNextImg;

  @NonNull
  public final ImageView mPrevImg;

  @NonNull
  public final TextView mTimeTv;

  @NonNull
  public final TextView mTvMaxValue;

  @NonNull
  public final TextView mTvMinValue;

  @NonNull
  public final LinearLayout textView29;

  @NonNull
  public final LinearLayout textView30;

  /**
   * Private, so bind is the only way to create an instance; it receives views that bind has
   * already checked for null, in field order.
   */
  private HealthDetailHrActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View MLineView, @NonNull TextView aa, @NonNull TextView bb,
      @NonNull View mBottomLineView, @NonNull TextView mCurrentValueTv,
      @NonNull LinearLayout mDateLayout, @NonNull TextView mDateTv,
      @NonNull HealthDetailNavBar mHealthDetailNavBar, @NonNull LinearLayout mLCurrentValue,
      @NonNull HeartRateLineCharView mLineCharView, @NonNull View mLineView,
      @NonNull ImageView mNextImg, @NonNull ImageView mPrevImg, @NonNull TextView mTimeTv,
      @NonNull TextView mTvMaxValue, @NonNull TextView mTvMinValue,
      @NonNull LinearLayout textView29, @NonNull LinearLayout textView30) {
    this.rootView = rootView;
    this.MLineView = MLineView;
    this.aa = aa;
    this.bb = bb;
    this.mBottomLineView = mBottomLineView;
    this.mCurrentValueTv = mCurrentValueTv;
    this.mDateLayout = mDateLayout;
    this.mDateTv = mDateTv;
    this.mHealthDetailNavBar = mHealthDetailNavBar;
    this.mLCurrentValue = mLCurrentValue;
    this.mLineCharView = mLineCharView;
    this.mLineView = mLineView;
    this.mNextImg = mNextImg;
    this.mPrevImg = mPrevImg;
    this.mTimeTv = mTimeTv;
    this.mTvMaxValue = mTvMaxValue;
    this.mTvMinValue = mTvMinValue;
    this.textView29 = textView29;
    this.textView30 = textView30;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthDetailHrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthDetailHrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives parent to the inflater but always with attach set to false, so parent only shapes the
    // root's layout params; attaching is done by hand below because attaching through the inflater
    // would return parent instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.health_detail_hr_activity, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthDetailHrActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // For example, if the layout lacks mDateLayout, id holds R.id.mDateLayout at the break, the
    // lookups for mDateTv and after never run, and control jumps to the throw below.
    missingId: {
      id = R.id._mLineView;
      // findChildViewById returns null when no view under rootView has the id; the result is cast
      // to the declared type, so a view of another class with that id throws ClassCastException
      // rather than breaking out.
      View MLineView = ViewBindings.findChildViewById(rootView, id);
      if (MLineView == null) {
        break missingId;
      }

      id = R.id.aa;
      TextView aa = ViewBindings.findChildViewById(rootView, id);
      if (aa == null) {
        break missingId;
      }

      id = R.id.bb;
      TextView bb = ViewBindings.findChildViewById(rootView, id);
      if (bb == null) {
        break missingId;
      }

      id = R.id.mBottomLineView;
      View mBottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (mBottomLineView == null) {
        break missingId;
      }

      id = R.id.mCurrentValueTv;
      TextView mCurrentValueTv = ViewBindings.findChildViewById(rootView, id);
      if (mCurrentValueTv == null) {
        break missingId;
      }

      id = R.id.mDateLayout;
      LinearLayout mDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mDateLayout == null) {
        break missingId;
      }

      id = R.id.mDateTv;
      TextView mDateTv = ViewBindings.findChildViewById(rootView, id);
      if (mDateTv == null) {
        break missingId;
      }

      id = R.id.mHealthDetailNavBar;
      HealthDetailNavBar mHealthDetailNavBar = ViewBindings.findChildViewById(rootView, id);
      if (mHealthDetailNavBar == null) {
        break missingId;
      }

      id = R.id.mLCurrentValue;
      LinearLayout mLCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (mLCurrentValue == null) {
        break missingId;
      }

      id = R.id.mLineCharView;
      HeartRateLineCharView mLineCharView = ViewBindings.findChildViewById(rootView, id);
      if (mLineCharView == null) {
        break missingId;
      }

      id = R.id.mLineView_;
      View mLineView = ViewBindings.findChildViewById(rootView, id);
      if (mLineView == null) {
        break missingId;
      }

      id = R.id.mNextImg;
      ImageView mNextImg = ViewBindings.findChildViewById(rootView, id);
      if (mNextImg == null) {
        break missingId;
      }

      id = R.id.mPrevImg;
      ImageView mPrevImg = ViewBindings.findChildViewById(rootView, id);
      if (mPrevImg == null) {
        break missingId;
      }

      id = R.id.mTimeTv;
      TextView mTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mTimeTv == null) {
        break missingId;
      }

      id = R.id.mTvMaxValue;
      TextView mTvMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (mTvMaxValue == null) {
        break missingId;
      }

      id = R.id.mTvMinValue;
      TextView mTvMinValue = ViewBindings.findChildViewById(rootView, id);
      if (mTvMinValue == null) {
        break missingId;
      }

      id = R.id.textView29;
      LinearLayout textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      LinearLayout textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root itself must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new HealthDetailHrActivityBinding((ConstraintLayout) rootView, MLineView,
          aa, bb, mBottomLineView, mCurrentValueTv, mDateLayout, mDateTv,
          mHealthDetailNavBar, mLCurrentValue, mLineCharView, mLineView, mNextImg, mPrevImg,
          mTimeTv, mTvMaxValue, mTvMinValue, textView29, textView30);
    }
    // id still holds the id that failed; getResourceName turns it into the full package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
