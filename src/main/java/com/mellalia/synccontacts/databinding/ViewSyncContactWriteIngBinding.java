/*
 * Binds R.layout.view_sync_contact_write_ing: a FrameLayout root plus eight children found by id,
 * namely a LottieAnimationView, two TextViews, three LinearLayouts and two AnimButtons. The root
 * is also stored as mSyncContactWriteingView. Both inflate overloads end in bind. bind walks the
 * ids in a fixed order and throws a NullPointerException naming the first one not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.synccontacts.R;

public final class ViewSyncContactWriteIngBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the Lottie library's LottieAnimationView, so the view with id mLoadingPb must be of
   * that type.
   */
  @NonNull
  public final LottieAnimationView mLoadingPb;

  @NonNull
  public final TextView mLoadingTv;

  @NonNull
  public final LinearLayout mLoadingView;

  @NonNull
  public final LinearLayout mResultLayout;

  /**
   * This is the root itself rather than a child, so it and getRoot refer to one object.
   */
  @NonNull
  public final FrameLayout mSyncContactWriteingView;

  @NonNull
  public final AnimButton mWriteCancelBt;

  @NonNull
  public final LinearLayout mWriteConfirmLayout;

  @NonNull
  public final AnimButton mWriteOkBt;

  @NonNull
  public final TextView mWriteTv;

  /**
   * Private; instances come only from bind, which has checked every child before calling this.
   */
  private ViewSyncContactWriteIngBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView mLoadingPb, @NonNull TextView mLoadingTv,
      @NonNull LinearLayout mLoadingView, @NonNull LinearLayout mResultLayout,
      @NonNull FrameLayout mSyncContactWriteingView, @NonNull AnimButton mWriteCancelBt,
      @NonNull LinearLayout mWriteConfirmLayout, @NonNull AnimButton mWriteOkBt,
      @NonNull TextView mWriteTv) {
    this.rootView = rootView;
    this.mLoadingPb = mLoadingPb;
    this.mLoadingTv = mLoadingTv;
    this.mLoadingView = mLoadingView;
    this.mResultLayout = mResultLayout;
    this.mSyncContactWriteingView = mSyncContactWriteingView;
    this.mWriteCancelBt = mWriteCancelBt;
    this.mWriteConfirmLayout = mWriteConfirmLayout;
    this.mWriteOkBt = mWriteOkBt;
    this.mWriteTv = mWriteTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSyncContactWriteIngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSyncContactWriteIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root that parent's layout params, and
    // the attach happens through addView below.
    View root = inflater.inflate(R.layout.view_sync_contact_write_ing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSyncContactWriteIngBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its id.
    int id;
    // The ids are tried in the order mLoadingPb, mLoadingTv, mLoadingView, mResultLayout,
    // mWriteCancelBt, mWriteConfirmLayout, mWriteOkBt, mWriteTv. id always holds the one just
    // tried, so the first failure is the one named. For example, a layout lacking mWriteOkBt and
    // mWriteTv reports mWriteOkBt.
    missingId: {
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

      id = R.id.mLoadingView;
      LinearLayout mLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingView == null) {
        break missingId;
      }

      id = R.id.mResultLayout;
      LinearLayout mResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (mResultLayout == null) {
        break missingId;
      }

      // The cast runs after the first four lookups. A non-FrameLayout root therefore throws
      // ClassCastException here before the remaining four ids are checked.
      FrameLayout mSyncContactWriteingView = (FrameLayout) rootView;

      id = R.id.mWriteCancelBt;
      AnimButton mWriteCancelBt = ViewBindings.findChildViewById(rootView, id);
      if (mWriteCancelBt == null) {
        break missingId;
      }

      id = R.id.mWriteConfirmLayout;
      LinearLayout mWriteConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (mWriteConfirmLayout == null) {
        break missingId;
      }

      id = R.id.mWriteOkBt;
      AnimButton mWriteOkBt = ViewBindings.findChildViewById(rootView, id);
      if (mWriteOkBt == null) {
        break missingId;
      }

      id = R.id.mWriteTv;
      TextView mWriteTv = ViewBindings.findChildViewById(rootView, id);
      if (mWriteTv == null) {
        break missingId;
      }

      // The root is passed both as rootView and as mSyncContactWriteingView, so both fields refer
      // to one object.
      return new ViewSyncContactWriteIngBinding((FrameLayout) rootView, mLoadingPb, mLoadingTv,
          mLoadingView, mResultLayout, mSyncContactWriteingView, mWriteCancelBt, mWriteConfirmLayout,
          mWriteOkBt, mWriteTv);
    }
    // getResourceName turns the integer id into a full resource name of the form package:id/entry,
    // which makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
