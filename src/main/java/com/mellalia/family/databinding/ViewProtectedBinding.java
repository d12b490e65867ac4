/*
 * Binds the view_protected layout, a LinearLayout root with two AnimButtons and two TextViews.
 * inflate feeds the tree into bind, which looks up all four children by id and constructs the
 * binding only if every one is found. The first missing id is reported in a NullPointerException.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

public final class ViewProtectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimButton tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AnimButton tvOk;

  @NonNull
  public final TextView tvTitle;

  private ViewProtectedBinding(@NonNull LinearLayout rootView, @NonNull AnimButton tvCancel,
      @NonNull TextView tvContent, @NonNull AnimButton tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProtectedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach; the caller is responsible for adding getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProtectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attaching is left to addView below. A true attachToParent
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_protected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProtectedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order is tv_cancel, tv_content, tv_ok, tv_title. id is reassigned before each lookup
      // so the error names the exact view that failed.
      id = R.id.tv_cancel;
      AnimButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AnimButton tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewProtectedBinding((LinearLayout) rootView, tvCancel, tvContent, tvOk, tvTitle);
    }
    // Example: if tv_ok is missing, the first two lookups pass and the third breaks with id equal
    // to R.id.tv_ok. The message ends with a name of the form package:id/tv_ok, and tv_title is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
