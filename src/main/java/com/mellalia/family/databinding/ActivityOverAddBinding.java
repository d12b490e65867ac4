/*
 * Binds the activity_over_add layout to typed fields. inflate builds the view tree from that
 * resource and hands its root to bind, which finds the three child views by ID and stores them,
 * with the root, in one immutable holder. Callers reach the root through getRoot and the children
 * through the public final fields.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;

public final class ActivityOverAddBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivQr;

  @NonNull
  public final AppCompatTextView tip;

  @NonNull
  public final AppCompatTextView tvSendFamily;

  private ActivityOverAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivQr, @NonNull AppCompatTextView tip,
      @NonNull AppCompatTextView tvSendFamily) {
    this.rootView = rootView;
    this.ivQr = ivQr;
    this.tip = tip;
    this.tvSendFamily = tvSendFamily;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so it can build layout parameters for the root,
    // and attaching is done by hand below. Calling with attachToParent true and a null parent
    // therefore fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_over_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverAddBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_qr;
      AppCompatImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tip;
      AppCompatTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_send_family;
      AppCompatTextView tvSendFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvSendFamily == null) {
        break missingId;
      }

      return new ActivityOverAddBinding((ConstraintLayout) rootView, ivQr, tip, tvSendFamily);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
