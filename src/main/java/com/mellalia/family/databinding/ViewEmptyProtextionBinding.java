/*
 * Binds the view_empty_protextion layout, a LinearLayout root holding an AnimButton, an ImageView
 * and a TextView. inflate builds the tree and bind finds the three children by id, returning a
 * binding only when all are present and otherwise throwing with the missing id's name.
 */
package com.mellalia.family.databinding;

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

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

public final class ViewEmptyProtextionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimButton btOk;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvText;

  private ViewEmptyProtextionBinding(@NonNull LinearLayout rootView, @NonNull AnimButton btOk,
      @NonNull ImageView ivImg, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.ivImg = ivImg;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyProtextionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the caller to add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyProtextionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; addView below attaches it and requires a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_empty_protextion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyProtextionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run bt_ok, iv_img, tv_text, and id is set before each so a break leaves it
      // pointing at the absent view.
      id = R.id.bt_ok;
      AnimButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewEmptyProtextionBinding((LinearLayout) rootView, btOk, ivImg, tvText);
    }
    // Example: if iv_img is missing, bt_ok is found, the second lookup breaks, and the message
    // ends with a name of the form package:id/iv_img; tv_text is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
