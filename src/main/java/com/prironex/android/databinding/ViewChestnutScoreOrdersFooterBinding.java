/*
 * Wraps the footer layout for a score-orders list. Its root is a LinearLayout with no named
 * children, so the binding holds only that root. Both inflate overloads lead into bind, which
 * rejects null and casts the root.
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

public final class ViewChestnutScoreOrdersFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewChestnutScoreOrdersFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChestnutScoreOrdersFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChestnutScoreOrdersFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chestnut_score_orders_footer, parent, false);
    // Passing true with a null parent throws NullPointerException here. The parent given to
    // inflate above only supplies layout params, because attaching happens only through this
    // explicit addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChestnutScoreOrdersFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewChestnutScoreOrdersFooterBinding((LinearLayout) rootView);
  }
}
