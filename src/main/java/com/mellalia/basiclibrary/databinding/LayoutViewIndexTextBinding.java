/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the binding's
 * root is that parent rather than a separate inflated view. It exposes one text view found beneath
 * the parent.
 */
package com.mellalia.basiclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.R;

import java.util.Objects;

public final class LayoutViewIndexTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView mTextTv;

  private LayoutViewIndexTextBinding(@NonNull View rootView, @NonNull TextView mTextTv) {
    this.rootView = rootView;
    this.mTextTv = mTextTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and adds it as the last child to parent's child views.
   */
  @NonNull
  public static LayoutViewIndexTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The parent is passed as the attach target, so the inflated views join it directly, and the
    // lookups afterwards run beneath the parent.
    inflater.inflate(R.layout.layout_view_index_text, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutViewIndexTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mTextTv;
      TextView mTextTv = ViewBindings.findChildViewById(rootView, id);
      // A miss jumps past the return to the throw below, and id still holds the resource that was
      // not found, so the message names it.
      if (mTextTv == null) {
        break missingId;
      }

      return new LayoutViewIndexTextBinding(rootView, mTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
