/*
 * Wraps the item_scene_course_details_spacer layout, whose root has no bound children. The root is
 * kept as a plain View without any cast, so any view type works as the root, and inflate simply
 * delegates to bind.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prironex.android.R;

public final class ItemSceneCourseDetailsSpacerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemSceneCourseDetailsSpacerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneCourseDetailsSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneCourseDetailsSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below; a true attachToParent with no parent fails
    // there.
    View root = inflater.inflate(R.layout.item_scene_course_details_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneCourseDetailsSpacerBinding bind(@NonNull View rootView) {
    // This null check is the only validation, since there is neither a cast nor a child lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSceneCourseDetailsSpacerBinding(rootView);
  }
}
