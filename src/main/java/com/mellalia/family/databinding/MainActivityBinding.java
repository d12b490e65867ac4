/*
 * Inflates or wraps main_activity and exposes its ConstraintLayout root twice, as getRoot and as
 * the container field, alongside a FrameLayout, a TabLayout and a plain View found by id. Both
 * inflate overloads create the tree detached and delegate to bind. bind resolves the three
 * children and builds the binding only when all are present.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.mellalia.family.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind passes the one root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout navContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View view;

  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout navContainer,
      @NonNull TabLayout tabLayout, @NonNull View view) {
    this.rootView = rootView;
    this.container = container;
    this.navContainer = navContainer;
    this.tabLayout = tabLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The root layout itself is the container view.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Leaves the missingId block with id set to the first required view that is not found.
    int id;
    missingId: {
      // container needs no lookup because it was taken from the root above, so only nav_container,
      // tabLayout and view can cause the missing-view exception.
      id = R.id.nav_container;
      FrameLayout navContainer = ViewBindings.findChildViewById(rootView, id);
      if (navContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView; a root that is not a ConstraintLayout
      // has already thrown ClassCastException at the first cast, before any lookup ran.
      return new MainActivityBinding((ConstraintLayout) rootView, container, navContainer, tabLayout,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
