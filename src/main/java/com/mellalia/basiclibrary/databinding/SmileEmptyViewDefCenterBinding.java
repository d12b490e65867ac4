/*
 * Inflates a centered empty-state layout rooted in a LinearLayout and exposes its sub-tip, submit
 * and title text views, along with the root as emptyViewRoot. It follows SmileEmptyViewDefBinding
 * in its views, lookup order and failure handling. The two differ only in the layout resource that
 * inflate reads.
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

public final class SmileEmptyViewDefCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyTvSubTip;

  @NonNull
  public final TextView emptyTvSubmit;

  @NonNull
  public final TextView emptyTvTitleAndIcon;

  @NonNull
  public final LinearLayout emptyViewRoot;

  private SmileEmptyViewDefCenterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyTvSubTip, @NonNull TextView emptyTvSubmit,
      @NonNull TextView emptyTvTitleAndIcon, @NonNull LinearLayout emptyViewRoot) {
    this.rootView = rootView;
    this.emptyTvSubTip = emptyTvSubTip;
    this.emptyTvSubmit = emptyTvSubmit;
    this.emptyTvTitleAndIcon = emptyTvTitleAndIcon;
    this.emptyViewRoot = emptyViewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmileEmptyViewDefCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmileEmptyViewDefCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params unless attachToParent is true. In that case addView
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.smile_empty_view_def_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmileEmptyViewDefCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is sub-tip, submit, then title. id is reassigned before each lookup, so a break
      // always leaves id naming the view that was not found.
      id = R.id.empty_tv_sub_tip;
      TextView emptyTvSubTip = ViewBindings.findChildViewById(rootView, id);
      if (emptyTvSubTip == null) {
        break missingId;
      }

      id = R.id.empty_tv_submit;
      TextView emptyTvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (emptyTvSubmit == null) {
        break missingId;
      }

      id = R.id.empty_tv_title_and_icon;
      TextView emptyTvTitleAndIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyTvTitleAndIcon == null) {
        break missingId;
      }

      // This is the same object as the private root. The cast throws ClassCastException for a root
      // that is not a LinearLayout.
      LinearLayout emptyViewRoot = (LinearLayout) rootView;

      return new SmileEmptyViewDefCenterBinding((LinearLayout) rootView, emptyTvSubTip, emptyTvSubmit,
          emptyTvTitleAndIcon, emptyViewRoot);
    }
    // getResourceName gives the full package, type and entry name, so the message identifies
    // exactly which ID was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
