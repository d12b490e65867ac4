/*
 * Binds the health_detail_bo_fragment layout to 18 public final view fields, among them a
 * HealthDetailNavBar, a BoLineCharView, previous and next ImageViews and several value TextViews.
 * inflate turns the layout resource into views and passes the root to bind; bind looks each id up
 * under that root in a fixed order, throws naming the first one it cannot find, and otherwise
 * builds the object through the private constructor with the root cast to ConstraintLayout.
 * Because construction happens only after every lookup, a binding never holds a null view.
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
import com.mellalia.family.ui.health.widget.bo.BoLineCharView;

public final class HealthDetailBoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id._mLineView, not R.id.mLineView; it stays distinct from the mLineView field
   * below, which comes from R.id.mLineView_.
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

  @NonNull
  public final HealthDetailNavBar mHealthDetailNavBar;

  @NonNull
  public final LinearLayout mLCurrentValue;

  @NonNull
  public final BoLineCharView mLineCharView;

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
   * Parameters are positional and many share a type, so a reordered argument in bind would still
   * compile and assign a view to the wrong field; keep this list and the call in bind in the same
   * order.
   */
  private HealthDetailBoFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View MLineView,
      @NonNull TextView aa, @NonNull TextView bb, @NonNull View mBottomLineView,
      @NonNull TextView mCurrentValueTv, @NonNull LinearLayout mDateLayout,
      @NonNull TextView mDateTv, @NonNull HealthDetailNavBar mHealthDetailNavBar,
      @NonNull LinearLayout mLCurrentValue, @NonNull BoLineCharView mLineCharView,
      @NonNull View mLineView, @NonNull ImageView mNextImg, @NonNull ImageView mPrevImg,
      @NonNull TextView mTimeTv, @NonNull TextView mTvMaxValue, @NonNull TextView mTvMinValue,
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

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthDetailBoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthDetailBoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater even when attachToParent is true: parent only supplies layout
    // params, root stays the layout's own top view, and the addView below attaches it.
    View root = inflater.inflate(R.layout.health_detail_bo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthDetailBoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below if its view is missing.
    int id;
    // Example: if the first three ids resolve but mBottomLineView does not, id equals
    // R.id.mBottomLineView at the break, the thrown message names that resource, and the remaining
    // 14 lookups are skipped.
    missingId: {
      id = R.id._mLineView;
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
      // The assignment casts the found view to HealthDetailNavBar, so a view of another class
      // under this id throws ClassCastException here rather than reaching the missing-view error.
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
      // The same check applies here: the view under mLineCharView must be a BoLineCharView or the
      // assignment throws ClassCastException.
      BoLineCharView mLineCharView = ViewBindings.findChildViewById(rootView, id);
      if (mLineCharView == null) {
        break missingId;
      }

      // This is the trailing-underscore id, bound to the lower-case mLineView field; its
      // leading-underscore counterpart was read first into MLineView.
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

      // The root is cast only now, so a layout whose top view is not a ConstraintLayout fails here
      // with ClassCastException after all lookups pass.
      return new HealthDetailBoFragmentBinding((ConstraintLayout) rootView, MLineView, aa, bb,
          mBottomLineView, mCurrentValueTv, mDateLayout, mDateTv, mHealthDetailNavBar,
          mLCurrentValue, mLineCharView, mLineView, mNextImg, mPrevImg, mTimeTv, mTvMaxValue,
          mTvMinValue, textView29, textView30);
    }
    // getResourceName turns the saved id into its package:type/entry name, e.g. ending in
    // id/mBottomLineView for the example above, so the error identifies the view by name instead
    // of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
