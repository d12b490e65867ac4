/*
 * Wraps the avatar preview layout, a LinearLayout holding an image view and two animated buttons,
 * in an object with one typed field per view. Callers get an instance in one of two ways: through
 * either inflate method, which both end in bind, or by calling bind on a root that is already
 * inflated. bind looks up each child by id and builds the object only after all three are found.
 * As a result, every public field of a returned binding is non-null.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

public final class ActivityAvatarPreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimButton btnSave;

  @NonNull
  public final AnimButton btnUpdateAvatar;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private ActivityAvatarPreBinding(@NonNull LinearLayout rootView, @NonNull AnimButton btnSave,
      @NonNull AnimButton btnUpdateAvatar, @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnUpdateAvatar = btnUpdateAvatar;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarPreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout parameters
    // from parent while leaving the attaching to the next step. If attachToParent is true, parent
    // must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_avatar_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarPreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_save;
      AnimButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_update_avatar;
      AnimButton btnUpdateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ActivityAvatarPreBinding((LinearLayout) rootView, btnSave, btnUpdateAvatar,
          ivAvatar);
    }
    // Turns the int id into its full resource name so the message names the view. For example, if
    // only the image view is absent, the name ends in id/iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
