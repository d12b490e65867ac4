/*
 * Binds R.layout.view_sync_contact_tip: a FrameLayout root plus seven children found by id, namely
 * a CheckBox, three LinearLayouts, two AnimButtons and a TextView. The root is also stored as
 * sctMSyncContactTipView. bind checks the children in a fixed order and throws a
 * NullPointerException naming the first missing id. A root of the wrong type instead fails with
 * ClassCastException at a fixed point in that order.
 */
package com.mellalia.synccontacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.synccontacts.R;

public final class ViewSyncContactTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout mWriteConfirmLayout;

  @NonNull
  public final CheckBox sctMAskCb;

  @NonNull
  public final LinearLayout sctMContactConfirmView;

  @NonNull
  public final LinearLayout sctMNotAskAgainBt;

  /**
   * This field is the root cast to FrameLayout, so it and getRoot return the same object.
   */
  @NonNull
  public final FrameLayout sctMSyncContactTipView;

  @NonNull
  public final AnimButton sctMTipCancelBt;

  @NonNull
  public final AnimButton sctMTipOkBt;

  @NonNull
  public final TextView sctMTipTitleTv;

  /**
   * Private; only bind creates instances, and it passes each child only after a null check.
   */
  private ViewSyncContactTipBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout mWriteConfirmLayout, @NonNull CheckBox sctMAskCb,
      @NonNull LinearLayout sctMContactConfirmView, @NonNull LinearLayout sctMNotAskAgainBt,
      @NonNull FrameLayout sctMSyncContactTipView, @NonNull AnimButton sctMTipCancelBt,
      @NonNull AnimButton sctMTipOkBt, @NonNull TextView sctMTipTitleTv) {
    this.rootView = rootView;
    this.mWriteConfirmLayout = mWriteConfirmLayout;
    this.sctMAskCb = sctMAskCb;
    this.sctMContactConfirmView = sctMContactConfirmView;
    this.sctMNotAskAgainBt = sctMNotAskAgainBt;
    this.sctMSyncContactTipView = sctMSyncContactTipView;
    this.sctMTipCancelBt = sctMTipCancelBt;
    this.sctMTipOkBt = sctMTipOkBt;
    this.sctMTipTitleTv = sctMTipTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSyncContactTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSyncContactTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while inflating; the addView call below attaches
    // the root when requested.
    View root = inflater.inflate(R.layout.view_sync_contact_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSyncContactTipBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its id.
    int id;
    // The lookups run in the order mWriteConfirmLayout, sct_mAskCb, sct_mContactConfirmView,
    // sct_mNotAskAgainBt, sct_mTipCancelBt, sct_mTipOkBt, sct_mTipTitleTv. Only the first missing
    // one is reported. For example, if sct_mAskCb and sct_mTipOkBt are both absent, the message
    // names sct_mAskCb.
    missingId: {
      id = R.id.mWriteConfirmLayout;
      LinearLayout mWriteConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (mWriteConfirmLayout == null) {
        break missingId;
      }

      id = R.id.sct_mAskCb;
      CheckBox sctMAskCb = ViewBindings.findChildViewById(rootView, id);
      if (sctMAskCb == null) {
        break missingId;
      }

      id = R.id.sct_mContactConfirmView;
      LinearLayout sctMContactConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (sctMContactConfirmView == null) {
        break missingId;
      }

      id = R.id.sct_mNotAskAgainBt;
      LinearLayout sctMNotAskAgainBt = ViewBindings.findChildViewById(rootView, id);
      if (sctMNotAskAgainBt == null) {
        break missingId;
      }

      // The cast falls after four lookups. A non-FrameLayout root therefore throws
      // ClassCastException once those four are found, before the last three ids are checked.
      FrameLayout sctMSyncContactTipView = (FrameLayout) rootView;

      id = R.id.sct_mTipCancelBt;
      AnimButton sctMTipCancelBt = ViewBindings.findChildViewById(rootView, id);
      if (sctMTipCancelBt == null) {
        break missingId;
      }

      id = R.id.sct_mTipOkBt;
      AnimButton sctMTipOkBt = ViewBindings.findChildViewById(rootView, id);
      if (sctMTipOkBt == null) {
        break missingId;
      }

      id = R.id.sct_mTipTitleTv;
      TextView sctMTipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sctMTipTitleTv == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as sctMSyncContactTipView.
      return new ViewSyncContactTipBinding((FrameLayout) rootView, mWriteConfirmLayout, sctMAskCb,
          sctMContactConfirmView, sctMNotAskAgainBt, sctMSyncContactTipView, sctMTipCancelBt,
          sctMTipOkBt, sctMTipTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
