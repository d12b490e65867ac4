/*
 * Gives typed access to the views of the about screen layout. Both inflate overloads build the
 * layout and pass its root to bind. bind finds the three required children and returns a holder
 * whose fields never change, or throws when one is absent, so a returned binding always has every
 * field set.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLog;

  @NonNull
  public final AppCompatImageView launcher;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLog,
      @NonNull AppCompatImageView launcher, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLog = btnLog;
    this.launcher = launcher;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent only supplies layout params for the root, and
    // any attach happens after inflation.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_log;
      TextView btnLog = ViewBindings.findChildViewById(rootView, id);
      if (btnLog == null) {
        break missingId;
      }

      id = R.id.launcher;
      AppCompatImageView launcher = ViewBindings.findChildViewById(rootView, id);
      if (launcher == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityAboutBinding((ConstraintLayout) rootView, btnLog, launcher, tvVersion);
    }
    // Only reached through a break, so id still holds the lookup that failed. For example, if
    // btn_log is found but launcher is not, the message names launcher in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
