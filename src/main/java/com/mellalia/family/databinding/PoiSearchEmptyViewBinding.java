/*
 * Wraps the poi_search_empty_view layout, whose root is itself a TextView with no child views
 * bound, so the binding holds only that root.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellalia.family.R;

public final class PoiSearchEmptyViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PoiSearchEmptyViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiSearchEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiSearchEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poi_search_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiSearchEmptyViewBinding bind(@NonNull View rootView) {
    // No ids are looked up, so the only checks are this null guard and the cast below. The cast
    // throws ClassCastException when the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PoiSearchEmptyViewBinding((TextView) rootView);
  }
}
