/*
 * Inflates a loading layout rooted in a ConstraintLayout and binds its Lottie animation view and
 * its text view. Both inflate overloads end in bind. bind looks up the two children in turn and,
 * on the first miss, throws NullPointerException naming that resource.
 */
package com.mellalia.basiclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mellalia.basiclibrary.R;

public final class ScDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView mLoadingPb;

  @NonNull
  public final TextView mLoadingTv;

  private ScDialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView mLoadingPb, @NonNull TextView mLoadingTv) {
    this.rootView = rootView;
    this.mLoadingPb = mLoadingPb;
    this.mLoadingTv = mLoadingTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScDialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mLoadingPb;
      // The animation view is checked first, so if both views are missing, the message names only
      // the animation view's ID.
      LottieAnimationView mLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingPb == null) {
        break missingId;
      }

      id = R.id.mLoadingTv;
      TextView mLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingTv == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new ScDialogLoadingBinding((ConstraintLayout) rootView, mLoadingPb, mLoadingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
