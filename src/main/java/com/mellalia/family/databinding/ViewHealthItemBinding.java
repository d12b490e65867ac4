/*
 * Binds the view_health_item tree: an ImageView and five TextViews under a ConstraintLayout root,
 * with the root also exposed as the public field rootView. inflate builds the tree detached, adds
 * it to a parent on request and calls bind. bind looks up each child id, casts the root and passes
 * everything to the private constructor, or throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;

public final class ViewHealthItemBinding implements ViewBinding {
  /**
   * Backing field for getRoot. It holds the same object as the public rootView field, since bind
   * passes one view for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  /**
   * The parameter names are crossed relative to the fields they set, but bind passes the same
   * ConstraintLayout for both, so rootView and rootView_ end up identical either way.
   */
  private ViewHealthItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ConstraintLayout rootView_, @NonNull TextView tvDate, @NonNull TextView tvEmpty,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView_ = rootView;
    this.icon = icon;
    this.rootView = rootView_;
    this.tvDate = tvDate;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewHealthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHealthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_health_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHealthItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is not searched by id; the bound view itself is cast. This runs after icon is
      // found and before the text views, so a root of another type throws ClassCastException and
      // tvDate and the rest are never searched.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ViewHealthItemBinding((ConstraintLayout) rootView, icon, rootView_, tvDate,
          tvEmpty, tvTitle, tvUnit, tvValue);
    }
    // If icon is missing, id is still the icon id and the message names it; if only tvValue is
    // missing, every earlier lookup succeeded and id holds tvValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
