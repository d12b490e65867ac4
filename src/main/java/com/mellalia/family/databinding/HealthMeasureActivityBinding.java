/*
 * Binds the health_measure_activity layout, a LinearLayout root holding twenty-four required
 * children: layouts, images, text views and four ScrollingDigitalAnimation widgets. The two
 * inflate overloads create the tree and hand it to bind, which can also be called on a tree
 * inflated elsewhere. bind looks up each child by id in a fixed order and passes them all to the
 * private constructor. All fields are final and set once, so code holding a binding can use any of
 * them without null checks, while a layout missing any one id fails in bind with that id's
 * resource name.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;
import com.mellalia.family.ui.health.widget.ScrollingDigitalAnimation;

/**
 * Implements ViewBinding so generic code can reach this layout's top view through getRoot, typed
 * here as LinearLayout.
 */
public final class HealthMeasureActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final TextView mGradeTv;

  @NonNull
  public final LinearLayout mHeartLayout;

  /**
   * The four ScrollingDigitalAnimation fields need the layout elements with their ids to be that
   * class or a subclass, because bind assigns each lookup to this type.
   */
  @NonNull
  public final ScrollingDigitalAnimation mHeartTv;

  @NonNull
  public final ScrollingDigitalAnimation mLastHeartTv;

  @NonNull
  public final ScrollingDigitalAnimation mLastOxygenTv;

  /**
   * Declared as ImageView, so the element with id mLoadingLav must be an ImageView or subclass.
   */
  @NonNull
  public final ImageView mLoadingLav;

  @NonNull
  public final TextView mMeasureTimeTv;

  @NonNull
  public final ImageView mMeasuringImg1;

  @NonNull
  public final ImageView mMeasuringImg2;

  @NonNull
  public final TextView mMeasuringTv;

  @NonNull
  public final LinearLayout mOxygenLayout;

  @NonNull
  public final ScrollingDigitalAnimation mOxygenTv;

  @NonNull
  public final TextView mRetryMeasureTv;

  @NonNull
  public final TextView mTipTv;

  @NonNull
  public final TextView textView25;

  /**
   * textView26, textView27 and textView28 are typed as plain View, so only View methods are
   * reachable on them without a cast.
   */
  @NonNull
  public final View textView26;

  @NonNull
  public final View textView27;

  @NonNull
  public final View textView28;

  /**
   * textView29 and textView30 use the same ids that HealthDetailHrActivityBinding also binds; each
   * binding searches only under the root it is given, so the ids do not clash between the two
   * layouts.
   */
  @NonNull
  public final LinearLayout textView29;

  @NonNull
  public final LinearLayout textView30;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private HealthMeasureActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView10,
      @NonNull ImageView imageView11, @NonNull ImageView imageView12, @NonNull TextView mGradeTv,
      @NonNull LinearLayout mHeartLayout, @NonNull ScrollingDigitalAnimation mHeartTv,
      @NonNull ScrollingDigitalAnimation mLastHeartTv,
      @NonNull ScrollingDigitalAnimation mLastOxygenTv, @NonNull ImageView mLoadingLav,
      @NonNull TextView mMeasureTimeTv, @NonNull ImageView mMeasuringImg1,
      @NonNull ImageView mMeasuringImg2, @NonNull TextView mMeasuringTv,
      @NonNull LinearLayout mOxygenLayout, @NonNull ScrollingDigitalAnimation mOxygenTv,
      @NonNull TextView mRetryMeasureTv, @NonNull TextView mTipTv, @NonNull TextView textView25,
      @NonNull View textView26, @NonNull View textView27, @NonNull View textView28,
      @NonNull LinearLayout textView29, @NonNull LinearLayout textView30) {
    this.rootView = rootView;
    this.frameLayout2 = frameLayout2;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.mGradeTv = mGradeTv;
    this.mHeartLayout = mHeartLayout;
    this.mHeartTv = mHeartTv;
    this.mLastHeartTv = mLastHeartTv;
    this.mLastOxygenTv = mLastOxygenTv;
    this.mLoadingLav = mLoadingLav;
    this.mMeasureTimeTv = mMeasureTimeTv;
    this.mMeasuringImg1 = mMeasuringImg1;
    this.mMeasuringImg2 = mMeasuringImg2;
    this.mMeasuringTv = mMeasuringTv;
    this.mOxygenLayout = mOxygenLayout;
    this.mOxygenTv = mOxygenTv;
    this.mRetryMeasureTv = mRetryMeasureTv;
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
    // Returns the LinearLayout root that bind was given, the same object on every call.
    return rootView;
  }

  @NonNull
  public static HealthMeasureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false: the root gets no
    // container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthMeasureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with true the inflater would return parent instead of the
    // new root, and that is not the tree bind expects.
    View root = inflater.inflate(R.layout.health_measure_activity, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers asking to attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthMeasureActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // With twenty-four lookups the order matters for the message: if both mTipTv and textView30
    // are missing, id holds R.id.mTipTv at the break and only that one is reported, so restoring
    // it may reveal the next.
    missingId: {
      id = R.id.frameLayout2;
      // findChildViewById gives null when no view under rootView has this id, which is what
      // triggers the break.
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.mGradeTv;
      TextView mGradeTv = ViewBindings.findChildViewById(rootView, id);
      if (mGradeTv == null) {
        break missingId;
      }

      id = R.id.mHeartLayout;
      LinearLayout mHeartLayout = ViewBindings.findChildViewById(rootView, id);
      if (mHeartLayout == null) {
        break missingId;
      }

      id = R.id.mHeartTv;
      ScrollingDigitalAnimation mHeartTv = ViewBindings.findChildViewById(rootView, id);
      if (mHeartTv == null) {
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

      id = R.id.mLoadingLav;
      ImageView mLoadingLav = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingLav == null) {
        break missingId;
      }

      id = R.id.mMeasureTimeTv;
      TextView mMeasureTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mMeasureTimeTv == null) {
        break missingId;
      }

      id = R.id.mMeasuringImg1;
      ImageView mMeasuringImg1 = ViewBindings.findChildViewById(rootView, id);
      if (mMeasuringImg1 == null) {
        break missingId;
      }

      id = R.id.mMeasuringImg2;
      ImageView mMeasuringImg2 = ViewBindings.findChildViewById(rootView, id);
      if (mMeasuringImg2 == null) {
        break missingId;
      }

      id = R.id.mMeasuringTv;
      TextView mMeasuringTv = ViewBindings.findChildViewById(rootView, id);
      if (mMeasuringTv == null) {
        break missingId;
      }

      id = R.id.mOxygenLayout;
      LinearLayout mOxygenLayout = ViewBindings.findChildViewById(rootView, id);
      if (mOxygenLayout == null) {
        break missingId;
      }

      id = R.id.mOxygenTv;
      ScrollingDigitalAnimation mOxygenTv = ViewBindings.findChildViewById(rootView, id);
      if (mOxygenTv == null) {
        break missingId;
      }

      id = R.id.mRetryMeasureTv;
      TextView mRetryMeasureTv = ViewBindings.findChildViewById(rootView, id);
      if (mRetryMeasureTv == null) {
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

      // Reached only after all twenty-four lookups succeeded; the cast also requires the tree's
      // root to be a LinearLayout.
      return new HealthMeasureActivityBinding((LinearLayout) rootView, frameLayout2, imageView10,
          imageView11, imageView12, mGradeTv, mHeartLayout, mHeartTv, mLastHeartTv, mLastOxygenTv,
          mLoadingLav, mMeasureTimeTv, mMeasuringImg1, mMeasuringImg2, mMeasuringTv, mOxygenLayout,
          mOxygenTv, mRetryMeasureTv, mTipTv, textView25, textView26, textView27, textView28,
          textView29, textView30);
    }
    // id is left at the value that failed, and getResourceName gives its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException, before any caller can read a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
