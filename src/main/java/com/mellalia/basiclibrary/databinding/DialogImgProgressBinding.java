/*
 * Binds the dialog_img_progress layout, a LinearLayout root with the ImageView mLoadingIv and the
 * TextView tvTip. Callers inflate it, optionally into a parent, and bind then resolves both
 * children and builds the instance, so neither field is ever null.
 */
package com.mellalia.basiclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.R;

public final class DialogImgProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mLoadingIv;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * checked.
   */
  private DialogImgProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView mLoadingIv,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.mLoadingIv = mLoadingIv;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImgProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the root's layout params here; attaching happens on
    // the next lines so the return value stays the layout root.
    View root = inflater.inflate(R.layout.dialog_img_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mLoadingIv;
      ImageView mLoadingIv = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingIv == null) {
        break missingId;
      }

      // Reached only if mLoadingIv was found, so a layout missing both views reports mLoadingIv.
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogImgProgressBinding((LinearLayout) rootView, mLoadingIv, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
