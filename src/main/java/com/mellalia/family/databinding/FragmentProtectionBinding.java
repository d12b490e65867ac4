/*
 * Binds the fragment_protection layout, a LinearLayout root with eight required descendants. These
 * are an AnimImgButton, two AnimButtons, two ConstraintLayouts, two ShadowLayouts and a
 * ViewPager2. inflate builds the tree from the resource, attaches it only on request, and passes
 * the root to bind. bind resolves the eight ids one at a time, keeping the current id in a local
 * so the failure path can name it, and constructs the binding only when all are present. The
 * fields are final, so binding a different tree means calling bind again on that root.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.basiclibrary.ui.view.AnimImgButton;
import com.mellalia.family.R;
import com.lihang.ShadowLayout;

public final class FragmentProtectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimImgButton btnAddProtection;

  @NonNull
  public final AnimButton btnHomePro;

  @NonNull
  public final AnimButton btnOutPro;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ConstraintLayout lTopView;

  @NonNull
  public final ShadowLayout mShadowLayout1;

  @NonNull
  public final ShadowLayout mShadowLayout2;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Private so that instances come only from bind, which passes a non-null view for every
   * argument.
   */
  private FragmentProtectionBinding(@NonNull LinearLayout rootView,
      @NonNull AnimImgButton btnAddProtection, @NonNull AnimButton btnHomePro,
      @NonNull AnimButton btnOutPro, @NonNull ConstraintLayout headLayout,
      @NonNull ConstraintLayout lTopView, @NonNull ShadowLayout mShadowLayout1,
      @NonNull ShadowLayout mShadowLayout2, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.btnAddProtection = btnAddProtection;
    this.btnHomePro = btnHomePro;
    this.btnOutPro = btnOutPro;
    this.headLayout = headLayout;
    this.lTopView = lTopView;
    this.mShadowLayout1 = mShadowLayout1;
    this.mShadowLayout2 = mShadowLayout2;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree with no parent; attaching getRoot is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_protection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProtectionBinding bind(@NonNull View rootView) {
    int id;
    // A layout missing both head_layout and view_page reports head_layout, because that check
    // comes earlier and breaks out at once.
    missingId: {
      id = R.id.btn_add_protection;
      AnimImgButton btnAddProtection = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProtection == null) {
        break missingId;
      }

      id = R.id.btn_home_pro;
      AnimButton btnHomePro = ViewBindings.findChildViewById(rootView, id);
      if (btnHomePro == null) {
        break missingId;
      }

      id = R.id.btn_out_pro;
      AnimButton btnOutPro = ViewBindings.findChildViewById(rootView, id);
      if (btnOutPro == null) {
        break missingId;
      }

      id = R.id.head_layout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.lTopView;
      ConstraintLayout lTopView = ViewBindings.findChildViewById(rootView, id);
      if (lTopView == null) {
        break missingId;
      }

      id = R.id.mShadowLayout1;
      ShadowLayout mShadowLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (mShadowLayout1 == null) {
        break missingId;
      }

      id = R.id.mShadowLayout2;
      ShadowLayout mShadowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (mShadowLayout2 == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is cast last, so a
      // non-LinearLayout root throws ClassCastException rather than the missing-id exception.
      return new FragmentProtectionBinding((LinearLayout) rootView, btnAddProtection, btnHomePro,
          btnOutPro, headLayout, lTopView, mShadowLayout1, mShadowLayout2, viewPage);
    }
    // The message joins the fixed prefix with the resource name of the failing id, so a missing
    // view_page yields its full resource name after the prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
