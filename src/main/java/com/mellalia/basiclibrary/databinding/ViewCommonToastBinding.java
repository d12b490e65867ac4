/*
 * Inflates a toast layout with a LinearLayout root and binds that root as commonToastLl, together
 * with one text view. bind casts the root before its only lookup. It throws NullPointerException
 * naming common_toast_tv if that view is absent.
 */
package com.mellalia.basiclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.R;

/**
 * @explain 全局Toast布局
 */
public final class ViewCommonToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as the private root that getRoot returns.
   */
  @NonNull
  public final LinearLayout commonToastLl;

  @NonNull
  public final TextView commonToastTv;

  private ViewCommonToastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commonToastLl, @NonNull TextView commonToastTv) {
    this.rootView = rootView;
    this.commonToastLl = commonToastLl;
    this.commonToastTv = commonToastTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params unless attachToParent is true. In that case addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_common_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, so a root of the wrong type fails with ClassCastException before the
      // text view is looked up.
      LinearLayout commonToastLl = (LinearLayout) rootView;

      // id is set only here, and the only break follows it, so the throw below always reads an
      // assigned value.
      id = R.id.common_toast_tv;
      TextView commonToastTv = ViewBindings.findChildViewById(rootView, id);
      if (commonToastTv == null) {
        break missingId;
      }

      return new ViewCommonToastBinding((LinearLayout) rootView, commonToastLl, commonToastTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
