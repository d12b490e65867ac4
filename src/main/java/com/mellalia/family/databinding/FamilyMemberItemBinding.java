/*
 * Binds the family_member_item layout. inflate creates the tree from the resource, optionally
 * attaches it, and passes the root to bind. bind resolves four required descendants and builds the
 * binding through the private constructor. The root must be a ConstraintLayout. Because bind never
 * constructs an instance while a view is missing, ivAvatar, ivAvatarNeededit, tvName and tvRemark
 * are non-null on any instance.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.widget.ImageViewPlus;
import com.mellalia.family.R;

public final class FamilyMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewPlus ivAvatar;

  @NonNull
  public final ImageView ivAvatarNeededit;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRemark;

  private FamilyMemberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewPlus ivAvatar, @NonNull ImageView ivAvatarNeededit,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRemark) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarNeededit = ivAvatarNeededit;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberItemBinding bind(@NonNull View rootView) {
    int id;
    // If, say, iv_avatar and tv_name were both absent, the first check breaks out at once, id
    // still holds R.id.iv_avatar, and only that name appears in the exception.
    missingId: {
      id = R.id.iv_avatar;
      ImageViewPlus ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_neededit;
      ImageView ivAvatarNeededit = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarNeededit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a wrong root type surfaces as a
      // ClassCastException only when every id was found.
      return new FamilyMemberItemBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarNeededit,
          tvName, tvRemark);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
