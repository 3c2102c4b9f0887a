/*
 * Binds a layout that has no named children. The only reference kept is its FrameLayout root, so
 * the class mainly provides the inflate and bind entry points.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prironex.android.R;

public final class ItemLearningPlanPlazaFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemLearningPlanPlazaFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningPlanPlazaFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningPlanPlazaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. When attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.item_learning_plan_plaza_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningPlanPlazaFooterBinding bind(@NonNull View rootView) {
    // A cast of null would succeed and be stored, so this guard is the only null check. The cast
    // below throws ClassCastException if the root is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLearningPlanPlazaFooterBinding((FrameLayout) rootView);
  }
}
