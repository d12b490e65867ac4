/*
 * Binds the header_family_request_new layout, a LinearLayout root with one required TextView found
 * by the id tv_new_num. inflate builds the tree and delegates to bind, which either returns a
 * binding holding both views or throws naming the missing id.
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

import com.mellalia.family.R;

public final class HeaderFamilyRequestNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNewNum;

  private HeaderFamilyRequestNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNewNum) {
    this.rootView = rootView;
    this.tvNewNum = tvNewNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFamilyRequestNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFamilyRequestNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated header rather than the parent, which
    // bind needs as its root.
    View root = inflater.inflate(R.layout.header_family_request_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFamilyRequestNewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit: a null tv_new_num jumps to the throw
    // below with id still set to it.
    missingId: {
      id = R.id.tv_new_num;
      TextView tvNewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewNum == null) {
        break missingId;
      }

      return new HeaderFamilyRequestNewBinding((LinearLayout) rootView, tvNewNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
