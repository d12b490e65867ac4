/*
 * Binds the dialog_upgrade_tips layout, a ConstraintLayout holding an AnimButton, a LinearLayout,
 * an AppCompatImageView and two TextViews. inflate builds the views and passes the root to bind.
 * bind resolves the five children in a fixed order and throws NullPointerException with the
 * resource name of the first missing one. Callers read the root with getRoot and set text or
 * listeners on the public fields, which are final and non-null once built.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

public final class DialogUpgradeTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimButton btnUpgrade;

  /**
   * clContent is bound as a LinearLayout under the cl_content id, so only LinearLayout methods are
   * available on it without a cast.
   */
  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvUpdateDesc;

  @NonNull
  public final TextView tvVersion;

  private DialogUpgradeTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimButton btnUpgrade, @NonNull LinearLayout clContent,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvUpdateDesc,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.tvUpdateDesc = tvUpdateDesc;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate hands back the layout root that bind casts. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_upgrade_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_upgrade, cl_content, iv_close, tv_update_desc, tv_version. The
    // first null result breaks out with id still set to that view.
    missingId: {
      id = R.id.btn_upgrade;
      AnimButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.cl_content;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_update_desc;
      TextView tvUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogUpgradeTipsBinding((ConstraintLayout) rootView, btnUpgrade, clContent,
          ivClose, tvUpdateDesc, tvVersion);
    }
    // Example: with tv_version absent, four lookups succeed, the message names tv_version, and no
    // binding is constructed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
