/*
 * Binds the activity_password_set layout, rooted in a LinearLayout, to seven typed child views.
 * inflate builds the tree from that resource and passes its root to bind. bind looks up each ID in
 * a fixed order and constructs the holder only when all seven are present. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.basiclibrary.widget.PassEditText;
import com.mellalia.family.R;

public final class ActivityPasswordSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PassEditText editPass;

  @NonNull
  public final PassEditText editPassRe;

  /**
   * Declared as a plain View, so whatever widget class the layout puts at this ID satisfies the
   * lookup without a cast failure; line2 is typed the same way.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final AnimButton tvOk;

  private ActivityPasswordSetBinding(@NonNull LinearLayout rootView,
      @NonNull PassEditText editPass, @NonNull PassEditText editPassRe, @NonNull View line,
      @NonNull View line2, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull AnimButton tvOk) {
    this.rootView = rootView;
    this.editPass = editPass;
    this.editPassRe = editPassRe;
    this.line = line;
    this.line2 = line2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater. Attaching is done here by hand,
    // which means attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_password_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordSetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step stores the ID it is about to search for in id before the lookup, so when a break
    // leaves this block, id names the view that failed. For example, with editPass present and
    // editPassRe absent, the thrown message names editPassRe.
    missingId: {
      id = R.id.editPass;
      PassEditText editPass = ViewBindings.findChildViewById(rootView, id);
      if (editPass == null) {
        break missingId;
      }

      id = R.id.editPassRe;
      PassEditText editPassRe = ViewBindings.findChildViewById(rootView, id);
      if (editPassRe == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvOk;
      AnimButton tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new ActivityPasswordSetBinding((LinearLayout) rootView, editPass, editPassRe, line,
          line2, tv1, tv2, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
