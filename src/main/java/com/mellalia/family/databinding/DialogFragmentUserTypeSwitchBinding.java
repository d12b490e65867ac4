/*
 * Exposes the dialog_fragment_user_type_switch layout through ten typed fields: an ImageView, two
 * CheckBoxes, three TextViews, two AnimButtons, a ShadowLayout and a LinearLayout. inflate creates
 * the hierarchy and forwards its root to bind. bind finds each child by id in declaration order
 * and throws NullPointerException naming the first one missing. The constructor is private and
 * only bind calls it, so every returned binding has all ten references set and a LinearLayout
 * root.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;
import com.lihang.ShadowLayout;

public final class DialogFragmentUserTypeSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChange;

  /**
   * ivRole1 and ivRole2 are bound as CheckBox, so callers get isChecked and setChecked on them.
   */
  @NonNull
  public final CheckBox ivRole1;

  @NonNull
  public final CheckBox ivRole2;

  @NonNull
  public final AnimButton tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRole1;

  @NonNull
  public final TextView tvRole2;

  @NonNull
  public final AnimButton tvSubmit;

  /**
   * viewSelect1 and viewSelect2 have different types, ShadowLayout and LinearLayout. The view
   * under each id must be of the matching class, or the assignment in bind fails.
   */
  @NonNull
  public final ShadowLayout viewSelect1;

  @NonNull
  public final LinearLayout viewSelect2;

  private DialogFragmentUserTypeSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChange, @NonNull CheckBox ivRole1, @NonNull CheckBox ivRole2,
      @NonNull AnimButton tvCancel, @NonNull TextView tvDesc, @NonNull TextView tvRole1,
      @NonNull TextView tvRole2, @NonNull AnimButton tvSubmit, @NonNull ShadowLayout viewSelect1,
      @NonNull LinearLayout viewSelect2) {
    this.rootView = rootView;
    this.ivChange = ivChange;
    this.ivRole1 = ivRole1;
    this.ivRole2 = ivRole2;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvRole1 = tvRole1;
    this.tvRole2 = tvRole2;
    this.tvSubmit = tvSubmit;
    this.viewSelect1 = viewSelect1;
    this.viewSelect2 = viewSelect2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentUserTypeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentUserTypeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attachToRoot argument keeps the returned view as the layout root that bind casts.
    // Manual attaching follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_user_type_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentUserTypeSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run one after another and share one id variable. Each assignment comes before
    // its lookup, so after a break id identifies exactly the view that was missing.
    missingId: {
      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_role_1;
      CheckBox ivRole1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRole1 == null) {
        break missingId;
      }

      id = R.id.iv_role_2;
      CheckBox ivRole2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRole2 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AnimButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      id = R.id.tv_role_2;
      TextView tvRole2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRole2 == null) {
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

      id = R.id.view_select_2;
      LinearLayout viewSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException before
      // any binding exists.
      return new DialogFragmentUserTypeSwitchBinding((LinearLayout) rootView, ivChange, ivRole1,
          ivRole2, tvCancel, tvDesc, tvRole1, tvRole2, tvSubmit, viewSelect1, viewSelect2);
    }
    // Example: if tv_role_2 is absent, the first six lookups succeed, id holds the tv_role_2 id,
    // and the last three lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
