/*
 * Wraps the help and feedback layout, a LinearLayout, in an object with five typed fields: an
 * EditText, an animated submit button, a TextView and two plain Views. The inflate methods inflate
 * the layout and pass the root to bind, or callers pass an inflated root to bind directly. bind
 * looks up the five ids in a fixed order and throws at the first missing one. It calls the private
 * constructor only when all five are found, so no field of a returned binding is null.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

public final class ActivityHelpAndFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final AnimButton submit;

  @NonNull
  public final TextView tvTextNum;

  /**
   * Typed only as View, so any kind of view under view_line22 satisfies the lookup, and callers
   * get only the methods of View.
   */
  @NonNull
  public final View viewLine22;

  @NonNull
  public final View viewLine4;

  /**
   * Only bind calls this, passing the five children in the order it found them.
   */
  private ActivityHelpAndFeedBackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtContent, @NonNull AnimButton submit, @NonNull TextView tvTextNum,
      @NonNull View viewLine22, @NonNull View viewLine4) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.submit = submit;
    this.tvTextNum = tvTextNum;
    this.viewLine22 = viewLine22;
    this.viewLine4 = viewLine4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpAndFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpAndFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the view is attached separately below if
    // requested.
    View root = inflater.inflate(R.layout.activity_help_and_feed_back, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpAndFeedBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The sequence of checks sets which id the exception reports. If edtContent and view_line4
      // are both missing, only edtContent is named.
      id = R.id.edtContent;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.submit;
      AnimButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_text_num;
      TextView tvTextNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNum == null) {
        break missingId;
      }

      id = R.id.view_line22;
      // Because the target type is View, these last two lookups can fail only by absence, never by
      // a class mismatch.
      View viewLine22 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine22 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityHelpAndFeedBackBinding((LinearLayout) rootView, edtContent, submit,
          tvTextNum, viewLine22, viewLine4);
    }
    // Turns the failing int id into its resource name so the exception states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
