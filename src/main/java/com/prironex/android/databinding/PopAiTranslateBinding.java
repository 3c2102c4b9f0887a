/*
 * Wraps the pop_ai_translate layout, whose root is a ConstraintLayout, and exposes no children, so
 * the binding holds only the root. bind does no child lookups, so it cannot fail with a
 * missing-view error; it only rejects null and casts.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prironex.android.R;

public final class PopAiTranslateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PopAiTranslateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAiTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAiTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.pop_ai_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Without child lookups, only a null or wrongly typed root can make bind fail.
   */
  @NonNull
  public static PopAiTranslateBinding bind(@NonNull View rootView) {
    // The null check throws with the message "rootView" before the cast; a non-null root of
    // another type fails with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopAiTranslateBinding((ConstraintLayout) rootView);
  }
}
