/*
 * Binds the layout health_scan_bluetooth_activity, whose root must be a ConstraintLayout, and
 * holds a RecyclerView, an ImageView and two TextViews from it. The inflate methods inflate that
 * layout and pass the result to bind. bind looks up the four ids in order and throws
 * NullPointerException naming the first one it cannot find, so a constructed binding has no null
 * field.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;

public final class HealthScanBluetoothActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mListLayout;

  @NonNull
  public final ImageView mProgressImg;

  @NonNull
  public final TextView mScanInfo;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so the only way to get an instance is through bind after all four lookups succeed.
   */
  private HealthScanBluetoothActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mListLayout, @NonNull ImageView mProgressImg,
      @NonNull TextView mScanInfo, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.mListLayout = mListLayout;
    this.mProgressImg = mProgressImg;
    this.mScanInfo = mScanInfo;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthScanBluetoothActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthScanBluetoothActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done manually below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.health_scan_bluetooth_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthScanBluetoothActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order, so if mScanInfo and tvTip are both missing, the error
    // names mScanInfo.
    missingId: {
      id = R.id.mListLayout;
      RecyclerView mListLayout = ViewBindings.findChildViewById(rootView, id);
      if (mListLayout == null) {
        break missingId;
      }

      id = R.id.mProgressImg;
      ImageView mProgressImg = ViewBindings.findChildViewById(rootView, id);
      if (mProgressImg == null) {
        break missingId;
      }

      id = R.id.mScanInfo;
      TextView mScanInfo = ViewBindings.findChildViewById(rootView, id);
      if (mScanInfo == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of another type fails with
      // ClassCastException, not the missing-view error.
      return new HealthScanBluetoothActivityBinding((ConstraintLayout) rootView, mListLayout,
          mProgressImg, mScanInfo, tvTip);
    }
    // Converts the stored numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
