/*
 * Binds the fragment_family_member layout, whose root view is itself a CommonRefreshLayout. The
 * binding exposes that root twice, through getRoot and through refreshLayout. inflate creates the
 * tree and hands the root to bind, which casts it first and then looks up two RecyclerViews and a
 * TextView by id. A missing id ends in a NullPointerException naming that id. A root of another
 * type ends in a ClassCastException before any lookup runs.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;
import com.mellalia.family.widget.refresh.CommonRefreshLayout;

public final class FragmentFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final CommonRefreshLayout rootView;

  /**
   * Same object as rootView, since bind assigns both from the one cast root.
   */
  @NonNull
  public final CommonRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFamilyMember;

  @NonNull
  public final RecyclerView rvRequestMember;

  @NonNull
  public final TextView tvAdd;

  private FragmentFamilyMemberBinding(@NonNull CommonRefreshLayout rootView,
      @NonNull CommonRefreshLayout refreshLayout, @NonNull RecyclerView rvFamilyMember,
      @NonNull RecyclerView rvRequestMember, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvFamilyMember = rvFamilyMember;
    this.rvRequestMember = rvRequestMember;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public CommonRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The refresh layout is the root itself, so it is cast rather than looked up by id; this
      // runs before the lookups, so a wrong root type fails first.
      CommonRefreshLayout refreshLayout = (CommonRefreshLayout) rootView;

      id = R.id.rv_family_member;
      RecyclerView rvFamilyMember = ViewBindings.findChildViewById(rootView, id);
      if (rvFamilyMember == null) {
        break missingId;
      }

      id = R.id.rv_request_member;
      RecyclerView rvRequestMember = ViewBindings.findChildViewById(rootView, id);
      if (rvRequestMember == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      return new FragmentFamilyMemberBinding((CommonRefreshLayout) rootView, refreshLayout,
          rvFamilyMember, rvRequestMember, tvAdd);
    }
    // id holds whichever of rv_family_member, rv_request_member or tv_add was found missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
