/*
 * Holds typed references to the views of the callenex_activity_agreement layout: a RelativeLayout
 * root, a navigation bar with an icon and a title, and an MWebView. Both inflate overloads end in
 * bind. bind looks up each required descendant by id and builds the instance only when all four
 * are found; otherwise it throws and names the first id it could not find. All fields are final
 * and set once in the private constructor, so a binding always refers to the views of a single
 * inflated tree.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;
import com.mellalia.family.widget.MWebView;

/**
 * Typed references for callenex_activity_agreement. rootView and callenexLoginWebBgLayout hold the
 * same RelativeLayout.
 */
public final class CallenexActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout callenexLoginWebBgLayout;

  @NonNull
  public final ImageView callenexLoginWebNavIv;

  @NonNull
  public final RelativeLayout callenexLoginWebNavLayout;

  @NonNull
  public final TextView callenexLoginWebNavTitle;

  @NonNull
  public final MWebView callenexLoginWebview;

  private CallenexActivityAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout callenexLoginWebBgLayout, @NonNull ImageView callenexLoginWebNavIv,
      @NonNull RelativeLayout callenexLoginWebNavLayout, @NonNull TextView callenexLoginWebNavTitle,
      @NonNull MWebView callenexLoginWebview) {
    this.rootView = rootView;
    this.callenexLoginWebBgLayout = callenexLoginWebBgLayout;
    this.callenexLoginWebNavIv = callenexLoginWebNavIv;
    this.callenexLoginWebNavLayout = callenexLoginWebNavLayout;
    this.callenexLoginWebNavTitle = callenexLoginWebNavTitle;
    this.callenexLoginWebview = callenexLoginWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallenexActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container and
    // the caller must add getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallenexActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the attach is done by addView below. Passing parent
    // still lets the inflater take layout params from it. If attachToParent is true, parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.callenex_activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallenexActivityAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-view error.
      RelativeLayout callenexLoginWebBgLayout = (RelativeLayout) rootView;

      // Each step stores its id before the lookup. After a break, id therefore holds exactly the
      // view that was not found. Lookups run in this order, and only the first missing one is
      // reported.
      id = R.id.callenex_login_web_nav_iv;
      ImageView callenexLoginWebNavIv = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginWebNavIv == null) {
        break missingId;
      }

      id = R.id.callenex_login_web_nav_layout;
      RelativeLayout callenexLoginWebNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginWebNavLayout == null) {
        break missingId;
      }

      id = R.id.callenex_login_web_nav_title;
      TextView callenexLoginWebNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginWebNavTitle == null) {
        break missingId;
      }

      id = R.id.callenex_login_webview;
      MWebView callenexLoginWebview = ViewBindings.findChildViewById(rootView, id);
      if (callenexLoginWebview == null) {
        break missingId;
      }

      // The same view is passed twice, once as rootView and once as callenexLoginWebBgLayout.
      return new CallenexActivityAgreementBinding((RelativeLayout) rootView,
          callenexLoginWebBgLayout, callenexLoginWebNavIv, callenexLoginWebNavLayout,
          callenexLoginWebNavTitle, callenexLoginWebview);
    }
    // Example: if callenex_login_webview is absent, the first three lookups pass and id still
    // equals R.id.callenex_login_webview. The message then ends with its resource name in the form
    // package:id/callenex_login_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
