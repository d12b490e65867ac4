/*
 * Inflates a title-bar layout rooted in a ConstraintLayout and binds three text views, two image
 * views and the root itself as toolbarTitleView. bind fetches the views in the order their fields
 * are declared, casting the root between the left title and the right text view. It stops at the
 * first view it cannot find, so every field is non-null once an instance exists.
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

public final class ToolbarTitleViewDefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView toolbarCenterTitle;

  @NonNull
  public final ImageView toolbarImgLeft;

  @NonNull
  public final ImageView toolbarImgRight;

  @NonNull
  public final TextView toolbarLeftTitle;

  @NonNull
  public final ConstraintLayout toolbarTitleView;

  @NonNull
  public final TextView toolbarTvRight;

  /**
   * Only stores references. bind passes the same cast root as both rootView and toolbarTitleView.
   */
  private ToolbarTitleViewDefBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView toolbarCenterTitle, @NonNull ImageView toolbarImgLeft,
      @NonNull ImageView toolbarImgRight, @NonNull TextView toolbarLeftTitle,
      @NonNull ConstraintLayout toolbarTitleView, @NonNull TextView toolbarTvRight) {
    this.rootView = rootView;
    this.toolbarCenterTitle = toolbarCenterTitle;
    this.toolbarImgLeft = toolbarImgLeft;
    this.toolbarImgRight = toolbarImgRight;
    this.toolbarLeftTitle = toolbarLeftTitle;
    this.toolbarTitleView = toolbarTitleView;
    this.toolbarTvRight = toolbarTvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleViewDefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleViewDefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params and may be null. With
    // true, it must be non-null for addView.
    View root = inflater.inflate(R.layout.toolbar_title_view_def, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleViewDefBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go center title, left image, right image, left title, then right text, and each
      // one stores its ID in id first.
      id = R.id.toolbar_center_title;
      TextView toolbarCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCenterTitle == null) {
        break missingId;
      }

      // Example: if toolbar_img_left is absent, the center title lookup has already passed and id
      // now holds toolbar_img_left. The break sends control to the throw that names it, and the
      // later views are never searched.
      id = R.id.toolbar_img_left;
      ImageView toolbarImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImgLeft == null) {
        break missingId;
      }

      id = R.id.toolbar_img_right;
      ImageView toolbarImgRight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImgRight == null) {
        break missingId;
      }

      id = R.id.toolbar_left_title;
      TextView toolbarLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftTitle == null) {
        break missingId;
      }

      // The root cast comes before the last lookup. So a root that is not a ConstraintLayout
      // throws ClassCastException even when toolbar_tv_right is missing.
      ConstraintLayout toolbarTitleView = (ConstraintLayout) rootView;

      id = R.id.toolbar_tv_right;
      TextView toolbarTvRight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvRight == null) {
        break missingId;
      }

      return new ToolbarTitleViewDefBinding((ConstraintLayout) rootView, toolbarCenterTitle,
          toolbarImgLeft, toolbarImgRight, toolbarLeftTitle, toolbarTitleView, toolbarTvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
