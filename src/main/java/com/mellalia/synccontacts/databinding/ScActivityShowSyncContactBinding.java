/*
 * Wraps an inflated sc_activity_show_sync_contact layout and holds only its FrameLayout root; both
 * inflate overloads end in bind(), the only place an instance is created.
 */
package com.mellalia.synccontacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellalia.synccontacts.R;

/**
 * Android View Binding
 *
 */

public final class ScActivityShowSyncContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ScActivityShowSyncContactBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScActivityShowSyncContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScActivityShowSyncContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build the root's layout params
    // from it and still return the layout root; attaching here would make inflate return the
    // parent instead.
    View root = inflater.inflate(R.layout.sc_activity_show_sync_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScActivityShowSyncContactBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new ScActivityShowSyncContactBinding((FrameLayout) rootView);
  }
}
