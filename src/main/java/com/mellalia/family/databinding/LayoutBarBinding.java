/*
 * Binds the layout_bar layout, a FrameLayout root with a BarView, a HorizontalScrollView and a
 * TableView beneath it, to typed fields. inflate hands the new root to bind, which looks up the
 * three children in order and throws, naming the first one that is missing.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;
import com.mellalia.family.ui.health.widget.BarView;
import com.mellalia.family.ui.health.widget.TableView;

public final class LayoutBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BarView mBarView;

  @NonNull
  public final HorizontalScrollView mHorizontalScrollView;

  @NonNull
  public final TableView mTableView;

  /**
   * Only bind calls this, after confirming that all three views were found.
   */
  private LayoutBarBinding(@NonNull FrameLayout rootView, @NonNull BarView mBarView,
      @NonNull HorizontalScrollView mHorizontalScrollView, @NonNull TableView mTableView) {
    this.rootView = rootView;
    this.mBarView = mBarView;
    this.mHorizontalScrollView = mHorizontalScrollView;
    this.mTableView = mTableView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root. A given parent only
    // supplies layout params, and addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.layout_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mBarView;
      // A view of another class under this id throws ClassCastException at this assignment.
      BarView mBarView = ViewBindings.findChildViewById(rootView, id);
      if (mBarView == null) {
        break missingId;
      }

      id = R.id.mHorizontalScrollView;
      HorizontalScrollView mHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.mTableView;
      TableView mTableView = ViewBindings.findChildViewById(rootView, id);
      if (mTableView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three lookups succeed.
      return new LayoutBarBinding((FrameLayout) rootView, mBarView, mHorizontalScrollView,
          mTableView);
    }
    // Names the id whose lookup failed; for example, if mBarView and mHorizontalScrollView were
    // found, it is the mTableView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
