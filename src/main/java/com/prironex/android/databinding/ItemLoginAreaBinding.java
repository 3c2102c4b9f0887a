/*
 * Wraps a login-area item, a FrameLayout root holding one name TextView, and exposes that view as
 * a field. Inflation always ends in bind. bind throws a NullPointerException naming the absent id
 * instead of returning a holder with a null field.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemLoginAreaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemLoginAreaName;

  private ItemLoginAreaBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemLoginAreaName) {
    this.rootView = rootView;
    this.itemLoginAreaName = itemLoginAreaName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the returned view is the item, not the parent. The manual addView
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_login_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginAreaBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_login_area_name;
      TextView itemLoginAreaName = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginAreaName == null) {
        break missingId;
      }

      // Reached only after the single lookup succeeded. The cast fails with a ClassCastException
      // if the layout root is not a FrameLayout.
      return new ItemLoginAreaBinding((FrameLayout) rootView, itemLoginAreaName);
    }
    // The id is turned into its full resource name so the exception message identifies the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
