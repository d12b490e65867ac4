/*
 * Wraps the location details layout in an object with nine typed fields: a map view, a toolbar
 * title view, a refresh button, two image views, three text views and a bottom ConstraintLayout. A
 * binding comes either from the two inflate methods, which feed into bind, or from calling bind
 * directly on an inflated root. bind fetches the nine views one at a time in a fixed order and
 * stops at the first one not found, throwing with that view's resource name. It calls the private
 * constructor only when all nine are found, so no field of a returned binding is null.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.mellalia.basiclibrary.ui.view.AnimImgButton;
import com.mellalia.basiclibrary.widget.ToolBarTitleView;
import com.mellalia.family.R;

public final class ActivityDetailsProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final AnimImgButton ivRefresh;

  @NonNull
  public final AppCompatImageView locTime;

  @NonNull
  public final AppCompatImageView locTitle;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ToolBarTitleView toolbar;

  @NonNull
  public final AppCompatTextView tvCurrentLocation;

  @NonNull
  public final AppCompatTextView tvLocTime;

  @NonNull
  public final TextView tvTip;

  /**
   * Takes the root plus the nine children in the same order bind finds them. It is private, so
   * bind is its only caller.
   */
  private ActivityDetailsProBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull AnimImgButton ivRefresh,
      @NonNull AppCompatImageView locTime, @NonNull AppCompatImageView locTitle,
      @NonNull MapView mapView, @NonNull ToolBarTitleView toolbar,
      @NonNull AppCompatTextView tvCurrentLocation, @NonNull AppCompatTextView tvLocTime,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivRefresh = ivRefresh;
    this.locTime = locTime;
    this.locTitle = locTitle;
    this.mapView = mapView;
    this.toolbar = toolbar;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvLocTime = tvLocTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned as ConstraintLayout rather than View, so callers can use layout methods without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityDetailsProBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout parameters. Attaching is
    // done separately below, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_details_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsProBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id the exception reports when several views are
      // absent. For example, with both cl_bottom and tv_tip missing, only cl_bottom is named.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      AnimImgButton ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.loc_time;
      // Each lookup is assigned to a fixed type. A view of an unrelated class under this id makes
      // the assignment throw ClassCastException instead of reaching the missing-view message.
      AppCompatImageView locTime = ViewBindings.findChildViewById(rootView, id);
      if (locTime == null) {
        break missingId;
      }

      id = R.id.loc_title;
      AppCompatImageView locTitle = ViewBindings.findChildViewById(rootView, id);
      if (locTitle == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolBarTitleView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_current_location;
      AppCompatTextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tv_loc_time;
      AppCompatTextView tvLocTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLocTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all nine checks pass. The cast throws if the root is not a
      // ConstraintLayout.
      return new ActivityDetailsProBinding((ConstraintLayout) rootView, clBottom, ivRefresh,
          locTime, locTitle, mapView, toolbar, tvCurrentLocation, tvLocTime, tvTip);
    }
    // Converts the failing id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
