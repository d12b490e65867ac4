/*
 * Gives typed access to the three children of the layout_line_bo tree: a HorizontalScrollView, a
 * BoLineView and a TableView under a FrameLayout root. inflate builds the tree detached,
 * optionally adds it to a parent, and then calls bind. bind resolves the three ids in order and
 * either returns a binding with all of them set or throws, naming the first absent id.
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
import com.mellalia.family.ui.health.widget.TableView;
import com.mellalia.family.ui.health.widget.bo.BoLineView;

public final class LayoutLineBoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalScrollView mHorizontalScrollView;

  /**
   * Declared as BoLineView, so a view with this id of another class makes the generic lookup's
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final BoLineView mLineView;

  @NonNull
  public final TableView mTableView;

  private LayoutLineBoBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalScrollView mHorizontalScrollView, @NonNull BoLineView mLineView,
      @NonNull TableView mTableView) {
    this.rootView = rootView;
    this.mHorizontalScrollView = mHorizontalScrollView;
    this.mLineView = mLineView;
    this.mTableView = mTableView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineBoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to shape the root's LayoutParams; when attachToParent is true it
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_line_bo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineBoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Because id is set before each lookup, a break reports the view that was not found; with
    // mLineView absent, the error names mLineView and mTableView is never searched.
    missingId: {
      id = R.id.mHorizontalScrollView;
      HorizontalScrollView mHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.mLineView;
      BoLineView mLineView = ViewBindings.findChildViewById(rootView, id);
      if (mLineView == null) {
        break missingId;
      }

      id = R.id.mTableView;
      TableView mTableView = ViewBindings.findChildViewById(rootView, id);
      if (mTableView == null) {
        break missingId;
      }

      return new LayoutLineBoBinding((FrameLayout) rootView, mHorizontalScrollView, mLineView,
          mTableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
