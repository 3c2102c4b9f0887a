/*
 * Binds the item_dimension_filter_button layout, whose root is a single TextView and has no child
 * lookups. inflate creates that view from the resource, optionally adds it to a parent, and hands
 * it to bind. bind checks for null and wraps the root, exposing the same object as both getRoot()
 * and dimensionFilterBtn.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prironex.android.R;

public final class ItemDimensionFilterButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dimensionFilterBtn;

  private ItemDimensionFilterButtonBinding(@NonNull TextView rootView,
      @NonNull TextView dimensionFilterBtn) {
    this.rootView = rootView;
    this.dimensionFilterBtn = dimensionFilterBtn;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDimensionFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDimensionFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. When attachToParent is
    // true, addView below attaches the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dimension_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDimensionFilterButtonBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with NullPointerException("rootView"), since no later
    // lookup would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself cast to TextView, so a root of another type throws
    // ClassCastException instead of yielding a binding.
    TextView dimensionFilterBtn = (TextView) rootView;

    return new ItemDimensionFilterButtonBinding((TextView) rootView, dimensionFilterBtn);
  }
}
