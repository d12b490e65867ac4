/*
 * Inflates the sc_activity_single_select_contact layout and binds its RelativeLayout root to seven
 * required children: a TextView, a LinearLayout, a RecyclerView, a SideIndexSelectTextView, a
 * ClearEditText, a SideIndexBar and a MultiStateView. inflate() only creates and optionally
 * attaches the view tree, while bind() does all lookups in declaration order. bind() either
 * returns a binding with every field filled or throws a NullPointerException naming the first id
 * it could not find. References are final and set once in the private constructor, so a binding
 * always points at the same views.
 */
package com.mellalia.synccontacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.widget.ClearEditText;
import com.mellalia.basiclibrary.widget.selectindex.SideIndexBar;
import com.mellalia.basiclibrary.widget.selectindex.SideIndexSelectTextView;
import com.mellalia.synccontacts.R;
import com.kennyc.view.MultiStateView;

/**
 * Android View Binding
 *
 */

public final class ScActivitySingleSelectContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mCountBt;

  @NonNull
  public final LinearLayout mInputLayout;

  @NonNull
  public final RecyclerView mListDataRv;

  @NonNull
  public final SideIndexSelectTextView mOverlayTv;

  @NonNull
  public final ClearEditText mSeachEt;

  @NonNull
  public final SideIndexBar mSideIndexBar;

  @NonNull
  public final MultiStateView mStateView;

  private ScActivitySingleSelectContactBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mCountBt, @NonNull LinearLayout mInputLayout,
      @NonNull RecyclerView mListDataRv, @NonNull SideIndexSelectTextView mOverlayTv,
      @NonNull ClearEditText mSeachEt, @NonNull SideIndexBar mSideIndexBar,
      @NonNull MultiStateView mStateView) {
    this.rootView = rootView;
    this.mCountBt = mCountBt;
    this.mInputLayout = mInputLayout;
    this.mListDataRv = mListDataRv;
    this.mOverlayTv = mOverlayTv;
    this.mSeachEt = mSeachEt;
    this.mSideIndexBar = mSideIndexBar;
    this.mStateView = mStateView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScActivitySingleSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are not
    // applied until the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScActivitySingleSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handed to the inflater as false: inflating with attach true would return
    // the parent, and bind() would then search the parent's tree instead of the layout root.
    View root = inflater.inflate(R.layout.sc_activity_single_select_contact, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScActivitySingleSelectContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // When all seven ids are present the return inside the block runs and the code after it is not
    // reached. If mSeachEt were missing, four lookups would succeed first and id would hold
    // R.id.mSeachEt on leaving the block.
    missingId: {
      id = R.id.mCountBt;
      TextView mCountBt = ViewBindings.findChildViewById(rootView, id);
      if (mCountBt == null) {
        break missingId;
      }

      id = R.id.mInputLayout;
      LinearLayout mInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mInputLayout == null) {
        break missingId;
      }

      id = R.id.mListDataRv;
      RecyclerView mListDataRv = ViewBindings.findChildViewById(rootView, id);
      if (mListDataRv == null) {
        break missingId;
      }

      id = R.id.mOverlayTv;
      SideIndexSelectTextView mOverlayTv = ViewBindings.findChildViewById(rootView, id);
      if (mOverlayTv == null) {
        break missingId;
      }

      id = R.id.mSeachEt;
      ClearEditText mSeachEt = ViewBindings.findChildViewById(rootView, id);
      if (mSeachEt == null) {
        break missingId;
      }

      id = R.id.mSideIndexBar;
      SideIndexBar mSideIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (mSideIndexBar == null) {
        break missingId;
      }

      id = R.id.mStateView;
      MultiStateView mStateView = ViewBindings.findChildViewById(rootView, id);
      if (mStateView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here.
      return new ScActivitySingleSelectContactBinding((RelativeLayout) rootView, mCountBt,
          mInputLayout, mListDataRv, mOverlayTv, mSeachEt, mSideIndexBar, mStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
