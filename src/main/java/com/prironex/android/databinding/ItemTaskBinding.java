/*
 * Holds one child view, item_task, from the inflated item_task layout inside a FrameLayout root.
 * inflate creates the root and passes it to bind, which returns a binding only when that child is
 * present.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View itemTask;

  private ItemTaskBinding(@NonNull FrameLayout rootView, @NonNull View itemTask) {
    this.rootView = rootView;
    this.itemTask = itemTask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // With only one required view there is a single check, so no labeled block is needed to carry
    // the failing id.
    int id = R.id.item_task;
    View itemTask = ViewBindings.findChildViewById(rootView, id);
    if (itemTask == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout throws ClassCastException here, after the item_task lookup
    // has succeeded.
    return new ItemTaskBinding((FrameLayout) rootView, itemTask);
  }
}
