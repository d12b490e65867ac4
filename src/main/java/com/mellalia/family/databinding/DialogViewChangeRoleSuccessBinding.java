/*
 * Binds the dialog_view_change_role_success layout to typed fields. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up five required descendant
 * views by id and passes them, with the root, to the private constructor. Callers can either
 * inflate a fresh tree or call bind on a tree they already hold, and the fields are final once
 * set. If the root is not a LinearLayout, or any of the five ids is absent, bind throws instead of
 * returning a partial binding.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;
import com.lihang.ShadowLayout;

public final class DialogViewChangeRoleSuccessBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; every public field refers to a view found beneath
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ivRole1;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRole1;

  @NonNull
  public final AnimButton tvSubmit;

  @NonNull
  public final ShadowLayout viewSelect1;

  private DialogViewChangeRoleSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox ivRole1, @NonNull TextView tvDesc, @NonNull TextView tvRole1,
      @NonNull AnimButton tvSubmit, @NonNull ShadowLayout viewSelect1) {
    this.rootView = rootView;
    this.ivRole1 = ivRole1;
    this.tvDesc = tvDesc;
    this.tvRole1 = tvRole1;
    this.tvSubmit = tvSubmit;
    this.viewSelect1 = viewSelect1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewChangeRoleSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewChangeRoleSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the inflated root rather than the parent, which
    // bind needs, while a non-null parent still supplies layout params; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_view_change_role_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewChangeRoleSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and each null breaks out of this labeled block with id
    // still holding the failing id, so only the first missing view is reported.
    missingId: {
      id = R.id.iv_role_1;
      CheckBox ivRole1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRole1 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_role_1;
      TextView tvRole1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRole1 == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AnimButton tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view_select_1;
      ShadowLayout viewSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect1 == null) {
        break missingId;
      }

      return new DialogViewChangeRoleSuccessBinding((LinearLayout) rootView, ivRole1, tvDesc,
          tvRole1, tvSubmit, viewSelect1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
