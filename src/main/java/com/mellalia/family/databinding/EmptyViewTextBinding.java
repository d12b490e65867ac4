/*
 * Wraps a layout whose root is itself a single TextView: inflate builds it, and bind only checks
 * and casts the root, since there are no descendants to look up.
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

import java.util.Objects;

public final class EmptyViewTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EmptyViewTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewTextBinding bind(@NonNull View rootView) {
    // A null root fails here with an NPE whose message is rootView; a non-null root that is not a
    // TextView fails at the cast below instead.
    Objects.requireNonNull(rootView, "rootView");

    return new EmptyViewTextBinding((TextView) rootView);
  }
}
