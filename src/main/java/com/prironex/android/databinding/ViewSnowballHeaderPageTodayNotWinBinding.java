/*
 * Wraps an inflated view_snowball_header_page_today_not_win layout, whose root must be a
 * LinearLayout, and exposes only that root, since the binding keeps no child views. inflate builds
 * the view and hands it to bind, which wraps it.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prironex.android.R;

public final class ViewSnowballHeaderPageTodayNotWinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewSnowballHeaderPageTodayNotWinBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the layout's root layout_ attributes have no parent
   * to be resolved against.
   */
  @NonNull
  public static ViewSnowballHeaderPageTodayNotWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSnowballHeaderPageTodayNotWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_snowball_header_page_today_not_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSnowballHeaderPageTodayNotWinBinding bind(@NonNull View rootView) {
    // This explicit check turns a null argument into a NullPointerException that names rootView,
    // before the LinearLayout cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSnowballHeaderPageTodayNotWinBinding((LinearLayout) rootView);
  }
}
