/*
 * Inflates the sc_activity_upload_contact layout and binds its LinearLayout root to five required
 * children: a RecyclerView, an AnimButton, a SmartRefreshLayout and two TextViews. inflate()
 * creates the tree and optionally attaches it. bind() finds each child by id and builds the
 * binding only if all five exist; otherwise it throws a NullPointerException that names the
 * missing id.
 */
package com.mellalia.synccontacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.synccontacts.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Android View Binding
 *
 */

public final class ScActivityUploadContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mContactRv;

  @NonNull
  public final AnimButton mOkBt;

  @NonNull
  public final SmartRefreshLayout mSLayout;

  @NonNull
  public final TextView mTopTv;

  @NonNull
  public final TextView mUserNameTv;

  private ScActivityUploadContactBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mContactRv, @NonNull AnimButton mOkBt,
      @NonNull SmartRefreshLayout mSLayout, @NonNull TextView mTopTv,
      @NonNull TextView mUserNameTv) {
    this.rootView = rootView;
    this.mContactRv = mContactRv;
    this.mOkBt = mOkBt;
    this.mSLayout = mSLayout;
    this.mTopTv = mTopTv;
    this.mUserNameTv = mUserNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScActivityUploadContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScActivityUploadContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a parent with attach false gives the root layout params from that parent
    // while still returning the root itself for bind().
    View root = inflater.inflate(R.layout.sc_activity_upload_contact, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a view added here cannot be added to another container unless it
      // is first removed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScActivityUploadContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Trace: when mTopTv is missing, mContactRv, mOkBt and mSLayout are found, id is set to
    // R.id.mTopTv, and the break skips the constructor call.
    missingId: {
      id = R.id.mContactRv;
      RecyclerView mContactRv = ViewBindings.findChildViewById(rootView, id);
      if (mContactRv == null) {
        break missingId;
      }

      id = R.id.mOkBt;
      AnimButton mOkBt = ViewBindings.findChildViewById(rootView, id);
      if (mOkBt == null) {
        break missingId;
      }

      id = R.id.mSLayout;
      SmartRefreshLayout mSLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSLayout == null) {
        break missingId;
      }

      id = R.id.mTopTv;
      TextView mTopTv = ViewBindings.findChildViewById(rootView, id);
      if (mTopTv == null) {
        break missingId;
      }

      id = R.id.mUserNameTv;
      TextView mUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mUserNameTv == null) {
        break missingId;
      }

      return new ScActivityUploadContactBinding((LinearLayout) rootView, mContactRv, mOkBt,
          mSLayout, mTopTv, mUserNameTv);
    }
    // The resource name, not the raw int, goes into the message so the missing view can be located
    // in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
