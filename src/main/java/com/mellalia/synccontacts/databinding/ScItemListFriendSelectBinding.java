/*
 * Wraps one inflated row of R.layout.sc_item_list_friend_select, holding its ConstraintLayout root
 * and three child views looked up by id: a TextView, a CheckBox and an ImageView. Both inflate
 * overloads end in bind, so every instance comes out of bind's checks. bind either returns a
 * binding with all three children set or throws, naming the first id it could not find.
 */
package com.mellalia.synccontacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.synccontacts.R;

public final class ScItemListFriendSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final CheckBox mSelectCb;

  @NonNull
  public final ImageView mUserHeadIv;

  /**
   * Private, so an instance can only come from bind, which has already checked that every child
   * exists.
   */
  private ScItemListFriendSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mNameTv, @NonNull CheckBox mSelectCb, @NonNull ImageView mUserHeadIv) {
    this.rootView = rootView;
    this.mNameTv = mNameTv;
    this.mSelectCb = mSelectCb;
    this.mUserHeadIv = mUserHeadIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemListFriendSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemListFriendSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent, while the attach is left to the explicit addView below.
    View root = inflater.inflate(R.layout.sc_item_list_friend_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemListFriendSelectBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its id.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. For example,
    // if mNameTv is found but mSelectCb is not, the break skips the return. The code below then
    // resolves R.id.mSelectCb to its full resource name for the message.
    missingId: {
      id = R.id.mNameTv;
      TextView mNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.mSelectCb;
      CheckBox mSelectCb = ViewBindings.findChildViewById(rootView, id);
      if (mSelectCb == null) {
        break missingId;
      }

      id = R.id.mUserHeadIv;
      ImageView mUserHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (mUserHeadIv == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a missing child is reported first; a root
      // that is not a ConstraintLayout fails here with ClassCastException.
      return new ScItemListFriendSelectBinding((ConstraintLayout) rootView, mNameTv, mSelectCb,
          mUserHeadIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
