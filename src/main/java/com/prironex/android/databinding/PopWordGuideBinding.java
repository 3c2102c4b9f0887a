/*
 * Wraps the pop_word_guide layout, exposing only its ConstraintLayout root. The inflate overloads
 * build the tree and, when asked, attach it to parent before bind wraps it.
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

public final class PopWordGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PopWordGuideBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWordGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWordGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. Attachment happens below, so the inflated
    // root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.pop_word_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWordGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed, so binding cannot fail once the root is a non-null
    // ConstraintLayout.
    return new PopWordGuideBinding((ConstraintLayout) rootView);
  }
}
