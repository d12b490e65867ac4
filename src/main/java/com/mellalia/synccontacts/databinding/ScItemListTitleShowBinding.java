/*
 * Binds R.layout.sc_item_list_title_show, whose root is itself a TextView, so bind looks up no
 * children and only casts the root. The same object is exposed through both getRoot and mNameTv.
 */
package com.mellalia.synccontacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellalia.synccontacts.R;

import java.util.Objects;

public final class ScItemListTitleShowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, because bind passes the root view for both arguments.
   */
  @NonNull
  public final TextView mNameTv;

  private ScItemListTitleShowBinding(@NonNull TextView rootView, @NonNull TextView mNameTv) {
    this.rootView = rootView;
    this.mNameTv = mNameTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemListTitleShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemListTitleShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build layout params; attaching happens
    // through addView when the caller asks for it.
    View root = inflater.inflate(R.layout.sc_item_list_title_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemListTitleShowBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView". A root that
    // is not a TextView fails on the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    TextView view = (TextView) rootView;

    return new ScItemListTitleShowBinding(view, view);
  }
}
