/*
 * Binds the family_member_item_request layout, whose root is the library AnimConstraintLayout, to
 * four required descendant fields. inflate produces the tree and delegates to bind. bind finds
 * iv_avatar, iv_new, tv_name and tv_status in that order and throws on the first that is missing;
 * otherwise it casts the root and builds the binding. It shares the iv_avatar and tv_name ids with
 * the family_member_item binding, but each lookup is confined to the root passed to bind.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimConstraintLayout;
import com.mellalia.basiclibrary.widget.ImageViewPlus;
import com.mellalia.family.R;

public final class FamilyMemberItemRequestBinding implements ViewBinding {
  /**
   * Typed as AnimConstraintLayout, so getRoot gives callers that type without a further cast.
   */
  @NonNull
  private final AnimConstraintLayout rootView;

  @NonNull
  public final ImageViewPlus ivAvatar;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvStatus;

  private FamilyMemberItemRequestBinding(@NonNull AnimConstraintLayout rootView,
      @NonNull ImageViewPlus ivAvatar, @NonNull ImageView ivNew, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivNew = ivNew;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public AnimConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberItemRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberItemRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching waits for the check below, so the
    // returned view is always the inflated root that bind expects.
    View root = inflater.inflate(R.layout.family_member_item_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberItemRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageViewPlus ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new FamilyMemberItemRequestBinding((AnimConstraintLayout) rootView, ivAvatar, ivNew,
          tvName, tvStatus);
    }
    // Reached only through a break, after a lookup returned null; id is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
