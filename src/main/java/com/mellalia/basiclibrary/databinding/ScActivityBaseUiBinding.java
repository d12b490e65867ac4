/*
 * Inflates a layout whose root is a LinearLayout holding a ToolView, and binds both. The
 * one-argument inflate passes no parent. The three-argument form inflates unattached and adds the
 * root itself when asked. bind then looks up the action bar and throws if it is absent.
 */
package com.mellalia.basiclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.R;
import com.mellalia.basiclibrary.ui.view.ToolView;

public final class ScActivityBaseUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolView mActionBar;

  @NonNull
  public final LinearLayout mRootLayout;

  private ScActivityBaseUiBinding(@NonNull LinearLayout rootView, @NonNull ToolView mActionBar,
      @NonNull LinearLayout mRootLayout) {
    this.rootView = rootView;
    this.mActionBar = mActionBar;
    this.mRootLayout = mRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScActivityBaseUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScActivityBaseUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent without adding it. attachToParent true therefore needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.sc_activity_base_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScActivityBaseUiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mActionBar;
      ToolView mActionBar = ViewBindings.findChildViewById(rootView, id);
      if (mActionBar == null) {
        break missingId;
      }

      // The layout root doubles as mRootLayout, so both fields refer to the same object. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout mRootLayout = (LinearLayout) rootView;

      return new ScActivityBaseUiBinding((LinearLayout) rootView, mActionBar, mRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
