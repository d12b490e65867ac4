/*
 * Wraps the dialog_update_avatar_menu layout, a LinearLayout with three AppCompatTextView children
 * reached through btnAlbum, btnCancel and btnPhoto. inflate builds the tree and delegates to bind.
 * bind finds each child by id and throws NullPointerException naming the first missing one, so
 * callers can attach listeners to all three fields without null checks.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;

public final class DialogUpdateAvatarMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAlbum;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnPhoto;

  private DialogUpdateAvatarMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnAlbum, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnPhoto) {
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
    this.btnCancel = btnCancel;
    this.btnPhoto = btnPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAvatarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAvatarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false. The manual addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update_avatar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAvatarMenuBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in the order btn_album, btn_cancel, btn_photo, and id tracks the
    // current one for the error message.
    missingId: {
      id = R.id.btn_album;
      AppCompatTextView btnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      AppCompatTextView btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      return new DialogUpdateAvatarMenuBinding((LinearLayout) rootView, btnAlbum, btnCancel,
          btnPhoto);
    }
    // Example: a layout with btn_album and btn_photo but no btn_cancel fails on the second lookup,
    // and the message names btn_cancel; btn_photo is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
