/*
 * Binds R.layout.sc_view_state_loading: its LinearLayout root and one ImageView found by id. The
 * root is exposed twice, through getRoot and the rootLl field. bind throws a NullPointerException
 * naming the id when the image view is absent.
 */
package com.mellalia.synccontacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.synccontacts.R;

public final class ScViewStateLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingView;

  /**
   * Holds the same object as rootView; bind casts the root for it and does no lookup.
   */
  @NonNull
  public final LinearLayout rootLl;

  private ScViewStateLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView loadingView,
      @NonNull LinearLayout rootLl) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rootLl = rootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScViewStateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScViewStateLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params for that parent; the
    // addView below is what actually attaches it.
    View root = inflater.inflate(R.layout.sc_view_state_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScViewStateLoadingBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its id.
    int id;
    // loadingView is the only id looked up, so a break here always reports R.id.loadingView.
    missingId: {
      id = R.id.loadingView;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // No id check applies to this field: it is the root cast to LinearLayout. A root of another
      // type throws ClassCastException here, after loadingView has been found.
      LinearLayout rootLl = (LinearLayout) rootView;

      return new ScViewStateLoadingBinding((LinearLayout) rootView, loadingView, rootLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
