/*
 * Inflates the sc_item_list_contact_show layout and binds its ConstraintLayout root to two
 * required TextViews, mItemTv and mPhoneTv. inflate() builds and optionally attaches the tree.
 * bind() returns a binding only when both ids resolve; otherwise it throws a NullPointerException
 * that names the missing one.
 */
package com.mellalia.synccontacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.synccontacts.R;

/**
 * Android View Binding
 *
 */

public final class ScItemListContactShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mItemTv;

  @NonNull
  public final TextView mPhoneTv;

  private ScItemListContactShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mItemTv, @NonNull TextView mPhoneTv) {
    this.rootView = rootView;
    this.mItemTv = mItemTv;
    this.mPhoneTv = mPhoneTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemListContactShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemListContactShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root, not the parent; attaching
    // happens below when it is asked for.
    View root = inflater.inflate(R.layout.sc_item_list_contact_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemListContactShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // mItemTv is checked first, so if both views are absent the message names only R.id.mItemTv.
    missingId: {
      id = R.id.mItemTv;
      TextView mItemTv = ViewBindings.findChildViewById(rootView, id);
      if (mItemTv == null) {
        break missingId;
      }

      id = R.id.mPhoneTv;
      TextView mPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (mPhoneTv == null) {
        break missingId;
      }

      return new ScItemListContactShowBinding((ConstraintLayout) rootView, mItemTv, mPhoneTv);
    }
    // The message uses the full resource name of the id that was left in id when break ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
