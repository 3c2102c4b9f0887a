/*
 * Wraps a layout whose root is a single TextView, exposed both as the root and as tvEmpty. There
 * are no child lookups, so binding never fails because of a missing id.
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

public final class ItemLearningPlanEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView. Setting text through either field changes the one view.
   */
  @NonNull
  public final TextView tvEmpty;

  private ItemLearningPlanEmptyBinding(@NonNull TextView rootView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningPlanEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningPlanEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_learning_plan_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningPlanEmptyBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this guard a null root would be stored in both
    // fields. The guard makes a null root fail at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tvEmpty = (TextView) rootView;

    return new ItemLearningPlanEmptyBinding((TextView) rootView, tvEmpty);
  }
}
