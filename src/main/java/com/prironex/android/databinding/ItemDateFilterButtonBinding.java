/*
 * Binds the item_date_filter_button layout, whose root is itself a TextView, so there are no
 * children to look up. inflate builds the view from the resource, optionally adds it to a parent,
 * and calls bind. bind wraps the root, which is exposed both as getRoot() and as dateFilterBtn.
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

public final class ItemDateFilterButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dateFilterBtn;

  private ItemDateFilterButtonBinding(@NonNull TextView rootView, @NonNull TextView dateFilterBtn) {
    this.rootView = rootView;
    this.dateFilterBtn = dateFilterBtn;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only provides layout params; addView below attaches the
    // view when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_date_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateFilterButtonBinding bind(@NonNull View rootView) {
    // bind rejects a null root explicitly; without any child lookups, the casts below would
    // otherwise be the first place it failed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // dateFilterBtn is the root cast to TextView, not a separate child. A root of any other type
    // throws ClassCastException here.
    TextView dateFilterBtn = (TextView) rootView;

    return new ItemDateFilterButtonBinding((TextView) rootView, dateFilterBtn);
  }
}
