/*
 * Wraps the item_scene_course_details_dock_spacer layout, whose root is a FrameLayout with no
 * bound children. inflate builds the view and hands it to bind, which only validates and casts the
 * root.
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

public final class ItemSceneCourseDetailsDockSpacerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemSceneCourseDetailsDockSpacerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneCourseDetailsDockSpacerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneCourseDetailsDockSpacerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so a true attachToParent with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.item_scene_course_details_dock_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneCourseDetailsDockSpacerBinding bind(@NonNull View rootView) {
    // Since there are no child lookups, this check and the FrameLayout cast are the only
    // validation; any other root type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSceneCourseDetailsDockSpacerBinding((FrameLayout) rootView);
  }
}
