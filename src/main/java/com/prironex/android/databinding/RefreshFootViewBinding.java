/*
 * Binds the refresh foot view layout, whose root is itself a TextView with no children to look up.
 * bind only checks for null and casts the root, so the holder exposes nothing but getRoot.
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

public final class RefreshFootViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RefreshFootViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshFootViewBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly with the parameter name, since no child lookup exists that would
    // fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a TextView.
    return new RefreshFootViewBinding((TextView) rootView);
  }
}
