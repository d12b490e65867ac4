/*
 * Binds the health_bluetooth_result_activity layout: inflate builds the view tree and passes its
 * root to bind, which looks up two LinearLayouts and two TextViews by id and stores them, with the
 * ConstraintLayout root, in final public fields. All four must exist under the root or bind
 * throws, so a binding object always holds non-null views.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;

public final class HealthBluetoothResultActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mFailLayout;

  @NonNull
  public final TextView mFailTv;

  @NonNull
  public final LinearLayout mSucLayout;

  @NonNull
  public final TextView mSucTv;

  /**
   * Arguments are positional and two pairs share a type, so swapping mFailTv and mSucTv in a call
   * would compile and silently wire the wrong views.
   */
  private HealthBluetoothResultActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mFailLayout, @NonNull TextView mFailTv,
      @NonNull LinearLayout mSucLayout, @NonNull TextView mSucTv) {
    this.rootView = rootView;
    this.mFailLayout = mFailLayout;
    this.mFailTv = mFailTv;
    this.mSucLayout = mSucLayout;
    this.mSucTv = mSucTv;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthBluetoothResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthBluetoothResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so parent only supplies layout params and
    // root is the layout's own root view, not parent; the addView below does the attaching.
    View root = inflater.inflate(R.layout.health_bluetooth_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthBluetoothResultActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below if its view is missing.
    int id;
    // Lookups run in field order and stop at the first null; if mFailLayout and mSucTv are both
    // missing, only mFailLayout appears in the message, because id was last set to it.
    missingId: {
      id = R.id.mFailLayout;
      LinearLayout mFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFailLayout == null) {
        break missingId;
      }

      id = R.id.mFailTv;
      TextView mFailTv = ViewBindings.findChildViewById(rootView, id);
      if (mFailTv == null) {
        break missingId;
      }

      id = R.id.mSucLayout;
      LinearLayout mSucLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSucLayout == null) {
        break missingId;
      }

      id = R.id.mSucTv;
      TextView mSucTv = ViewBindings.findChildViewById(rootView, id);
      if (mSucTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all four lookups succeed, so a root of
      // another type fails with ClassCastException instead of the missing-view error.
      return new HealthBluetoothResultActivityBinding((ConstraintLayout) rootView, mFailLayout,
          mFailTv, mSucLayout, mSucTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
