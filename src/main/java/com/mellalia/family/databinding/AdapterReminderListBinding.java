/*
 * Wraps the adapter_reminder_list layout, whose root is a LinearLayout, in a typed object. inflate
 * builds the view tree and passes its root to bind, and bind turns an existing root view into a
 * binding. No child lookup happens: the single public field and the root are the same view.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellalia.family.R;

public final class AdapterReminderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the one root view in as both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout lReminderContainer;

  private AdapterReminderListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lReminderContainer) {
    this.rootView = rootView;
    this.lReminderContainer = lReminderContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReminderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReminderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while inflate
    // still returns the layout's own root, which bind needs. Attaching is then done by hand. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_reminder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReminderListBinding bind(@NonNull View rootView) {
    // Explicit check so a null root fails here with the message rootView, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    LinearLayout lReminderContainer = (LinearLayout) rootView;

    return new AdapterReminderListBinding((LinearLayout) rootView, lReminderContainer);
  }
}
