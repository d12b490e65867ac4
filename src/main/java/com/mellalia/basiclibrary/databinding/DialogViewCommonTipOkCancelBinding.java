/*
 * Binds the dialog_view_common_tip_ok_cancel layout: a LinearLayout root holding the TextView
 * tvContent and two AnimButton views, tvCancel and tvOk. Callers either inflate a fresh copy or
 * bind an existing root, and bind resolves all three children before constructing, so the fields
 * are always set.
 */
package com.mellalia.basiclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.R;
import com.mellalia.basiclibrary.ui.view.AnimButton;

public final class DialogViewCommonTipOkCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimButton tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AnimButton tvOk;

  private DialogViewCommonTipOkCancelBinding(@NonNull LinearLayout rootView,
      @NonNull AnimButton tvCancel, @NonNull TextView tvContent, @NonNull AnimButton tvOk) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewCommonTipOkCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewCommonTipOkCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the layout's own root, so bind can cast it.
    View root = inflater.inflate(R.layout.dialog_view_common_tip_ok_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewCommonTipOkCancelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      // findChildViewById is generic, so the type check happens at this assignment: a view with
      // this ID that is not an AnimButton fails with ClassCastException rather than being reported
      // as missing.
      AnimButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AnimButton tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogViewCommonTipOkCancelBinding((LinearLayout) rootView, tvCancel, tvContent,
          tvOk);
    }
    // id still holds whichever lookup broke out of the block, for example R.id.tv_content when
    // tvCancel was found but the content view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
