/*
 * Holds typed references to the views of the health_weekly_fragment layout, so callers can reach
 * them without their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, which pass the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up every required child by id in a fixed order. It then either builds the binding
 * through the private constructor or throws an exception naming the first id it could not find.
 * Once built, every field is final and points at the same views for the binding's lifetime, and
 * getRoot returns the ConstraintLayout that was bound.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements the ViewBinding getRoot contract, so shared code can treat this binding like any
 * other; instances come only from bind, since the constructor is private.
 */
public final class HealthWeeklyFragmentBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, reachable from outside only through getRoot, which returns it
   * typed as ConstraintLayout rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout l1;

  /**
   * mAverageBloodTv, mAverageHeartTv and mAverageStepTv are plain TextView references; this class
   * only stores them and never writes text to them.
   */
  @NonNull
  public final TextView mAverageBloodTv;

  @NonNull
  public final TextView mAverageHeartTv;

  @NonNull
  public final TextView mAverageStepTv;

  @NonNull
  public final TextView mExpressTv;

  @NonNull
  public final TextView mFraudTv;

  @NonNull
  public final TextView mHarassTv;

  /**
   * From here down to mMinSzBloodPressureTv the fields repeat a Layout, TimeTv and Tv trio per
   * name; bind finds each one separately under the root, so nothing here checks that a TimeTv or
   * Tv actually sits inside its matching FrameLayout.
   */
  @NonNull
  public final FrameLayout mMaxBloodLayout;

  @NonNull
  public final TextView mMaxBloodTimeTv;

  @NonNull
  public final TextView mMaxBloodTv;

  @NonNull
  public final FrameLayout mMaxHeartLayout;

  @NonNull
  public final TextView mMaxHeartTimeTv;

  @NonNull
  public final TextView mMaxHeartTv;

  @NonNull
  public final FrameLayout mMaxSsBloodPressureLayout;

  @NonNull
  public final TextView mMaxSsBloodPressureTimeTv;

  @NonNull
  public final TextView mMaxSsBloodPressureTv;

  @NonNull
  public final FrameLayout mMaxStepLayout;

  @NonNull
  public final TextView mMaxStepTimeTv;

  @NonNull
  public final TextView mMaxStepTv;

  @NonNull
  public final FrameLayout mMaxSzBloodPressureLayout;

  @NonNull
  public final TextView mMaxSzBloodPressureTimeTv;

  @NonNull
  public final TextView mMaxSzBloodPressureTv;

  @NonNull
  public final FrameLayout mMinBloodLayout;

  @NonNull
  public final TextView mMinBloodTimeTv;

  @NonNull
  public final TextView mMinBloodTv;

  @NonNull
  public final FrameLayout mMinHeartLayout;

  @NonNull
  public final TextView mMinHeartTimeTv;

  @NonNull
  public final TextView mMinHeartTv;

  @NonNull
  public final FrameLayout mMinSsBloodPressureLayout;

  @NonNull
  public final TextView mMinSsBloodPressureTimeTv;

  @NonNull
  public final TextView mMinSsBloodPressureTv;

  @NonNull
  public final FrameLayout mMinStepLayout;

  @NonNull
  public final TextView mMinStepTimeTv;

  @NonNull
  public final TextView mMinStepTv;

  @NonNull
  public final FrameLayout mMinSzBloodPressureLayout;

  @NonNull
  public final TextView mMinSzBloodPressureTimeTv;

  @NonNull
  public final TextView mMinSzBloodPressureTv;

  @NonNull
  public final TextView mMonthTv;

  @NonNull
  public final TextView mPromoteTv;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final TextView mSsBloodPressureTv;

  @NonNull
  public final TextView mSzBloodPressureTv;

  /**
   * mTimeLayout is a ConstraintLayout distinct from the root; bind finds it by its own id, not by
   * its position in the hierarchy.
   */
  @NonNull
  public final ConstraintLayout mTimeLayout;

  @NonNull
  public final TextView mWeekTv;

  /**
   * textView37 through textView42 are required just like the named fields: if any of them is
   * absent under the root, bind throws instead of leaving the field null.
   */
  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  /**
   * Typed as plain View, so a view of any class can carry this id without the assignment in bind
   * failing a cast.
   */
  @NonNull
  public final View timeLineView;

  /**
   * Private, so the only way to get an instance is bind, which has already confirmed every
   * argument is non-null. The parameter order must match the argument list in bind exactly: many
   * neighbouring parameters share the TextView type, so a swap would still compile and silently
   * bind the wrong views.
   */
  private HealthWeeklyFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout l1,
      @NonNull TextView mAverageBloodTv, @NonNull TextView mAverageHeartTv,
      @NonNull TextView mAverageStepTv, @NonNull TextView mExpressTv, @NonNull TextView mFraudTv,
      @NonNull TextView mHarassTv, @NonNull FrameLayout mMaxBloodLayout,
      @NonNull TextView mMaxBloodTimeTv, @NonNull TextView mMaxBloodTv,
      @NonNull FrameLayout mMaxHeartLayout, @NonNull TextView mMaxHeartTimeTv,
      @NonNull TextView mMaxHeartTv, @NonNull FrameLayout mMaxSsBloodPressureLayout,
      @NonNull TextView mMaxSsBloodPressureTimeTv, @NonNull TextView mMaxSsBloodPressureTv,
      @NonNull FrameLayout mMaxStepLayout, @NonNull TextView mMaxStepTimeTv,
      @NonNull TextView mMaxStepTv, @NonNull FrameLayout mMaxSzBloodPressureLayout,
      @NonNull TextView mMaxSzBloodPressureTimeTv, @NonNull TextView mMaxSzBloodPressureTv,
      @NonNull FrameLayout mMinBloodLayout, @NonNull TextView mMinBloodTimeTv,
      @NonNull TextView mMinBloodTv, @NonNull FrameLayout mMinHeartLayout,
      @NonNull TextView mMinHeartTimeTv, @NonNull TextView mMinHeartTv,
      @NonNull FrameLayout mMinSsBloodPressureLayout,
      @NonNull TextView mMinSsBloodPressureTimeTv, @NonNull TextView mMinSsBloodPressureTv,
      @NonNull FrameLayout mMinStepLayout, @NonNull TextView mMinStepTimeTv,
      @NonNull TextView mMinStepTv, @NonNull FrameLayout mMinSzBloodPressureLayout,
      @NonNull TextView mMinSzBloodPressureTimeTv, @NonNull TextView mMinSzBloodPressureTv,
      @NonNull TextView mMonthTv, @NonNull TextView mPromoteTv,
      @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull TextView mSsBloodPressureTv,
      @NonNull TextView mSzBloodPressureTv, @NonNull ConstraintLayout mTimeLayout,
      @NonNull TextView mWeekTv, @NonNull TextView textView37, @NonNull TextView textView38,
      @NonNull TextView textView39, @NonNull TextView textView40, @NonNull TextView textView41,
      @NonNull TextView textView42, @NonNull View timeLineView) {
    // Each assignment only stores a reference; no view is changed, so building the binding has no
    // effect on what is shown.
    this.rootView = rootView;
    this.l1 = l1;
    this.mAverageBloodTv = mAverageBloodTv;
    this.mAverageHeartTv = mAverageHeartTv;
    this.mAverageStepTv = mAverageStepTv;
    this.mExpressTv = mExpressTv;
    this.mFraudTv = mFraudTv;
    this.mHarassTv = mHarassTv;
    this.mMaxBloodLayout = mMaxBloodLayout;
    this.mMaxBloodTimeTv = mMaxBloodTimeTv;
    this.mMaxBloodTv = mMaxBloodTv;
    this.mMaxHeartLayout = mMaxHeartLayout;
    this.mMaxHeartTimeTv = mMaxHeartTimeTv;
    this.mMaxHeartTv = mMaxHeartTv;
    this.mMaxSsBloodPressureLayout = mMaxSsBloodPressureLayout;
    this.mMaxSsBloodPressureTimeTv = mMaxSsBloodPressureTimeTv;
    this.mMaxSsBloodPressureTv = mMaxSsBloodPressureTv;
    this.mMaxStepLayout = mMaxStepLayout;
    this.mMaxStepTimeTv = mMaxStepTimeTv;
    this.mMaxStepTv = mMaxStepTv;
    this.mMaxSzBloodPressureLayout = mMaxSzBloodPressureLayout;
    this.mMaxSzBloodPressureTimeTv = mMaxSzBloodPressureTimeTv;
    this.mMaxSzBloodPressureTv = mMaxSzBloodPressureTv;
    this.mMinBloodLayout = mMinBloodLayout;
    this.mMinBloodTimeTv = mMinBloodTimeTv;
    this.mMinBloodTv = mMinBloodTv;
    this.mMinHeartLayout = mMinHeartLayout;
    this.mMinHeartTimeTv = mMinHeartTimeTv;
    this.mMinHeartTv = mMinHeartTv;
    this.mMinSsBloodPressureLayout = mMinSsBloodPressureLayout;
    this.mMinSsBloodPressureTimeTv = mMinSsBloodPressureTimeTv;
    this.mMinSsBloodPressureTv = mMinSsBloodPressureTv;
    this.mMinStepLayout = mMinStepLayout;
    this.mMinStepTimeTv = mMinStepTimeTv;
    this.mMinStepTv = mMinStepTv;
    this.mMinSzBloodPressureLayout = mMinSzBloodPressureLayout;
    this.mMinSzBloodPressureTimeTv = mMinSzBloodPressureTimeTv;
    this.mMinSzBloodPressureTv = mMinSzBloodPressureTv;
    this.mMonthTv = mMonthTv;
    this.mPromoteTv = mPromoteTv;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.mSsBloodPressureTv = mSsBloodPressureTv;
    this.mSzBloodPressureTv = mSzBloodPressureTv;
    this.mTimeLayout = mTimeLayout;
    this.mWeekTv = mWeekTv;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.timeLineView = timeLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call: the view that bind received, held in the field
    // rather than copied.
    return rootView;
  }

  @NonNull
  public static HealthWeeklyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is inflated without
    // parent-derived layout params and is not added to any view group; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthWeeklyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it,
    // while attachToRoot is always false. Attaching is done separately below, so root stays the
    // layout's own root; with attachToRoot true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.health_weekly_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws for a missing id the inflated view has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any inflated view, not just one from inflate; it must be a ConstraintLayout that
   * contains every id below, or the call throws.
   */
  @NonNull
  public static HealthWeeklyFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block turns every failed lookup into a single exit: break jumps past the return
    // to the error path, with id still holding the id that was being searched.
    missingId: {
      id = R.id.l1;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when nothing matches. Its generic result is cast to the declared local type,
      // so a match of the wrong class throws ClassCastException here rather than the missing-view
      // error.
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      // Checks stop at the first missing view, so if several ids are absent only the earliest in
      // this order is reported; for example, with mExpressTv and textView40 both missing, the
      // message names mExpressTv.
      if (l1 == null) {
        break missingId;
      }

      id = R.id.mAverageBloodTv;
      TextView mAverageBloodTv = ViewBindings.findChildViewById(rootView, id);
      if (mAverageBloodTv == null) {
        break missingId;
      }

      id = R.id.mAverageHeartTv;
      TextView mAverageHeartTv = ViewBindings.findChildViewById(rootView, id);
      if (mAverageHeartTv == null) {
        break missingId;
      }

      id = R.id.mAverageStepTv;
      TextView mAverageStepTv = ViewBindings.findChildViewById(rootView, id);
      if (mAverageStepTv == null) {
        break missingId;
      }

      id = R.id.mExpressTv;
      TextView mExpressTv = ViewBindings.findChildViewById(rootView, id);
      if (mExpressTv == null) {
        break missingId;
      }

      id = R.id.mFraudTv;
      TextView mFraudTv = ViewBindings.findChildViewById(rootView, id);
      if (mFraudTv == null) {
        break missingId;
      }

      id = R.id.mHarassTv;
      TextView mHarassTv = ViewBindings.findChildViewById(rootView, id);
      if (mHarassTv == null) {
        break missingId;
      }

      id = R.id.mMaxBloodLayout;
      FrameLayout mMaxBloodLayout = ViewBindings.findChildViewById(rootView, id);
      if (mMaxBloodLayout == null) {
        break missingId;
      }

      // Example: if mMaxBloodLayout exists but mMaxBloodTimeTv is missing, this lookup returns
      // null, id is left at R.id.mMaxBloodTimeTv, and the exception names that id.
      id = R.id.mMaxBloodTimeTv;
      TextView mMaxBloodTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mMaxBloodTimeTv == null) {
        break missingId;
      }

      id = R.id.mMaxBloodTv;
      TextView mMaxBloodTv = ViewBindings.findChildViewById(rootView, id);
      if (mMaxBloodTv == null) {
        break missingId;
      }

      id = R.id.mMaxHeartLayout;
      FrameLayout mMaxHeartLayout = ViewBindings.findChildViewById(rootView, id);
      if (mMaxHeartLayout == null) {
        break missingId;
      }

      id = R.id.mMaxHeartTimeTv;
      TextView mMaxHeartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mMaxHeartTimeTv == null) {
        break missingId;
      }

      id = R.id.mMaxHeartTv;
      TextView mMaxHeartTv = ViewBindings.findChildViewById(rootView, id);
      if (mMaxHeartTv == null) {
        break missingId;
      }

      id = R.id.mMaxSsBloodPressureLayout;
      FrameLayout mMaxSsBloodPressureLayout = ViewBindings.findChildViewById(rootView, id);
      if (mMaxSsBloodPressureLayout == null) {
        break missingId;
      }

      id = R.id.mMaxSsBloodPressureTimeTv;
      TextView mMaxSsBloodPressureTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mMaxSsBloodPressureTimeTv == null) {
        break missingId;
      }

      id = R.id.mMaxSsBloodPressureTv;
      TextView mMaxSsBloodPressureTv = ViewBindings.findChildViewById(rootView, id);
      if (mMaxSsBloodPressureTv == null) {
        break missingId;
      }

      id = R.id.mMaxStepLayout;
      FrameLayout mMaxStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (mMaxStepLayout == null) {
        break missingId;
      }

      id = R.id.mMaxStepTimeTv;
      TextView mMaxStepTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mMaxStepTimeTv == null) {
        break missingId;
      }

      id = R.id.mMaxStepTv;
      TextView mMaxStepTv = ViewBindings.findChildViewById(rootView, id);
      if (mMaxStepTv == null) {
        break missingId;
      }

      id = R.id.mMaxSzBloodPressureLayout;
      FrameLayout mMaxSzBloodPressureLayout = ViewBindings.findChildViewById(rootView, id);
      if (mMaxSzBloodPressureLayout == null) {
        break missingId;
      }

      id = R.id.mMaxSzBloodPressureTimeTv;
      TextView mMaxSzBloodPressureTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mMaxSzBloodPressureTimeTv == null) {
        break missingId;
      }

      id = R.id.mMaxSzBloodPressureTv;
      TextView mMaxSzBloodPressureTv = ViewBindings.findChildViewById(rootView, id);
      if (mMaxSzBloodPressureTv == null) {
        break missingId;
      }

      // The Min lookups mirror the Max lookups above in the same Blood, Heart, SsBloodPressure,
      // Step, SzBloodPressure order, and that order decides which missing id is reported first
      // within each group.
      id = R.id.mMinBloodLayout;
      FrameLayout mMinBloodLayout = ViewBindings.findChildViewById(rootView, id);
      if (mMinBloodLayout == null) {
        break missingId;
      }

      id = R.id.mMinBloodTimeTv;
      TextView mMinBloodTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mMinBloodTimeTv == null) {
        break missingId;
      }

      id = R.id.mMinBloodTv;
      TextView mMinBloodTv = ViewBindings.findChildViewById(rootView, id);
      if (mMinBloodTv == null) {
        break missingId;
      }

      id = R.id.mMinHeartLayout;
      FrameLayout mMinHeartLayout = ViewBindings.findChildViewById(rootView, id);
      if (mMinHeartLayout == null) {
        break missingId;
      }

      id = R.id.mMinHeartTimeTv;
      TextView mMinHeartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mMinHeartTimeTv == null) {
        break missingId;
      }

      id = R.id.mMinHeartTv;
      TextView mMinHeartTv = ViewBindings.findChildViewById(rootView, id);
      if (mMinHeartTv == null) {
        break missingId;
      }

      id = R.id.mMinSsBloodPressureLayout;
      FrameLayout mMinSsBloodPressureLayout = ViewBindings.findChildViewById(rootView, id);
      if (mMinSsBloodPressureLayout == null) {
        break missingId;
      }

      id = R.id.mMinSsBloodPressureTimeTv;
      TextView mMinSsBloodPressureTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mMinSsBloodPressureTimeTv == null) {
        break missingId;
      }

      id = R.id.mMinSsBloodPressureTv;
      TextView mMinSsBloodPressureTv = ViewBindings.findChildViewById(rootView, id);
      if (mMinSsBloodPressureTv == null) {
        break missingId;
      }

      id = R.id.mMinStepLayout;
      FrameLayout mMinStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (mMinStepLayout == null) {
        break missingId;
      }

      id = R.id.mMinStepTimeTv;
      TextView mMinStepTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mMinStepTimeTv == null) {
        break missingId;
      }

      id = R.id.mMinStepTv;
      TextView mMinStepTv = ViewBindings.findChildViewById(rootView, id);
      if (mMinStepTv == null) {
        break missingId;
      }

      id = R.id.mMinSzBloodPressureLayout;
      FrameLayout mMinSzBloodPressureLayout = ViewBindings.findChildViewById(rootView, id);
      if (mMinSzBloodPressureLayout == null) {
        break missingId;
      }

      id = R.id.mMinSzBloodPressureTimeTv;
      TextView mMinSzBloodPressureTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mMinSzBloodPressureTimeTv == null) {
        break missingId;
      }

      id = R.id.mMinSzBloodPressureTv;
      TextView mMinSzBloodPressureTv = ViewBindings.findChildViewById(rootView, id);
      if (mMinSzBloodPressureTv == null) {
        break missingId;
      }

      id = R.id.mMonthTv;
      TextView mMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (mMonthTv == null) {
        break missingId;
      }

      id = R.id.mPromoteTv;
      TextView mPromoteTv = ViewBindings.findChildViewById(rootView, id);
      if (mPromoteTv == null) {
        break missingId;
      }

      // A view found under this id that is not a SmartRefreshLayout fails with ClassCastException,
      // not with the NullPointerException used for missing views.
      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mSsBloodPressureTv;
      TextView mSsBloodPressureTv = ViewBindings.findChildViewById(rootView, id);
      if (mSsBloodPressureTv == null) {
        break missingId;
      }

      id = R.id.mSzBloodPressureTv;
      TextView mSzBloodPressureTv = ViewBindings.findChildViewById(rootView, id);
      if (mSzBloodPressureTv == null) {
        break missingId;
      }

      id = R.id.mTimeLayout;
      ConstraintLayout mTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTimeLayout == null) {
        break missingId;
      }

      id = R.id.mWeekTv;
      TextView mWeekTv = ViewBindings.findChildViewById(rootView, id);
      if (mWeekTv == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      // Last lookup: getting past it means every required view was found and none of the locals
      // passed below is null.
      id = R.id.timeLineView;
      View timeLineView = ViewBindings.findChildViewById(rootView, id);
      if (timeLineView == null) {
        break missingId;
      }

      // The cast of rootView happens only after every child was found, so a root that is not a
      // ConstraintLayout throws ClassCastException only when all ids are present.
      return new HealthWeeklyFragmentBinding((ConstraintLayout) rootView, l1, mAverageBloodTv,
          mAverageHeartTv, mAverageStepTv, mExpressTv, mFraudTv, mHarassTv, mMaxBloodLayout,
          mMaxBloodTimeTv, mMaxBloodTv, mMaxHeartLayout, mMaxHeartTimeTv, mMaxHeartTv,
          mMaxSsBloodPressureLayout, mMaxSsBloodPressureTimeTv, mMaxSsBloodPressureTv,
          mMaxStepLayout, mMaxStepTimeTv, mMaxStepTv, mMaxSzBloodPressureLayout,
          mMaxSzBloodPressureTimeTv, mMaxSzBloodPressureTv, mMinBloodLayout, mMinBloodTimeTv,
          mMinBloodTv, mMinHeartLayout, mMinHeartTimeTv, mMinHeartTv, mMinSsBloodPressureLayout,
          mMinSsBloodPressureTimeTv, mMinSsBloodPressureTv, mMinStepLayout, mMinStepTimeTv,
          mMinStepTv, mMinSzBloodPressureLayout, mMinSzBloodPressureTimeTv, mMinSzBloodPressureTv,
          mMonthTv, mPromoteTv, mSmartRefreshLayout, mSsBloodPressureTv, mSzBloodPressureTv,
          mTimeLayout, mWeekTv, textView37, textView38, textView39, textView40, textView41,
          textView42, timeLineView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in the package:type/entry form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never receive a partly bound
    // object; they can only catch the exception or let it propagate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
