/*
 * Binds the title_layout layout, a LinearLayout root with one required ImageView, clause_back.
 * inflate passes the tree to bind, which throws if that view cannot be found.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;

public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clauseBack;

  private TitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView clauseBack) {
    this.rootView = rootView;
    this.clauseBack = clauseBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The addView below does the attach and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With a single lookup, the only failure bind can report from this block is clause_back, and
      // the error message names it by resource name.
      id = R.id.clause_back;
      ImageView clauseBack = ViewBindings.findChildViewById(rootView, id);
      if (clauseBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TitleLayoutBinding((LinearLayout) rootView, clauseBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
