/*
 * Binds the fragment_pro layout, a SmartRefreshLayout root that holds one required RecyclerView.
 * bind looks up pro_rv and only then casts the root, storing it both as the root and as the
 * refresh field. inflate feeds a newly built tree into the same path.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentProBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView proRv;

  @NonNull
  public final SmartRefreshLayout refresh;

  private FragmentProBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView proRv,
      @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.proRv = proRv;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing pro_rv is reported before the root type is checked, the opposite order from the
      // family member fragment binding.
      id = R.id.pro_rv;
      RecyclerView proRv = ViewBindings.findChildViewById(rootView, id);
      if (proRv == null) {
        break missingId;
      }

      // Taken from the root rather than searched for by id, so refresh and rootView always point
      // to the same view.
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

      return new FragmentProBinding((SmartRefreshLayout) rootView, proRv, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
