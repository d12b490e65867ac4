/*
 * Binds the poi_item layout, a ConstraintLayout root holding a CheckBox and two
 * AppCompatTextViews. inflate produces the tree and bind resolves the three children by id,
 * returning a binding only when all of them exist.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;

public final class PoiItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PoiItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.tvAddress = tvAddress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller has to add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches; the addView below does
    // that, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.poi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order is cb_select, tv_address, tv_title. The id variable tracks the current
      // one so that the error can name it.
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PoiItemBinding((ConstraintLayout) rootView, cbSelect, tvAddress, tvTitle);
    }
    // Example: a layout without tv_address breaks after the second lookup, leaving id as
    // R.id.tv_address, and the NullPointerException message ends with its resource name; tv_title
    // is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
