/*
 * Binds the common_progress_dialog layout, a LinearLayout root holding the ProgressBar mLoadingPb
 * and the TextView tvTip. The no-parent inflate delegates to the three-argument form, which
 * inflates, optionally adds the root to a parent, and hands the root to bind for lookup.
 */
package com.mellalia.basiclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.R;

public final class CommonProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar mLoadingPb;

  @NonNull
  public final TextView tvTip;

  private CommonProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar mLoadingPb, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.mLoadingPb = mLoadingPb;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.common_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonProgressDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, so if both children are missing the error names mLoadingPb.
      id = R.id.mLoadingPb;
      ProgressBar mLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingPb == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new CommonProgressDialogBinding((LinearLayout) rootView, mLoadingPb, tvTip);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; an ID
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
