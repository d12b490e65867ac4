/*
 * Holds typed references into the dialog_fragment_remind_exist layout, a LinearLayout with two
 * TextViews and two AnimButtons. A caller either inflates the layout or binds a root that is
 * already inflated; both paths go through bind. bind requires all four children and reports the
 * first one it cannot find. The fields are final and set once in the private constructor, so a
 * binding always refers to the view tree it was built from.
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
import com.mellalia.family.R;

public final class DialogFragmentRemindExistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final AnimButton tvCancel;

  @NonNull
  public final AnimButton tvSubmit;

  @NonNull
  public final TextView tvTip;

  private DialogFragmentRemindExistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView65, @NonNull AnimButton tvCancel, @NonNull AnimButton tvSubmit,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.textView65 = textView65;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRemindExistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRemindExistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent. A true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_remind_exist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRemindExistBinding bind(@NonNull View rootView) {
    int id;
    // Four required children are checked in the order textView65, tvCancel, tvSubmit, tvTip. id is
    // updated before each lookup so the error path knows which one failed.
    missingId: {
      id = R.id.textView65;
      TextView textView65 = ViewBindings.findChildViewById(rootView, id);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      // The generic lookup result is assigned to an AnimButton, so a view of another class under
      // this id fails with ClassCastException at this assignment.
      AnimButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AnimButton tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogFragmentRemindExistBinding((LinearLayout) rootView, textView65, tvCancel,
          tvSubmit, tvTip);
    }
    // Example: a layout lacking tvSubmit leaves id set to the tvSubmit id, so tvTip is never
    // looked up and the message names tvSubmit's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
