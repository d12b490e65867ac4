/*
 * Binds cm_login_activity: the inflate methods build the tree and pass it to bind. bind looks up
 * eight child views in a fixed order and throws on the first absent id, naming it. When all are
 * found, it wraps the ConstraintLayout root. Every public field of a returned binding is therefore
 * non-null. All children except imageView3 are held as TextView.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;

/**
 * Binding for cm_login_activity. Here callenexLoginSwitchTv is a plain TextView, unlike in
 * ActivityLoginCmBinding. The two classes therefore cannot be used on each other's layout even
 * though they share ids.
 */
public final class CmLoginActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView callenexLoginProvider;

  @NonNull
  public final TextView callenexLoginSwitchTv;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView yhBt;

  @NonNull
  public final TextView ysBt;

  /**
   * Private, so bind is the sole creator. The parameters follow bind's lookup order, and mixing up
   * two TextView arguments would still compile.
   */
  private CmLoginActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull TextView callenexLoginProvider,
      @NonNull TextView callenexLoginSwitchTv, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView yhBt,
      @NonNull TextView ysBt) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.callenexLoginProvider = callenexLoginProvider;
    this.callenexLoginSwitchTv = callenexLoginSwitchTv;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.yhBt = yhBt;
    this.ysBt = ysBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static CmLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without LayoutParams from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root itself is returned.
    View root = inflater.inflate(R.layout.cm_login_activity, parent, false);
    // Adding is manual, and parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up imageView3 first and ysBt last. If several ids are missing, the earliest in this
   * order is the one reported.
   */
  @NonNull
  public static CmLoginActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.callenex_login_provider;
      TextView callenexLoginProvider = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginProvider == null) {
        break missingId;
      }

      id = R.id.callenex_login_switch_tv;
      // Declared as TextView, so any TextView subclass found under this id is accepted.
      TextView callenexLoginSwitchTv = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginSwitchTv == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.yhBt;
      TextView yhBt = ViewBindings.findChildViewById(rootView, id);
      if (yhBt == null) {
        break missingId;
      }

      id = R.id.ysBt;
      TextView ysBt = ViewBindings.findChildViewById(rootView, id);
      if (ysBt == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eight lookups have succeeded.
      return new CmLoginActivityBinding((ConstraintLayout) rootView, imageView3,
          callenexLoginProvider, callenexLoginSwitchTv, textView2, textView3, textView4, yhBt, ysBt);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
