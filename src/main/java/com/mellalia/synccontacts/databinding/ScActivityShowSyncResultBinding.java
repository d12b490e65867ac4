/*
 * Inflates the sc_activity_show_sync_result layout and binds its FrameLayout root plus eight
 * required children: two AnimButtons, two LinearLayouts, a LottieAnimationView, two TextViews and
 * a ConstraintLayout. Control runs from inflate() to bind(), which finds each child by id in a
 * fixed order and builds the object only when all are present, so every public field of a returned
 * binding is non-null. A missing child ends binding with a NullPointerException naming its
 * resource id, and the binding keeps no state beyond these final references.
 */
package com.mellalia.synccontacts.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.synccontacts.R;

/**
 * Android View Binding
 *
 */

public final class ScActivityShowSyncResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AnimButton mCancelBt;

  @NonNull
  public final LinearLayout mLoadingLayout;

  @NonNull
  public final LottieAnimationView mLoadingPb;

  @NonNull
  public final TextView mLoadingTv;

  @NonNull
  public final LinearLayout mMenuLayout;

  @NonNull
  public final AnimButton mOkBt;

  @NonNull
  public final ConstraintLayout mResultLayout;

  @NonNull
  public final TextView mTipTv;

  private ScActivityShowSyncResultBinding(@NonNull FrameLayout rootView,
      @NonNull AnimButton mCancelBt, @NonNull LinearLayout mLoadingLayout,
      @NonNull LottieAnimationView mLoadingPb, @NonNull TextView mLoadingTv,
      @NonNull LinearLayout mMenuLayout, @NonNull AnimButton mOkBt,
      @NonNull ConstraintLayout mResultLayout, @NonNull TextView mTipTv) {
    this.rootView = rootView;
    this.mCancelBt = mCancelBt;
    this.mLoadingLayout = mLoadingLayout;
    this.mLoadingPb = mLoadingPb;
    this.mLoadingTv = mLoadingTv;
    this.mMenuLayout = mMenuLayout;
    this.mOkBt = mOkBt;
    this.mResultLayout = mResultLayout;
    this.mTipTv = mTipTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScActivityShowSyncResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to turn the root's layout_ attributes into
    // layout params, so the root gets them only when it is later added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScActivityShowSyncResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_activity_show_sync_result, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; adding after inflation keeps root as the
      // layout's own root, which bind() expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScActivityShowSyncResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // For example, if mOkBt is absent, the first five lookups succeed, id is left as R.id.mOkBt
    // when break runs, and the return below is skipped.
    missingId: {
      id = R.id.mCancelBt;
      AnimButton mCancelBt = ViewBindings.findChildViewById(rootView, id);
      if (mCancelBt == null) {
        break missingId;
      }

      id = R.id.mLoadingLayout;
      LinearLayout mLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingLayout == null) {
        break missingId;
      }

      id = R.id.mLoadingPb;
      LottieAnimationView mLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingPb == null) {
        break missingId;
      }

      id = R.id.mLoadingTv;
      TextView mLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingTv == null) {
        break missingId;
      }

      id = R.id.mMenuLayout;
      LinearLayout mMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (mMenuLayout == null) {
        break missingId;
      }

      id = R.id.mOkBt;
      AnimButton mOkBt = ViewBindings.findChildViewById(rootView, id);
      if (mOkBt == null) {
        break missingId;
      }

      id = R.id.mResultLayout;
      ConstraintLayout mResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (mResultLayout == null) {
        break missingId;
      }

      id = R.id.mTipTv;
      TextView mTipTv = ViewBindings.findChildViewById(rootView, id);
      if (mTipTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ScActivityShowSyncResultBinding((FrameLayout) rootView, mCancelBt, mLoadingLayout,
          mLoadingPb, mLoadingTv, mMenuLayout, mOkBt, mResultLayout, mTipTv);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable; an id with no name would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
