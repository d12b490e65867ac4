/*
 * Binds the four required child views of the activity_account_security layout, whose root is a
 * FrameLayout, to public final fields. inflate produces the view tree, and bind resolves the
 * children by id in declaration order. bind returns a holder only when all four exist and
 * otherwise throws with the first missing id's name.
 */
package com.mellalia.family.databinding;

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

import com.mellalia.family.R;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns the same view given to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lChangeMobile;

  @NonNull
  public final TextView lRevoke;

  @NonNull
  public final TextView setPassBt;

  @NonNull
  public final TextView tvMobile;

  private ActivityAccountSecurityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout lChangeMobile, @NonNull TextView lRevoke, @NonNull TextView setPassBt,
      @NonNull TextView tvMobile) {
    this.rootView = rootView;
    this.lChangeMobile = lChangeMobile;
    this.lRevoke = lRevoke;
    this.setPassBt = setPassBt;
    this.tvMobile = tvMobile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is built without a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lChangeMobile;
      // The lookup's result type comes from the variable, so a non-LinearLayout under
      // lChangeMobile fails with ClassCastException, not with the missing-view message.
      LinearLayout lChangeMobile = ViewBindings.findChildViewById(rootView, id);
      if (lChangeMobile == null) {
        break missingId;
      }

      id = R.id.lRevoke;
      TextView lRevoke = ViewBindings.findChildViewById(rootView, id);
      if (lRevoke == null) {
        break missingId;
      }

      id = R.id.setPassBt;
      TextView setPassBt = ViewBindings.findChildViewById(rootView, id);
      if (setPassBt == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The FrameLayout cast fails if the layout root
      // is of another class.
      return new ActivityAccountSecurityBinding((FrameLayout) rootView, lChangeMobile, lRevoke,
          setPassBt, tvMobile);
    }
    // For example, a layout lacking setPassBt but having lChangeMobile and lRevoke ends here with
    // id set to R.id.setPassBt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
