/*
 * Gives typed access to the view_search_location layout: a LinearLayout root holding a
 * ClearEditText, a RecyclerView and a nested LinearLayout. inflate builds the tree and hands it to
 * bind. bind looks the three children up by id in a fixed order, stops at the first one missing
 * and throws naming it. searchLayout and rootView end up as the same object, because the root is
 * cast rather than looked up.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;
import com.mellalia.family.widget.ClearEditText;

public final class ViewSearchLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText editSearch;

  @NonNull
  public final RecyclerView rvPoiResult;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout viewSearch;

  private ViewSearchLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText editSearch, @NonNull RecyclerView rvPoiResult,
      @NonNull LinearLayout searchLayout, @NonNull LinearLayout viewSearch) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.rvPoiResult = rvPoiResult;
    this.searchLayout = searchLayout;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent. Attaching
    // happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.editSearch;
      ClearEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      // This is reached only after editSearch was found. If rvPoiResult is missing, id is left set
      // here and the exception names rvPoiResult.
      id = R.id.rvPoiResult;
      RecyclerView rvPoiResult = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiResult == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is taken by casting. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout searchLayout = (LinearLayout) rootView;

      id = R.id.viewSearch;
      LinearLayout viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      return new ViewSearchLocationBinding((LinearLayout) rootView, editSearch, rvPoiResult,
          searchLayout, viewSearch);
    }
    // id holds the last id tried; for example it is R.id.viewSearch when only that view is absent.
    // getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
