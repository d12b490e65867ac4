/*
 * Binds the four text views of the health_detail_nvg_layout layout to typed fields under a
 * LinearLayout root. Either inflate overload builds the tree and passes it to bind, which finds
 * the four views in a fixed order and creates the binding only when all exist, otherwise throwing
 * with the first missing id.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;

public final class HealthDetailNvgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mDayTv;

  @NonNull
  public final TextView mMonthTv;

  @NonNull
  public final TextView mWeekTv;

  @NonNull
  public final TextView mYearTv;

  private HealthDetailNvgLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView mDayTv,
      @NonNull TextView mMonthTv, @NonNull TextView mWeekTv, @NonNull TextView mYearTv) {
    this.rootView = rootView;
    this.mDayTv = mDayTv;
    this.mMonthTv = mMonthTv;
    this.mWeekTv = mWeekTv;
    this.mYearTv = mYearTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthDetailNvgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthDetailNvgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.health_detail_nvg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthDetailNvgLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // If mDayTv and mMonthTv are found but mWeekTv is not, id holds R.id.mWeekTv at the break and
    // mYearTv is never looked up.
    missingId: {
      id = R.id.mDayTv;
      TextView mDayTv = ViewBindings.findChildViewById(rootView, id);
      if (mDayTv == null) {
        break missingId;
      }

      id = R.id.mMonthTv;
      TextView mMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (mMonthTv == null) {
        break missingId;
      }

      id = R.id.mWeekTv;
      TextView mWeekTv = ViewBindings.findChildViewById(rootView, id);
      if (mWeekTv == null) {
        break missingId;
      }

      id = R.id.mYearTv;
      TextView mYearTv = ViewBindings.findChildViewById(rootView, id);
      if (mYearTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a tree with another root type
      // throws ClassCastException even when all four views exist.
      return new HealthDetailNvgLayoutBinding((LinearLayout) rootView, mDayTv, mMonthTv, mWeekTv,
          mYearTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
