/*
 * Binds the layout_basic_root_container layout: a LinearLayout root holding a FrameLayout named
 * basicContainer and a ToolBarTitleView. Inflation goes through bind, which requires both children
 * and a LinearLayout root before creating the binding; the fields are exposed directly with no
 * further state.
 */
package com.mellalia.basiclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.R;
import com.mellalia.basiclibrary.widget.ToolBarTitleView;

public final class LayoutBasicRootContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain FrameLayout that the binding only exposes and never adds anything to.
   */
  @NonNull
  public final FrameLayout basicContainer;

  @NonNull
  public final ToolBarTitleView toolBarTitleView;

  private LayoutBasicRootContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout basicContainer, @NonNull ToolBarTitleView toolBarTitleView) {
    this.rootView = rootView;
    this.basicContainer = basicContainer;
    this.toolBarTitleView = toolBarTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBasicRootContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBasicRootContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from the parent while still returning the root itself; addView below then attaches it when
    // asked.
    View root = inflater.inflate(R.layout.layout_basic_root_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBasicRootContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // basicContainer is searched first, so if both children are missing the error names
      // basicContainer.
      id = R.id.basicContainer;
      FrameLayout basicContainer = ViewBindings.findChildViewById(rootView, id);
      if (basicContainer == null) {
        break missingId;
      }

      id = R.id.toolBarTitleView;
      ToolBarTitleView toolBarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitleView == null) {
        break missingId;
      }

      return new LayoutBasicRootContainerBinding((LinearLayout) rootView, basicContainer,
          toolBarTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example the prefix then
    // the package's id/toolBarTitleView entry when only the title view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
