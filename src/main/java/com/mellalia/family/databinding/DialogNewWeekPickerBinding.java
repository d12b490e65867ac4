/*
 * Binds dialog_new_week_picker, whose root is a FrameLayout rather than a ConstraintLayout. bind
 * resolves two TextViews and three WheelViews in a fixed order, throws on the first absent id, and
 * otherwise wraps the FrameLayout root. Every field of a returned binding is non-null.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.widget.wheelview.WheelView;
import com.mellalia.family.R;

public final class DialogNewWeekPickerBinding implements ViewBinding {
  /**
   * Its FrameLayout type comes from the cast in bind. A root of another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  /**
   * The three wheels must be WheelView instances, or bind throws a ClassCastException at their
   * lookup.
   */
  @NonNull
  public final WheelView wvMonth;

  @NonNull
  public final WheelView wvWeek;

  @NonNull
  public final WheelView wvYear;

  private DialogNewWeekPickerBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView confirmBtn, @NonNull WheelView wvMonth, @NonNull WheelView wvWeek,
      @NonNull WheelView wvYear) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.wvMonth = wvMonth;
    this.wvWeek = wvWeek;
    this.wvYear = wvYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewWeekPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewWeekPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, and attached afterwards only on request; parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_new_week_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewWeekPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run cancelBtn, confirmBtn, wvMonth, wvWeek, wvYear. With both wvMonth and wvYear
    // missing, the error names wvMonth.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.wvMonth;
      WheelView wvMonth = ViewBindings.findChildViewById(rootView, id);
      if (wvMonth == null) {
        break missingId;
      }

      id = R.id.wvWeek;
      WheelView wvWeek = ViewBindings.findChildViewById(rootView, id);
      if (wvWeek == null) {
        break missingId;
      }

      id = R.id.wvYear;
      WheelView wvYear = ViewBindings.findChildViewById(rootView, id);
      if (wvYear == null) {
        break missingId;
      }

      // Reached only when all five views exist.
      return new DialogNewWeekPickerBinding((FrameLayout) rootView, cancelBtn, confirmBtn, wvMonth,
          wvWeek, wvYear);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
