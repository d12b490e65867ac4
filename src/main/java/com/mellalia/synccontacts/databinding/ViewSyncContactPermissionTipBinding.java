/*
 * Binds R.layout.view_sync_contact_permission_tip: a LinearLayout root, two AnimButtons, a
 * TextView and a nested LinearLayout, all found by id. The root is also exposed as
 * mSyncContactPermissionView. bind resolves the children in field order and throws at the first id
 * it cannot find. The root cast happens partway through that sequence.
 */
package com.mellalia.synccontacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.synccontacts.R;

public final class ViewSyncContactPermissionTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimButton mPermissionCancelBt;

  @NonNull
  public final AnimButton mPermissionOkBt;

  /**
   * This is the root view itself, not a looked-up child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout mSyncContactPermissionView;

  @NonNull
  public final TextView mTipTitleTv;

  @NonNull
  public final LinearLayout mWriteConfirmLayout;

  private ViewSyncContactPermissionTipBinding(@NonNull LinearLayout rootView,
      @NonNull AnimButton mPermissionCancelBt, @NonNull AnimButton mPermissionOkBt,
      @NonNull LinearLayout mSyncContactPermissionView, @NonNull TextView mTipTitleTv,
      @NonNull LinearLayout mWriteConfirmLayout) {
    this.rootView = rootView;
    this.mPermissionCancelBt = mPermissionCancelBt;
    this.mPermissionOkBt = mPermissionOkBt;
    this.mSyncContactPermissionView = mSyncContactPermissionView;
    this.mTipTitleTv = mTipTitleTv;
    this.mWriteConfirmLayout = mWriteConfirmLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSyncContactPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSyncContactPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; attaching is left to addView so the
    // result can be bound either way.
    View root = inflater.inflate(R.layout.view_sync_contact_permission_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSyncContactPermissionTipBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its id.
    int id;
    // The lookups run in the order mPermissionCancelBt, mPermissionOkBt, mTipTitleTv,
    // mWriteConfirmLayout. The id of the first missing one is kept for the message. For example, a
    // layout lacking only mTipTitleTv is reported as that id, after both buttons have been found.
    missingId: {
      id = R.id.mPermissionCancelBt;
      AnimButton mPermissionCancelBt = ViewBindings.findChildViewById(rootView, id);
      if (mPermissionCancelBt == null) {
        break missingId;
      }

      id = R.id.mPermissionOkBt;
      AnimButton mPermissionOkBt = ViewBindings.findChildViewById(rootView, id);
      if (mPermissionOkBt == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a LinearLayout throws
      // ClassCastException once the two buttons are found, even if mTipTitleTv or
      // mWriteConfirmLayout is also missing.
      LinearLayout mSyncContactPermissionView = (LinearLayout) rootView;

      id = R.id.mTipTitleTv;
      TextView mTipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTipTitleTv == null) {
        break missingId;
      }

      id = R.id.mWriteConfirmLayout;
      LinearLayout mWriteConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (mWriteConfirmLayout == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as mSyncContactPermissionView, so both fields
      // refer to one object.
      return new ViewSyncContactPermissionTipBinding((LinearLayout) rootView, mPermissionCancelBt,
          mPermissionOkBt, mSyncContactPermissionView, mTipTitleTv, mWriteConfirmLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
