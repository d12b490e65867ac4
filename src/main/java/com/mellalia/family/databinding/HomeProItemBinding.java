/*
 * Inflates or wraps the home_pro_item layout and exposes its switch and three text views as typed
 * final fields, so callers avoid repeated lookups by id. Both inflate overloads end in bind, where
 * the required children are found and checked. A binding object is built only once all four are
 * present. The fields are set once in the private constructor, so a binding stays tied to one
 * inflated view tree for its whole life.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;

public final class HomeProItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat proSwitch;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvProStatus;

  @NonNull
  public final AppCompatTextView tvScene;

  private HomeProItemBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat proSwitch,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvProStatus,
      @NonNull AppCompatTextView tvScene) {
    this.rootView = rootView;
    this.proSwitch = proSwitch;
    this.tvName = tvName;
    this.tvProStatus = tvProStatus;
    this.tvScene = tvScene;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters
    // and the returned view is the layout root; attachment is done explicitly below.
    View root = inflater.inflate(R.layout.home_pro_item, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProItemBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first required view that is not found.
    int id;
    missingId: {
      id = R.id.pro_switch;
      SwitchCompat proSwitch = ViewBindings.findChildViewById(rootView, id);
      if (proSwitch == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pro_status;
      AppCompatTextView tvProStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProStatus == null) {
        break missingId;
      }

      id = R.id.tv_scene;
      AppCompatTextView tvScene = ViewBindings.findChildViewById(rootView, id);
      if (tvScene == null) {
        break missingId;
      }

      return new HomeProItemBinding((ConstraintLayout) rootView, proSwitch, tvName, tvProStatus,
          tvScene);
    }
    // getResourceName gives the failing id in package:type/entry form, so a layout lacking only
    // tv_name yields a message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
