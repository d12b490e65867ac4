/*
 * Inflates an empty-state layout rooted in a LinearLayout and binds three text views plus the root
 * itself. The inflate overloads funnel into bind. bind finds the sub-tip, submit and title views
 * in that order, casts the root, and throws NullPointerException naming the first view it could
 * not find.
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

public final class SmileEmptyViewDefBinding implements ViewBinding {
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

  private SmileEmptyViewDefBinding(@NonNull LinearLayout rootView,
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
  public static SmileEmptyViewDefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmileEmptyViewDefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. It gets the root as a child only when
    // attachToParent is true, and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.smile_empty_view_def, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmileEmptyViewDefBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so the shared throw below knows which resource
      // failed. For example, with the submit view missing, the message ends in that view's full
      // resource name.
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

      // emptyViewRoot and the private root are the same LinearLayout. A root of another type
      // throws ClassCastException, but only after all three lookups have passed.
      LinearLayout emptyViewRoot = (LinearLayout) rootView;

      return new SmileEmptyViewDefBinding((LinearLayout) rootView, emptyTvSubTip, emptyTvSubmit,
          emptyTvTitleAndIcon, emptyViewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
