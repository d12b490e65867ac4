/*
 * Binds the layout health_measure_blood_pressure_activity, whose root must be a LinearLayout, and
 * exposes its 20 required child views as final public fields. Both inflate methods inflate that
 * layout and then call bind, and bind can also be called directly on a view tree that is already
 * inflated. bind looks up every id in a fixed order and constructs the binding only when all of
 * them are found; otherwise it throws. A binding therefore never holds a null view, and its fields
 * are set once in the private constructor and never reassigned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mellalia.family.R;
import com.mellalia.family.ui.health.widget.ScrollingDigitalAnimation;

/**
 * Implements ViewBinding so that getRoot returns the inflated LinearLayout. Instances come only
 * from bind, because the constructor is private.
 */
public final class HealthMeasureBloodPressureActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ScrollingDigitalAnimation mLastHeartTv;

  @NonNull
  public final ScrollingDigitalAnimation mLastOxygenTv;

  @NonNull
  public final TextView mMeasureTimeTv;

  @NonNull
  public final LinearLayout mPressureLayout;

  @NonNull
  public final TextView mPressureTv;

  @NonNull
  public final ImageView mProgressImg;

  @NonNull
  public final TextView mResultTv;

  @NonNull
  public final TextView mRetryMeasureTv;

  @NonNull
  public final TextView mRetryMeasureTv1;

  @NonNull
  public final TextView mStartMeasureTv;

  @NonNull
  public final ImageView mTipImg;

  @NonNull
  public final TextView mTipTv;

  @NonNull
  public final TextView textView25;

  /**
   * This field and the next two are declared and looked up as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View textView26;

  @NonNull
  public final View textView27;

  @NonNull
  public final View textView28;

  @NonNull
  public final LinearLayout textView29;

  @NonNull
  public final LinearLayout textView30;

  /**
   * Takes the views in the same order that bind finds them, and stores each one unchanged.
   */
  private HealthMeasureBloodPressureActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView10, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull ScrollingDigitalAnimation mLastHeartTv,
      @NonNull ScrollingDigitalAnimation mLastOxygenTv, @NonNull TextView mMeasureTimeTv,
      @NonNull LinearLayout mPressureLayout, @NonNull TextView mPressureTv,
      @NonNull ImageView mProgressImg, @NonNull TextView mResultTv,
      @NonNull TextView mRetryMeasureTv, @NonNull TextView mRetryMeasureTv1,
      @NonNull TextView mStartMeasureTv, @NonNull ImageView mTipImg, @NonNull TextView mTipTv,
      @NonNull TextView textView25, @NonNull View textView26, @NonNull View textView27,
      @NonNull View textView28, @NonNull LinearLayout textView29,
      @NonNull LinearLayout textView30) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.lottieAnimationView = lottieAnimationView;
    this.mLastHeartTv = mLastHeartTv;
    this.mLastOxygenTv = mLastOxygenTv;
    this.mMeasureTimeTv = mMeasureTimeTv;
    this.mPressureLayout = mPressureLayout;
    this.mPressureTv = mPressureTv;
    this.mProgressImg = mProgressImg;
    this.mResultTv = mResultTv;
    this.mRetryMeasureTv = mRetryMeasureTv;
    this.mRetryMeasureTv1 = mRetryMeasureTv1;
    this.mStartMeasureTv = mStartMeasureTv;
    this.mTipImg = mTipImg;
    this.mTipTv = mTipTv;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthMeasureBloodPressureActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the inflated root gets no layout params from a parent and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthMeasureBloodPressureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true. The parent is used only to
    // build suitable layout params for the root, and attaching is done by hand on the next lines.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.health_measure_blood_pressure_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens after the optional attach, so bind sees the same view tree whether or not
    // it was added to parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the cast at construction throws ClassCastException
   * for any other root type.
   */
  @NonNull
  public static HealthMeasureBloodPressureActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block replaces a chain of nested ifs: each failed lookup breaks out with id
    // still set. For example, if both mLastHeartTv and mTipTv are absent, the third lookup fails
    // first, and mTipTv is never searched for.
    missingId: {
      id = R.id.imageView10;
      // findChildViewById is generic, so the view's type is taken from the local variable. A view
      // with this id but an incompatible class fails with ClassCastException at the assignment,
      // not with the missing-view error.
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.mLastHeartTv;
      ScrollingDigitalAnimation mLastHeartTv = ViewBindings.findChildViewById(rootView, id);
      if (mLastHeartTv == null) {
        break missingId;
      }

      id = R.id.mLastOxygenTv;
      ScrollingDigitalAnimation mLastOxygenTv = ViewBindings.findChildViewById(rootView, id);
      if (mLastOxygenTv == null) {
        break missingId;
      }

      id = R.id.mMeasureTimeTv;
      TextView mMeasureTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mMeasureTimeTv == null) {
        break missingId;
      }

      id = R.id.mPressureLayout;
      LinearLayout mPressureLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPressureLayout == null) {
        break missingId;
      }

      id = R.id.mPressureTv;
      TextView mPressureTv = ViewBindings.findChildViewById(rootView, id);
      if (mPressureTv == null) {
        break missingId;
      }

      id = R.id.mProgressImg;
      ImageView mProgressImg = ViewBindings.findChildViewById(rootView, id);
      if (mProgressImg == null) {
        break missingId;
      }

      id = R.id.mResultTv;
      TextView mResultTv = ViewBindings.findChildViewById(rootView, id);
      if (mResultTv == null) {
        break missingId;
      }

      id = R.id.mRetryMeasureTv;
      TextView mRetryMeasureTv = ViewBindings.findChildViewById(rootView, id);
      if (mRetryMeasureTv == null) {
        break missingId;
      }

      id = R.id.mRetryMeasureTv1;
      TextView mRetryMeasureTv1 = ViewBindings.findChildViewById(rootView, id);
      if (mRetryMeasureTv1 == null) {
        break missingId;
      }

      id = R.id.mStartMeasureTv;
      TextView mStartMeasureTv = ViewBindings.findChildViewById(rootView, id);
      if (mStartMeasureTv == null) {
        break missingId;
      }

      id = R.id.mTipImg;
      ImageView mTipImg = ViewBindings.findChildViewById(rootView, id);
      if (mTipImg == null) {
        break missingId;
      }

      id = R.id.mTipTv;
      TextView mTipTv = ViewBindings.findChildViewById(rootView, id);
      if (mTipTv == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      // Looked up as View, matching the field type, so any view class under this id is accepted.
      View textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView27;
      View textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      View textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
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

      // Reached only when all 20 lookups succeeded, so every constructor argument is non-null.
      return new HealthMeasureBloodPressureActivityBinding((LinearLayout) rootView, imageView10,
          lottieAnimationView, mLastHeartTv, mLastOxygenTv, mMeasureTimeTv, mPressureLayout,
          mPressureTv, mProgressImg, mResultTv, mRetryMeasureTv, mRetryMeasureTv1, mStartMeasureTv,
          mTipImg, mTipTv, textView25, textView26, textView27, textView28, textView29, textView30);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the error
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException carrying the resource name, for example
    // "Missing required view with ID: " followed by the name of mLastHeartTv's id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
