/*
 * Binds the dialog_remind_rule layout: a ConstraintLayout root with a SelectView, a TextView, two
 * AnimButtons and a plain View, view3. Both inflate overloads end in bind. bind resolves the five
 * children in a fixed order and throws NullPointerException with the resource name of the first
 * one that is absent. The result is a fixed set of references, and getRoot returns the container.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.basiclibrary.widget.SelectView;
import com.mellalia.family.R;

public final class DialogRemindRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectView ssRepeat;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AnimButton tvCancel;

  @NonNull
  public final AnimButton tvSubmit;

  /**
   * Typed only as View, so any view class under the view3 id is accepted. Callers get no subtype
   * methods without a cast.
   */
  @NonNull
  public final View view3;

  private DialogRemindRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectView ssRepeat, @NonNull TextView textView, @NonNull AnimButton tvCancel,
      @NonNull AnimButton tvSubmit, @NonNull View view3) {
    this.rootView = rootView;
    this.ssRepeat = ssRepeat;
    this.textView = textView;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemindRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemindRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated root, not the parent. When attachToParent is
    // true the root is added afterwards, and parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_remind_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemindRuleBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order ssRepeat, textView, tvCancel, tvSubmit, view3. Once one is missing,
    // the later views are not looked up.
    missingId: {
      id = R.id.ssRepeat;
      SelectView ssRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ssRepeat == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AnimButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AnimButton tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      return new DialogRemindRuleBinding((ConstraintLayout) rootView, ssRepeat, textView, tvCancel,
          tvSubmit, view3);
    }
    // id here is whichever view ended the block. Example: it holds the ssRepeat id when the
    // SelectView is missing, since that view is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
