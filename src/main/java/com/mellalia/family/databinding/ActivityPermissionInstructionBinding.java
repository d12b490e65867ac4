/*
 * Ties the activity_permission_instruction layout, rooted in a ScrollView, to two typed children.
 * inflate builds the tree from that resource and calls bind. bind looks up layout_content first,
 * then tv_edit_permission, and throws a NullPointerException naming the first one it cannot find.
 * A holder is constructed only when both are present.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.widget.LinearLayoutCompat2;
import com.mellalia.family.R;

public final class ActivityPermissionInstructionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as the library class LinearLayoutCompat2, so the layout must declare that class or a
   * subclass at layout_content. Otherwise the typed lookup result throws a ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat2 layoutContent;

  @NonNull
  public final TextView tvEditPermission;

  private ActivityPermissionInstructionBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayoutCompat2 layoutContent, @NonNull TextView tvEditPermission) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.tvEditPermission = tvEditPermission;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters. Attaching happens by hand below,
    // so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_permission_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionInstructionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.layout_content;
      LinearLayoutCompat2 layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_edit_permission;
      TextView tvEditPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPermission == null) {
        break missingId;
      }

      return new ActivityPermissionInstructionBinding((ScrollView) rootView, layoutContent,
          tvEditPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
