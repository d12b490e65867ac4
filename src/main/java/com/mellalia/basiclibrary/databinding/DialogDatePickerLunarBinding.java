/*
 * Binds the dialog_date_picker_lunar layout: a FrameLayout root with cancel and confirm text
 * views, the CheckBox cbLunar, the LinearLayouts lLunar and lSolar, and six WheelView instances,
 * three plain (wvYear, wvMonth, wvDay) and three with a Lunar suffix. Construction runs from
 * inflate to bind to the private constructor, and bind checks all eleven child IDs before anything
 * is built, so an instance never holds a null field.
 */
package com.mellalia.basiclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.R;
import com.mellalia.basiclibrary.widget.wheelview.WheelView;

public final class DialogDatePickerLunarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final CheckBox cbLunar;

  @NonNull
  public final TextView confirmBtn;

  /**
   * lLunar and lSolar are plain references; nothing in this binding changes their visibility.
   */
  @NonNull
  public final LinearLayout lLunar;

  @NonNull
  public final LinearLayout lSolar;

  /**
   * Each WheelView is the library's own widget from the wheelview package and is handed back as
   * found, with no configuration.
   */
  @NonNull
  public final WheelView wvDay;

  @NonNull
  public final WheelView wvDayLunar;

  @NonNull
  public final WheelView wvMonth;

  @NonNull
  public final WheelView wvMonthLunar;

  @NonNull
  public final WheelView wvYear;

  @NonNull
  public final WheelView wvYearLunar;

  /**
   * Parameter order matches the lookup order in bind, which is alphabetical by ID; a new view has
   * to be added to both in the same position.
   */
  private DialogDatePickerLunarBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelBtn,
      @NonNull CheckBox cbLunar, @NonNull TextView confirmBtn, @NonNull LinearLayout lLunar,
      @NonNull LinearLayout lSolar, @NonNull WheelView wvDay, @NonNull WheelView wvDayLunar,
      @NonNull WheelView wvMonth, @NonNull WheelView wvMonthLunar, @NonNull WheelView wvYear,
      @NonNull WheelView wvYearLunar) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cbLunar = cbLunar;
    this.confirmBtn = confirmBtn;
    this.lLunar = lLunar;
    this.lSolar = lSolar;
    this.wvDay = wvDay;
    this.wvDayLunar = wvDayLunar;
    this.wvMonth = wvMonth;
    this.wvMonthLunar = wvMonthLunar;
    this.wvYear = wvYear;
    this.wvYearLunar = wvYearLunar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerLunarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerLunarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the dialog's own FrameLayout, which bind needs for
    // its cast.
    View root = inflater.inflate(R.layout.dialog_date_picker_lunar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerLunarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eleven lookups run in the same order as the constructor parameters, and the first missing
    // one ends the block. For example, if wvMonth is absent, the seven lookups before it succeed,
    // id is left as R.id.wvMonth, and wvMonthLunar, wvYear and wvYearLunar are never searched.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cbLunar;
      CheckBox cbLunar = ViewBindings.findChildViewById(rootView, id);
      if (cbLunar == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.lLunar;
      LinearLayout lLunar = ViewBindings.findChildViewById(rootView, id);
      if (lLunar == null) {
        break missingId;
      }

      id = R.id.lSolar;
      LinearLayout lSolar = ViewBindings.findChildViewById(rootView, id);
      if (lSolar == null) {
        break missingId;
      }

      id = R.id.wvDay;
      WheelView wvDay = ViewBindings.findChildViewById(rootView, id);
      if (wvDay == null) {
        break missingId;
      }

      id = R.id.wvDayLunar;
      WheelView wvDayLunar = ViewBindings.findChildViewById(rootView, id);
      if (wvDayLunar == null) {
        break missingId;
      }

      id = R.id.wvMonth;
      WheelView wvMonth = ViewBindings.findChildViewById(rootView, id);
      if (wvMonth == null) {
        break missingId;
      }

      id = R.id.wvMonthLunar;
      WheelView wvMonthLunar = ViewBindings.findChildViewById(rootView, id);
      if (wvMonthLunar == null) {
        break missingId;
      }

      id = R.id.wvYear;
      WheelView wvYear = ViewBindings.findChildViewById(rootView, id);
      if (wvYear == null) {
        break missingId;
      }

      id = R.id.wvYearLunar;
      WheelView wvYearLunar = ViewBindings.findChildViewById(rootView, id);
      if (wvYearLunar == null) {
        break missingId;
      }

      // Reached only when all eleven children were found; the cast then requires the layout root
      // itself to be a FrameLayout.
      return new DialogDatePickerLunarBinding((FrameLayout) rootView, cancelBtn, cbLunar,
          confirmBtn, lLunar, lSolar, wvDay, wvDayLunar, wvMonth, wvMonthLunar, wvYear, wvYearLunar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks one of the required IDs surfaces as a NullPointerException carrying the
    // resource name, not as an inflation error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
