/*
 * Wraps the relation editing layout, rooted in a NestedScrollView, in an object with three typed
 * fields: a confirm button, a ClearEditText and a SelectView. Both inflate methods inflate the
 * layout and hand the root to bind. bind looks up the three children in order and throws on the
 * first one absent, so a binding that is returned always has all three views.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.basiclibrary.widget.SelectView;
import com.mellalia.family.R;
import com.mellalia.family.widget.ClearEditText;

public final class ActivityEditRelationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AnimButton btnConfirmAction;

  @NonNull
  public final ClearEditText editRelation;

  @NonNull
  public final SelectView relationView;

  /**
   * Private; bind calls it only after all three lookups have returned non-null views.
   */
  private ActivityEditRelationBinding(@NonNull NestedScrollView rootView,
      @NonNull AnimButton btnConfirmAction, @NonNull ClearEditText editRelation,
      @NonNull SelectView relationView) {
    this.rootView = rootView;
    this.btnConfirmAction = btnConfirmAction;
    this.editRelation = editRelation;
    this.relationView = relationView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView itself, so callers need no cast to use it as a scroll
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityEditRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters without attaching it; that step follows, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditRelationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run button, then edit field, then select view. With the button and the select
      // view both missing, the exception names btn_confirm_action.
      id = R.id.btn_confirm_action;
      AnimButton btnConfirmAction = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAction == null) {
        break missingId;
      }

      id = R.id.edit_relation;
      // The result is assigned to ClearEditText, so a view of another class under edit_relation
      // throws ClassCastException here rather than the missing-view message.
      ClearEditText editRelation = ViewBindings.findChildViewById(rootView, id);
      if (editRelation == null) {
        break missingId;
      }

      id = R.id.relation_view;
      SelectView relationView = ViewBindings.findChildViewById(rootView, id);
      if (relationView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a NestedScrollView.
      return new ActivityEditRelationBinding((NestedScrollView) rootView, btnConfirmAction,
          editRelation, relationView);
    }
    // Looks up the package:type/entry name of the id that failed, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
