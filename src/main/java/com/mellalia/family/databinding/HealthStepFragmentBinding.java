/*
 * Binds the layout health_step_fragment, whose root must be a ConstraintLayout, and exposes 17
 * required child views. Among them are a BarCharView and a HealthDetailNavBar from the app's own
 * widget package. The inflate methods inflate the layout and hand the root to bind, which checks
 * every id in a fixed order. bind builds the binding only when all the views are found and
 * otherwise throws with the first missing id's name. Two line views come from ids whose names
 * differ from their field names, which matters when renaming ids in the layout.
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
import com.mellalia.family.ui.health.widget.BarCharView;
import com.mellalia.family.ui.health.widget.HealthDetailNavBar;

public final class HealthStepFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id _mLineView, not from an id matching the field name. It is a separate view
   * from mLineView below.
   */
  @NonNull
  public final View MLineView;

  @NonNull
  public final TextView aa;

  @NonNull
  public final TextView bb;

  @NonNull
  public final BarCharView mBarCharView;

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

  /**
   * Bound from the id mLineView_, distinct from the _mLineView id behind MLineView.
   */
  @NonNull
  public final View mLineView;

  @NonNull
  public final ImageView mNextImg;

  @NonNull
  public final ImageView mPrevImg;

  @NonNull
  public final TextView mTimeTv;

  @NonNull
  public final LinearLayout textView29;

  /**
   * Holds a LinearLayout, as the lookup in bind also expects.
   */
  @NonNull
  public final LinearLayout tvAvgStup;

  @NonNull
  public final TextView tvStepTip;

  /**
   * Private; receives the views in the same order bind looks them up.
   */
  private HealthStepFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View MLineView,
      @NonNull TextView aa, @NonNull TextView bb, @NonNull BarCharView mBarCharView,
      @NonNull View mBottomLineView, @NonNull TextView mCurrentValueTv,
      @NonNull LinearLayout mDateLayout, @NonNull TextView mDateTv,
      @NonNull HealthDetailNavBar mHealthDetailNavBar, @NonNull LinearLayout mLCurrentValue,
      @NonNull View mLineView, @NonNull ImageView mNextImg, @NonNull ImageView mPrevImg,
      @NonNull TextView mTimeTv, @NonNull LinearLayout textView29,
      @NonNull LinearLayout tvAvgStup, @NonNull TextView tvStepTip) {
    this.rootView = rootView;
    this.MLineView = MLineView;
    this.aa = aa;
    this.bb = bb;
    this.mBarCharView = mBarCharView;
    this.mBottomLineView = mBottomLineView;
    this.mCurrentValueTv = mCurrentValueTv;
    this.mDateLayout = mDateLayout;
    this.mDateTv = mDateTv;
    this.mHealthDetailNavBar = mHealthDetailNavBar;
    this.mLCurrentValue = mLCurrentValue;
    this.mLineView = mLineView;
    this.mNextImg = mNextImg;
    this.mPrevImg = mPrevImg;
    this.mTimeTv = mTimeTv;
    this.textView29 = textView29;
    this.tvAvgStup = tvAvgStup;
    this.tvStepTip = tvStepTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthStepFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.health_step_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the cast at construction to succeed.
   */
  @NonNull
  public static HealthStepFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id holding that view's id. For example, if aa and
    // tvStepTip are both missing, aa, the second lookup, is reported.
    missingId: {
      // The leading underscore in this id maps to the capitalised local and field MLineView.
      // Renaming the id in the layout requires renaming it here too.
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

      id = R.id.mBarCharView;
      // The generic lookup casts to BarCharView through the local's type, so a different view
      // class under this id throws ClassCastException.
      BarCharView mBarCharView = ViewBindings.findChildViewById(rootView, id);
      if (mBarCharView == null) {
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

      // The trailing underscore distinguishes this id from _mLineView. Swapping the two would
      // silently exchange which view each field holds.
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

      id = R.id.textView29;
      LinearLayout textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.tvAvgStup;
      LinearLayout tvAvgStup = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgStup == null) {
        break missingId;
      }

      id = R.id.tvStepTip;
      TextView tvStepTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTip == null) {
        break missingId;
      }

      // Reached only after all 17 lookups returned non-null views.
      return new HealthStepFragmentBinding((ConstraintLayout) rootView, MLineView, aa, bb,
          mBarCharView, mBottomLineView, mCurrentValueTv, mDateLayout, mDateTv,
          mHealthDetailNavBar, mLCurrentValue, mLineView, mNextImg, mPrevImg, mTimeTv, textView29,
          tvAvgStup, tvStepTip);
    }
    // getResourceName yields the id's full resource name for the message, keeping the report
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException whose message ends with that id's resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
