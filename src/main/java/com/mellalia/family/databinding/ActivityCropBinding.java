/*
 * Wraps the crop screen layout, a ConstraintLayout with a confirm button and a crop view, in an
 * object with two typed fields. Both inflate methods inflate the layout and pass the root to bind.
 * bind checks the confirm button first and the crop view second, and throws if either is missing,
 * so a returned binding always holds both views.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cropbitmap.LikeQQCropView;
import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimButton btnConfirm;

  @NonNull
  public final LikeQQCropView likeView;

  /**
   * Reached only from bind, after both lookups have found their views.
   */
  private ActivityCropBinding(@NonNull ConstraintLayout rootView, @NonNull AnimButton btnConfirm,
      @NonNull LikeQQCropView likeView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.likeView = likeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; the attaching happens below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If both views are missing, the exception names btn_confirm, because the first failed check
      // leaves the block before id is reassigned.
      id = R.id.btn_confirm;
      AnimButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.likeView;
      LikeQQCropView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityCropBinding((ConstraintLayout) rootView, btnConfirm, likeView);
    }
    // The message carries the full resource name of the id that failed, not its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
