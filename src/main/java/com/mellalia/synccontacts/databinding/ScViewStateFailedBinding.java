/*
 * Binds R.layout.sc_view_state_failed: a LinearLayout root holding two TextViews, msgTv and
 * stateAgainBtn, found by id. Both inflate overloads route through bind. bind returns a full
 * binding or throws a NullPointerException naming the first missing id.
 */
package com.mellalia.synccontacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.synccontacts.R;

public final class ScViewStateFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView stateAgainBtn;

  /**
   * Private, so callers get instances only through bind, after both children are confirmed
   * non-null.
   */
  private ScViewStateFailedBinding(@NonNull LinearLayout rootView, @NonNull TextView msgTv,
      @NonNull TextView stateAgainBtn) {
    this.rootView = rootView;
    this.msgTv = msgTv;
    this.stateAgainBtn = stateAgainBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScViewStateFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScViewStateFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is attached by addView below when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.sc_view_state_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScViewStateFailedBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its id.
    int id;
    // msgTv is looked up before stateAgainBtn. If neither exists, id still holds R.id.msgTv when
    // the first break jumps out, so that is the name reported.
    missingId: {
      id = R.id.msgTv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.stateAgainBtn;
      TextView stateAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (stateAgainBtn == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, but only once
      // both lookups have succeeded.
      return new ScViewStateFailedBinding((LinearLayout) rootView, msgTv, stateAgainBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
