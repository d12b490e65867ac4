/*
 * Binds R.layout.sc_view_state_empty: a ConstraintLayout root with an ImageView and two TextViews
 * found by id. inflate creates the view tree and hands it to bind. bind looks the children up in a
 * fixed order and stops at the first one absent.
 */
package com.mellalia.synccontacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.synccontacts.R;

public final class ScViewStateEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  /**
   * All three children are stored as given; bind passes them only after each has passed its null
   * check.
   */
  private ScViewStateEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScViewStateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScViewStateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching lets the inflater size the root for that parent; addView
    // attaches it afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.sc_view_state_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScViewStateEmptyBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its id.
    int id;
    // The ids are checked in the order imageView, tv_tips1, tv_tips2. If both text views were
    // missing, only tv_tips1 would be named, because the first break ends the search. That id is
    // turned into its full resource name for the message.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      // The cast comes last, so a missing child is reported before a root of the wrong type would
      // raise ClassCastException.
      return new ScViewStateEmptyBinding((ConstraintLayout) rootView, imageView, tvTips1, tvTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
