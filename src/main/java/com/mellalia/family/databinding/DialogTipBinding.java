/*
 * Wraps the dialog_tip layout: inflate builds the views from the layout resource and hands the
 * root to bind, which finds three TextViews by id and keeps them, with the LinearLayout root, in
 * final fields. Callers either inflate new views or bind a tree already inflated elsewhere, then
 * read the fields and getRoot().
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

import com.mellalia.family.R;

public final class DialogTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mConfirmTv;

  @NonNull
  public final TextView mContentTv;

  @NonNull
  public final TextView textView5;

  /**
   * Private, so an instance exists only after bind has found every view; all four fields are set
   * once here and never change.
   */
  private DialogTipBinding(@NonNull LinearLayout rootView, @NonNull TextView mConfirmTv,
      @NonNull TextView mContentTv, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.mConfirmTv = mConfirmTv;
    this.mContentTv = mContentTv;
    this.textView5 = textView5;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and the
    // returned view is the layout's own root; the addView below attaches when asked, and bind
    // therefore never receives the parent itself.
    View root = inflater.inflate(R.layout.dialog_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below if its view is missing.
    int id;
    // Example: if mConfirmTv is found but mContentTv is not, id still holds R.id.mContentTv when
    // control leaves the block, so the error names that id and textView5 is never looked up.
    missingId: {
      id = R.id.mConfirmTv;
      TextView mConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (mConfirmTv == null) {
        break missingId;
      }

      id = R.id.mContentTv;
      TextView mContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mContentTv == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      return new DialogTipBinding((LinearLayout) rootView, mConfirmTv, mContentTv, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
