/*
 * Wraps the family member editing layout, whose root is a NestedScrollView, in an object with
 * thirteen typed child views. They are a delete button, a ConstraintLayout under the id
 * btn_sync_contact, an EditText, three image views, a LinearLayout and six AppCompatTextViews. A
 * binding is made either by one of the inflate methods, which pass the inflated root to bind, or
 * by calling bind on an existing root. bind resolves the thirteen ids in a fixed sequence and
 * throws on the first one it cannot find. It constructs the binding only when every lookup
 * succeeds, so all fields are non-null.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

public final class ActivityEditFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AnimButton btnDelete;

  /**
   * Declared as a ConstraintLayout, so callers get container methods on it rather than those of a
   * button class.
   */
  @NonNull
  public final ConstraintLayout btnSyncContact;

  /**
   * The only editable text field among the bound views, since every other field is a button,
   * image, layout or AppCompatTextView.
   */
  @NonNull
  public final EditText editRemark;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView line;

  @NonNull
  public final LinearLayout relationLl;

  @NonNull
  public final AppCompatTextView tvBirthday;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvRelation;

  @NonNull
  public final AppCompatTextView tvSex;

  @NonNull
  public final AppCompatTextView tvSyncC;

  @NonNull
  public final AppCompatTextView tvSyncCt;

  /**
   * Receives the root and the thirteen children in the order bind resolves them. It is private, so
   * every instance comes from bind with all arguments already checked for null.
   */
  private ActivityEditFamilyMemberBinding(@NonNull NestedScrollView rootView,
      @NonNull AnimButton btnDelete, @NonNull ConstraintLayout btnSyncContact,
      @NonNull EditText editRemark, @NonNull AppCompatImageView ivAvatar,
      @NonNull ImageView ivClose, @NonNull ImageView line, @NonNull LinearLayout relationLl,
      @NonNull AppCompatTextView tvBirthday, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvRelation, @NonNull AppCompatTextView tvSex,
      @NonNull AppCompatTextView tvSyncC, @NonNull AppCompatTextView tvSyncCt) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSyncContact = btnSyncContact;
    this.editRemark = editRemark;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.line = line;
    this.relationLl = relationLl;
    this.tvBirthday = tvBirthday;
    this.tvPhone = tvPhone;
    this.tvRelation = tvRelation;
    this.tvSex = tvSex;
    this.tvSyncC = tvSyncC;
    this.tvSyncCt = tvSyncCt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Typed as NestedScrollView, so callers can use scrolling methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityEditFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container-derived layout parameters
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent but not attaching lets the inflater size the root against parent before the
    // optional attach below.
    View root = inflater.inflate(R.layout.activity_edit_family_member, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditFamilyMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The sequence of checks fixes which id gets reported. If btn_delete and tv_sync_ct are both
      // absent, the exception names btn_delete only.
      id = R.id.btn_delete;
      AnimButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_sync_contact;
      ConstraintLayout btnSyncContact = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncContact == null) {
        break missingId;
      }

      id = R.id.edit_remark;
      EditText editRemark = ViewBindings.findChildViewById(rootView, id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The result is assigned to AppCompatImageView. A view under iv_avatar that is only a plain
      // ImageView makes the assignment throw ClassCastException instead of the missing-view error
      // below.
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      // Although named line, this is looked up as an ImageView, and the same type rule applies as
      // for the other lookups.
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.relation_ll;
      LinearLayout relationLl = ViewBindings.findChildViewById(rootView, id);
      if (relationLl == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      AppCompatTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      AppCompatTextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      AppCompatTextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_sync_c;
      AppCompatTextView tvSyncC = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncC == null) {
        break missingId;
      }

      id = R.id.tv_sync_ct;
      AppCompatTextView tvSyncCt = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncCt == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass. The cast throws if the root is not a
      // NestedScrollView.
      return new ActivityEditFamilyMemberBinding((NestedScrollView) rootView, btnDelete,
          btnSyncContact, editRemark, ivAvatar, ivClose, line, relationLl, tvBirthday, tvPhone,
          tvRelation, tvSex, tvSyncC, tvSyncCt);
    }
    // The full resource name of the first missing id is placed in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
