/*
 * Inflates a settings-row layout rooted in a ConstraintLayout and binds two image views, two text
 * views and the root. bind looks them up in the order icon, ivRight, tvTip, tvTitle. The root is
 * held twice: privately as root for getRoot, and publicly under the field rootView.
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

public final class ViewSettingItemBinding implements ViewBinding {
  /**
   * Differs from the public rootView field in name only, since bind passes the same cast root for
   * both.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ViewSettingItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull ImageView ivRight, @NonNull ConstraintLayout rootView, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.icon = icon;
    this.ivRight = ivRight;
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params unless attachToParent is true. That case then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // The trailing underscore keeps this local apart from the rootView parameter. The cast fails
      // with ClassCastException for a root that is not a ConstraintLayout, before tvTip and
      // tvTitle are looked up.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewSettingItemBinding((ConstraintLayout) rootView, icon, ivRight, rootView_, tvTip,
          tvTitle);
    }
    // If, for example, tvTip is missing, id still holds R.id.tvTip here, and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
