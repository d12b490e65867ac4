/*
 * Gives typed access to the view_refresh_item_footer_no_more_data layout, meaning its root
 * FrameLayout and the TextView with id tv_state. Both inflate overloads build the view tree and
 * pass it to bind. bind can also wrap a tree inflated elsewhere, and it throws when tv_state is
 * not found beneath the root.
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

import com.mellalia.family.R;

public final class ViewRefreshItemFooterNoMoreDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvState;

  private ViewRefreshItemFooterNoMoreDataBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRefreshItemFooterNoMoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRefreshItemFooterNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true would return parent instead of the new
    // root. When parent is given, it still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.view_refresh_item_footer_no_more_data, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws. The
      // one-argument overload passes null and false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRefreshItemFooterNoMoreDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewRefreshItemFooterNoMoreDataBinding((FrameLayout) rootView, tvState);
    }
    // id still holds R.id.tv_state here, the only lookup, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
