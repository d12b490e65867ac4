/*
 * Binds the clear_edittext layout, an AppCompatEditText plus a clear icon, into a caller-supplied
 * parent. Inflation always attaches to that parent, and the parent itself, not a view from the
 * layout, becomes the binding's root.
 */
package com.mellalia.basiclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.R;

import java.util.Objects;

public final class ClearEdittextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText editInput;

  @NonNull
  public final AppCompatImageView ivClear;

  private ClearEdittextBinding(@NonNull View rootView, @NonNull AppCompatEditText editInput,
      @NonNull AppCompatImageView ivClear) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is attached to it, and checking it here gives a
    // "parent" message before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.clear_edittext, parent);
    // Looking up children in the parent works because the inflated views now sit below it.
    return bind(parent);
  }

  @NonNull
  public static ClearEdittextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.edit_input;
      AppCompatEditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // No cast is needed here, so any View that contains both IDs can be bound.
      return new ClearEdittextBinding(rootView, editInput, ivClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
