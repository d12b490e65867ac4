/*
 * Binds the dialog_time_picker layout: a FrameLayout root, cancel and confirm text views, the
 * LinearLayout lSolar and the two WheelView instances wvHour and wvMinute. Every inflate funnels
 * into bind, which verifies all five child IDs in a fixed order before the private constructor
 * runs, so a binding either has every view or is never created.
 */
package com.mellalia.basiclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.R;
import com.mellalia.basiclibrary.widget.wheelview.WheelView;

/**
 * Fields are final and public so callers read views directly; the binding holds no other state.
 */
public final class DialogTimePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final LinearLayout lSolar;

  @NonNull
  public final WheelView wvHour;

  @NonNull
  public final WheelView wvMinute;

  private DialogTimePickerBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView confirmBtn, @NonNull LinearLayout lSolar, @NonNull WheelView wvHour,
      @NonNull WheelView wvMinute) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.lSolar = lSolar;
    this.wvHour = wvHour;
    this.wvMinute = wvMinute;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to anything, and getRoot() returns the detached FrameLayout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so the two
    // arguments must be passed together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in the order cancelBtn, confirmBtn, lSolar, wvHour, wvMinute; if only
    // wvMinute is missing, four succeed, id ends as R.id.wvMinute and the message names that ID.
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

      id = R.id.lSolar;
      LinearLayout lSolar = ViewBindings.findChildViewById(rootView, id);
      if (lSolar == null) {
        break missingId;
      }

      id = R.id.wvHour;
      WheelView wvHour = ViewBindings.findChildViewById(rootView, id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wvMinute;
      WheelView wvMinute = ViewBindings.findChildViewById(rootView, id);
      if (wvMinute == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all five children
      // were found.
      return new DialogTimePickerBinding((FrameLayout) rootView, cancelBtn, confirmBtn, lSolar,
          wvHour, wvMinute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
