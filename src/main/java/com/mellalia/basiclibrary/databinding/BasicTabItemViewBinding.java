/*
 * Wraps the views of the basic_tab_item_view layout: a ConstraintLayout root holding the ImageView
 * tabItemIcon, the TextView tabItemTitle and a second image, tabNewMsg. Both inflate paths end in
 * bind, which looks up each child by ID and throws if any is absent, so every public field is
 * non-null once an instance exists.
 */
package com.mellalia.basiclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.R;

public final class BasicTabItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tabItemIcon;

  @NonNull
  public final TextView tabItemTitle;

  @NonNull
  public final ImageView tabNewMsg;

  private BasicTabItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tabItemIcon,
      @NonNull TextView tabItemTitle, @NonNull ImageView tabNewMsg) {
    this.rootView = rootView;
    this.tabItemIcon = tabItemIcon;
    this.tabItemTitle = tabItemTitle;
    this.tabNewMsg = tabNewMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicTabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens separately below so that inflate returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.basic_tab_item_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicTabItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still names the view that
      // was not found.
      id = R.id.tabItemIcon;
      ImageView tabItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabItemIcon == null) {
        break missingId;
      }

      id = R.id.tabItemTitle;
      TextView tabItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabItemTitle == null) {
        break missingId;
      }

      id = R.id.tabNewMsg;
      ImageView tabNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (tabNewMsg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and runs only after all three
      // children were found.
      return new BasicTabItemViewBinding((ConstraintLayout) rootView, tabItemIcon, tabItemTitle,
          tabNewMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
