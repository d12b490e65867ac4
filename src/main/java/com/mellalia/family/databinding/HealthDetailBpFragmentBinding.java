/*
 * Binds the health_detail_bp_fragment layout to 27 public final view fields under a LinearLayout
 * root, including a HealthDetailNavBar, a BpLineCharView, previous and next ImageViews and
 * assorted TextViews, LinearLayouts and plain Views. inflate produces the view tree from the
 * layout resource and hands its root to bind. bind resolves every id in one fixed order; the first
 * that is absent ends the search and is named in a NullPointerException, and only when all are
 * present does it call the private constructor. Callers therefore get either a binding whose
 * fields are all non-null or an exception.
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

import com.mellalia.family.R;
import com.mellalia.family.ui.health.widget.HealthDetailNavBar;
import com.mellalia.family.ui.health.widget.bp.BpLineCharView;

public final class HealthDetailBpFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read from R.id._mLineView; mLineView further down is a separate view read from
   * R.id.mLineView_, so the two fields differ only by case and their ids only by where the
   * underscore sits.
   */
  @NonNull
  public final View MLineView;

  @NonNull
  public final TextView aa;

  @NonNull
  public final TextView bb;

  @NonNull
  public final TextView cc;

  @NonNull
  public final TextView dd;

  @NonNull
  public final View mBottomLineView;

  /**
   * Typed as plain View, as are MLineView, mBottomLineView, mLineView and viewtv, so any view
   * class under these ids passes bind without a cast failure.
   */
  @NonNull
  public final View mBottomLineView2;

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
  public final BpLineCharView mLineCharView;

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
  public final TextView sstv;

  @NonNull
  public final TextView szTv;

  @NonNull
  public final LinearLayout textView29;

  @NonNull
  public final LinearLayout textView30;

  @NonNull
  public final LinearLayout textView31;

  @NonNull
  public final LinearLayout textView33;

  @NonNull
  public final LinearLayout textview66;

  @NonNull
  public final View viewtv;

  /**
   * All 28 arguments are positional and many share TextView or LinearLayout types; the call at the
   * end of bind must list them in exactly this order or views land in the wrong fields without any
   * compile error.
   */
  private HealthDetailBpFragmentBinding(@NonNull LinearLayout rootView, @NonNull View MLineView,
      @NonNull TextView aa, @NonNull TextView bb, @NonNull TextView cc, @NonNull TextView dd,
      @NonNull View mBottomLineView, @NonNull View mBottomLineView2,
      @NonNull TextView mCurrentValueTv, @NonNull LinearLayout mDateLayout,
      @NonNull TextView mDateTv, @NonNull HealthDetailNavBar mHealthDetailNavBar,
      @NonNull LinearLayout mLCurrentValue, @NonNull BpLineCharView mLineCharView,
      @NonNull View mLineView, @NonNull ImageView mNextImg, @NonNull ImageView mPrevImg,
      @NonNull TextView mTimeTv, @NonNull TextView mTvMaxValue, @NonNull TextView mTvMinValue,
      @NonNull TextView sstv, @NonNull TextView szTv, @NonNull LinearLayout textView29,
      @NonNull LinearLayout textView30, @NonNull LinearLayout textView31,
      @NonNull LinearLayout textView33, @NonNull LinearLayout textview66, @NonNull View viewtv) {
    this.rootView = rootView;
    this.MLineView = MLineView;
    this.aa = aa;
    this.bb = bb;
    this.cc = cc;
    this.dd = dd;
    this.mBottomLineView = mBottomLineView;
    this.mBottomLineView2 = mBottomLineView2;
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
    this.sstv = sstv;
    this.szTv = szTv;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView33 = textView33;
    this.textview66 = textview66;
    this.viewtv = viewtv;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthDetailBpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view's layout params are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthDetailBpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false regardless of attachToParent, so the returned view is always
    // the layout's own root, which bind needs to cast; attaching, when asked, is done by the
    // addView below.
    View root = inflater.inflate(R.layout.health_detail_bp_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthDetailBpFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below if its view is missing.
    int id;
    // Example: with every view present except sstv, the first 19 lookups succeed, id is R.id.sstv
    // at the break, and szTv through viewtv are never searched.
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

      id = R.id.cc;
      TextView cc = ViewBindings.findChildViewById(rootView, id);
      if (cc == null) {
        break missingId;
      }

      id = R.id.dd;
      TextView dd = ViewBindings.findChildViewById(rootView, id);
      if (dd == null) {
        break missingId;
      }

      id = R.id.mBottomLineView;
      View mBottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (mBottomLineView == null) {
        break missingId;
      }

      id = R.id.mBottomLineView2;
      View mBottomLineView2 = ViewBindings.findChildViewById(rootView, id);
      if (mBottomLineView2 == null) {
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
      // Assigning to HealthDetailNavBar casts the found view; a different view class under this id
      // throws ClassCastException at this line, not the missing-view error.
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
      // Likewise the view under mLineCharView must be a BpLineCharView, or this assignment throws
      // ClassCastException.
      BpLineCharView mLineCharView = ViewBindings.findChildViewById(rootView, id);
      if (mLineCharView == null) {
        break missingId;
      }

      // Trailing-underscore id for the lower-case field, distinct from the R.id._mLineView read at
      // the top into MLineView.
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

      id = R.id.sstv;
      TextView sstv = ViewBindings.findChildViewById(rootView, id);
      if (sstv == null) {
        break missingId;
      }

      id = R.id.szTv;
      TextView szTv = ViewBindings.findChildViewById(rootView, id);
      if (szTv == null) {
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

      id = R.id.textView31;
      LinearLayout textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView33;
      LinearLayout textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textview66;
      LinearLayout textview66 = ViewBindings.findChildViewById(rootView, id);
      if (textview66 == null) {
        break missingId;
      }

      id = R.id.viewtv;
      View viewtv = ViewBindings.findChildViewById(rootView, id);
      if (viewtv == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only here, after every lookup has passed, so a
      // layout with a different top-level view type fails with ClassCastException rather than a
      // missing-view message.
      return new HealthDetailBpFragmentBinding((LinearLayout) rootView, MLineView, aa, bb, cc, dd,
          mBottomLineView, mBottomLineView2, mCurrentValueTv, mDateLayout, mDateTv,
          mHealthDetailNavBar, mLCurrentValue, mLineCharView, mLineView, mNextImg, mPrevImg,
          mTimeTv, mTvMaxValue, mTvMinValue, sstv, szTv, textView29, textView30, textView31,
          textView33, textview66, viewtv);
    }
    // getResourceName maps the saved id back to its package:type/entry name, turning the example
    // above into a message ending in id/sstv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
