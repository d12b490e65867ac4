/*
 * Inflates or wraps item_scan_bluetooth_layout, whose LinearLayout root holds an image view and a
 * text view that bind resolves by id. Callers either inflate a fresh tree through one of the
 * inflate overloads or pass an existing root to bind. Both routes end in the same checks, and a
 * binding exists only when both children were found.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;

public final class ItemScanBluetoothLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mDeviceTypeImg;

  @NonNull
  public final TextView mDeviceTypeTv;

  /**
   * Private so that instances come only from bind, after every view passed in has been checked for
   * null.
   */
  private ItemScanBluetoothLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mDeviceTypeImg, @NonNull TextView mDeviceTypeTv) {
    this.rootView = rootView;
    this.mDeviceTypeImg = mDeviceTypeImg;
    this.mDeviceTypeTv = mDeviceTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanBluetoothLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanBluetoothLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scan_bluetooth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanBluetoothLayoutBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first required view that is not found.
    int id;
    missingId: {
      // mDeviceTypeImg is checked first, so when both ids are absent the exception names
      // mDeviceTypeImg, not mDeviceTypeTv.
      id = R.id.mDeviceTypeImg;
      ImageView mDeviceTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (mDeviceTypeImg == null) {
        break missingId;
      }

      id = R.id.mDeviceTypeTv;
      TextView mDeviceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (mDeviceTypeTv == null) {
        break missingId;
      }

      return new ItemScanBluetoothLayoutBinding((LinearLayout) rootView, mDeviceTypeImg,
          mDeviceTypeTv);
    }
    // The message is built only on failure, so the resource name lookup costs nothing when binding
    // succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
