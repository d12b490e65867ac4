/*
 * Gives typed access to the ten child views of the activity_setting_scope layout under a
 * LinearLayout root. inflate delegates to bind, which resolves each id beneath the root in a fixed
 * order. It either returns a binding with every field set or throws on the first id it cannot
 * find. Three CheckBox fields pair by suffix with three AppCompatTextView title fields (Qz, Sn,
 * Zdy), and each pair is looked up from its own ids.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.basiclibrary.widget.SelectView;
import com.mellalia.family.R;

public final class ActivitySettingScopeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimButton btnConfirm;

  @NonNull
  public final CheckBox cbSelectQz;

  @NonNull
  public final CheckBox cbSelectSn;

  @NonNull
  public final CheckBox cbSelectZdy;

  @NonNull
  public final SelectView selectView;

  /**
   * Despite its tv prefix this field is an EditText, taken from tv_custom_scope.
   */
  @NonNull
  public final EditText tvCustomScope;

  @NonNull
  public final TextView tvMi;

  @NonNull
  public final AppCompatTextView tvTitleQz;

  @NonNull
  public final AppCompatTextView tvTitleSn;

  @NonNull
  public final AppCompatTextView tvTitleZdy;

  /**
   * Same-typed parameters sit side by side, three CheckBox and three AppCompatTextView. Reordering
   * arguments in bind's call still compiles but binds the wrong views, so keep the two in step.
   */
  private ActivitySettingScopeBinding(@NonNull LinearLayout rootView,
      @NonNull AnimButton btnConfirm, @NonNull CheckBox cbSelectQz,
      @NonNull CheckBox cbSelectSn, @NonNull CheckBox cbSelectZdy,
      @NonNull SelectView selectView, @NonNull EditText tvCustomScope, @NonNull TextView tvMi,
      @NonNull AppCompatTextView tvTitleQz, @NonNull AppCompatTextView tvTitleSn,
      @NonNull AppCompatTextView tvTitleZdy) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbSelectQz = cbSelectQz;
    this.cbSelectSn = cbSelectSn;
    this.cbSelectZdy = cbSelectZdy;
    this.selectView = selectView;
    this.tvCustomScope = tvCustomScope;
    this.tvMi = tvMi;
    this.tvTitleQz = tvTitleQz;
    this.tvTitleSn = tvTitleSn;
    this.tvTitleZdy = tvTitleZdy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the root gets no parent-derived layout parameters; the caller
   * is left to place getRoot().
   */
  @NonNull
  public static ActivitySettingScopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent only when attachToParent is true; that case
   * needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivitySettingScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_scope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only for a LinearLayout root containing all ten ids. findChildViewById looks among
   * the root's descendants, so the root's own id is never matched.
   */
  @NonNull
  public static ActivitySettingScopeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AnimButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_select_qz;
      CheckBox cbSelectQz = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectQz == null) {
        break missingId;
      }

      id = R.id.cb_select_sn;
      CheckBox cbSelectSn = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectSn == null) {
        break missingId;
      }

      id = R.id.cb_select_zdy;
      CheckBox cbSelectZdy = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectZdy == null) {
        break missingId;
      }

      id = R.id.select_view;
      SelectView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.tv_custom_scope;
      EditText tvCustomScope = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomScope == null) {
        break missingId;
      }

      id = R.id.tv_mi;
      TextView tvMi = ViewBindings.findChildViewById(rootView, id);
      if (tvMi == null) {
        break missingId;
      }

      id = R.id.tv_title_qz;
      AppCompatTextView tvTitleQz = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQz == null) {
        break missingId;
      }

      id = R.id.tv_title_sn;
      AppCompatTextView tvTitleSn = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSn == null) {
        break missingId;
      }

      id = R.id.tv_title_zdy;
      AppCompatTextView tvTitleZdy = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleZdy == null) {
        break missingId;
      }

      // Reached only if no lookup broke out; the LinearLayout cast comes last, so a wrong root
      // type shows up as ClassCastException.
      return new ActivitySettingScopeBinding((LinearLayout) rootView, btnConfirm, cbSelectQz,
          cbSelectSn, cbSelectZdy, selectView, tvCustomScope, tvMi, tvTitleQz, tvTitleSn,
          tvTitleZdy);
    }
    // id holds the failing id because each is assigned before its lookup. With cb_select_sn and
    // tv_mi both missing, the message names cb_select_sn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
