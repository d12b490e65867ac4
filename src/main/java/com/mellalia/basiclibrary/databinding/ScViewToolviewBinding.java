/*
 * Binds a toolbar layout that is inflated straight into a required parent, so the binding's root
 * is the parent itself. It exposes two AnimButton menu entries and a title text view. bind looks
 * all three up beneath that parent and fails on the first one that is absent.
 */
package com.mellalia.basiclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.R;
import com.mellalia.basiclibrary.ui.view.AnimButton;

import java.util.Objects;

public final class ScViewToolviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AnimButton mLeftMenuTv;

  @NonNull
  public final AnimButton mRightMenuTv;

  @NonNull
  public final TextView mTitleTv;

  private ScViewToolviewBinding(@NonNull View rootView, @NonNull AnimButton mLeftMenuTv,
      @NonNull AnimButton mRightMenuTv, @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mLeftMenuTv = mLeftMenuTv;
    this.mRightMenuTv = mRightMenuTv;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScViewToolviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here with the message "parent", before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.sc_view_toolview, parent);
    // Because the parent is bound rather than an inflated root, the lookups cover every child of
    // the parent, not only the ones just inflated.
    return bind(parent);
  }

  @NonNull
  public static ScViewToolviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run left menu, right menu, then title. id is reassigned before each one, so the
      // throw below reports whichever view was missing first.
      id = R.id.mLeftMenuTv;
      AnimButton mLeftMenuTv = ViewBindings.findChildViewById(rootView, id);
      if (mLeftMenuTv == null) {
        break missingId;
      }

      id = R.id.mRightMenuTv;
      AnimButton mRightMenuTv = ViewBindings.findChildViewById(rootView, id);
      if (mRightMenuTv == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      return new ScViewToolviewBinding(rootView, mLeftMenuTv, mRightMenuTv, mTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
