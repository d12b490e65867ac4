/*
 * Binds the remind_fragment layout, a LinearLayout root, to nine views: a header FrameLayout, an
 * IndicatorView, two layout containers, a CommonRefreshLayout, three RecyclerViews and an
 * AnimImgButton. inflate builds the tree and always finishes through bind. bind finds each child
 * by id in a fixed order and constructs the binding only once all nine are present. A missing view
 * stops the search at that point and surfaces as a NullPointerException carrying the view's
 * resource name, so a layout edit that drops an id fails at bind time rather than later, when a
 * field is used.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimImgButton;
import com.mellalia.family.R;
import com.mellalia.family.widget.indicatorview.IndicatorView;
import com.mellalia.family.widget.refresh.CommonRefreshLayout;

public final class RemindFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LinearLayout lBuiltIn;

  @NonNull
  public final ConstraintLayout lTopView;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGridview;

  @NonNull
  public final RecyclerView rvHorizontal;

  @NonNull
  public final RecyclerView rvReminder;

  @NonNull
  public final AnimImgButton tvAddRemind;

  private RemindFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flHeader,
      @NonNull IndicatorView indicatorView, @NonNull LinearLayout lBuiltIn,
      @NonNull ConstraintLayout lTopView, @NonNull CommonRefreshLayout refreshLayout,
      @NonNull RecyclerView rvGridview, @NonNull RecyclerView rvHorizontal,
      @NonNull RecyclerView rvReminder, @NonNull AnimImgButton tvAddRemind) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.indicatorView = indicatorView;
    this.lBuiltIn = lBuiltIn;
    this.lTopView = lTopView;
    this.refreshLayout = refreshLayout;
    this.rvGridview = rvGridview;
    this.rvHorizontal = rvHorizontal;
    this.rvReminder = rvReminder;
    this.tvAddRemind = tvAddRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching is done separately by addView and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.remind_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before every lookup so that, after a break, it still holds the id whose
      // view was null.
      id = R.id.fl_header;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.lBuiltIn;
      LinearLayout lBuiltIn = ViewBindings.findChildViewById(rootView, id);
      if (lBuiltIn == null) {
        break missingId;
      }

      id = R.id.lTopView;
      ConstraintLayout lTopView = ViewBindings.findChildViewById(rootView, id);
      if (lTopView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CommonRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The three RecyclerView fields share one type, so only their ids tell them apart; a layout
      // that swapped two of these ids would bind the lists to the wrong fields without any error.
      id = R.id.rvGridview;
      RecyclerView rvGridview = ViewBindings.findChildViewById(rootView, id);
      if (rvGridview == null) {
        break missingId;
      }

      id = R.id.rvHorizontal;
      RecyclerView rvHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rvHorizontal == null) {
        break missingId;
      }

      id = R.id.rvReminder;
      RecyclerView rvReminder = ViewBindings.findChildViewById(rootView, id);
      if (rvReminder == null) {
        break missingId;
      }

      id = R.id.tvAddRemind;
      AnimImgButton tvAddRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRemind == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RemindFragmentBinding((LinearLayout) rootView, flHeader, indicatorView, lBuiltIn,
          lTopView, refreshLayout, rvGridview, rvHorizontal, rvReminder, tvAddRemind);
    }
    // Example: if rvHorizontal is missing, six lookups succeed and the seventh breaks with id
    // equal to R.id.rvHorizontal. The message ends with a name of the form
    // package:id/rvHorizontal, and rvReminder and tvAddRemind are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
