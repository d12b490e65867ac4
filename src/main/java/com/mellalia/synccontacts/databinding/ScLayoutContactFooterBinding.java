/*
 * Binds R.layout.sc_layout_contact_footer: its FrameLayout root plus one TextView found by the id
 * mCountBt. Both inflate overloads delegate to bind. bind either returns a complete binding or
 * throws a NullPointerException that names the missing id.
 */
package com.mellalia.synccontacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.synccontacts.R;

public final class ScLayoutContactFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mCountBt;

  /**
   * Private; bind is the only caller and passes a child it has already checked is non-null.
   */
  private ScLayoutContactFooterBinding(@NonNull FrameLayout rootView, @NonNull TextView mCountBt) {
    this.rootView = rootView;
    this.mCountBt = mCountBt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScLayoutContactFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScLayoutContactFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent only supplies layout params here; the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.sc_layout_contact_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScLayoutContactFooterBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its id.
    int id;
    // There is only one lookup, so a break here always reports R.id.mCountBt.
    missingId: {
      id = R.id.mCountBt;
      TextView mCountBt = ViewBindings.findChildViewById(rootView, id);
      if (mCountBt == null) {
        break missingId;
      }

      // The root is cast only after the child is found; a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-id exception.
      return new ScLayoutContactFooterBinding((FrameLayout) rootView, mCountBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
