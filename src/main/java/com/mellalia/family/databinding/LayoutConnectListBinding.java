/*
 * Inflates or wraps layout_connect_list and returns a binding holding its text view and
 * RecyclerView, both found under a LinearLayout root. The two inflate overloads differ only in
 * whether a parent is supplied. Each builds the tree detached and calls bind, which verifies the
 * children before any binding is returned.
 */
package com.mellalia.family.databinding;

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

import com.mellalia.family.R;

public final class LayoutConnectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mCancelTv;

  @NonNull
  public final RecyclerView mListLayout;

  private LayoutConnectListBinding(@NonNull LinearLayout rootView, @NonNull TextView mCancelTv,
      @NonNull RecyclerView mListLayout) {
    this.rootView = rootView;
    this.mCancelTv = mCancelTv;
    this.mListLayout = mListLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the view handed to bind is the layout's own root
    // even when a parent is given; with true, the parent would be returned instead.
    View root = inflater.inflate(R.layout.layout_connect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectListBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first required view that is not found.
    int id;
    missingId: {
      id = R.id.mCancelTv;
      TextView mCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (mCancelTv == null) {
        break missingId;
      }

      id = R.id.mListLayout;
      // mListLayout is looked up only after mCancelTv has been found, so a tree missing both
      // reports mCancelTv.
      RecyclerView mListLayout = ViewBindings.findChildViewById(rootView, id);
      if (mListLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the getRoot return type.
      return new LayoutConnectListBinding((LinearLayout) rootView, mCancelTv, mListLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
