/*
 * Binds dialog_parent_progress, a FrameLayout holding a LottieAnimationView and a TextView. The
 * inflate methods pass the new tree to bind, which requires both ids and throws naming the first
 * one missing. Otherwise it returns a binding whose fields are all non-null.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mellalia.family.R;

public final class DialogParentProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be a LottieAnimationView or a subclass, otherwise bind throws a ClassCastException at
   * this lookup.
   */
  @NonNull
  public final LottieAnimationView mLoadingLav;

  @NonNull
  public final TextView mLoadingTv;

  private DialogParentProgressBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView mLoadingLav, @NonNull TextView mLoadingTv) {
    this.rootView = rootView;
    this.mLoadingLav = mLoadingLav;
    this.mLoadingTv = mLoadingTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. Attaching is manual and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_parent_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParentProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Checked before mLoadingTv, so if both are absent, the error names mLoadingLav.
      id = R.id.mLoadingLav;
      LottieAnimationView mLoadingLav = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingLav == null) {
        break missingId;
      }

      id = R.id.mLoadingTv;
      TextView mLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingTv == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with a ClassCastException if the layout root has
      // another class.
      return new DialogParentProgressBinding((FrameLayout) rootView, mLoadingLav, mLoadingTv);
    }
    // id holds the lookup that failed when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
