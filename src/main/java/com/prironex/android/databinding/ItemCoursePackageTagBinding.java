/*
 * Gives typed access to the item_course_package_tag layout, a LinearLayout root with one tag-name
 * text view. inflate creates the layout, optionally adds it to a parent, and calls bind. bind
 * casts the root into the container field and looks up the text by ID, throwing when it is absent.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemCoursePackageTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView and is filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayout itemCoursePackageTagContainer;

  @NonNull
  public final TextView itemCoursePackageTagName;

  private ItemCoursePackageTagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemCoursePackageTagContainer,
      @NonNull TextView itemCoursePackageTagName) {
    this.rootView = rootView;
    this.itemCoursePackageTagContainer = itemCoursePackageTagContainer;
    this.itemCoursePackageTagName = itemCoursePackageTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursePackageTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursePackageTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_package_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursePackageTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup. A root of another type throws ClassCastException here,
      // and id has not yet been assigned.
      LinearLayout itemCoursePackageTagContainer = (LinearLayout) rootView;

      id = R.id.item_course_package_tag_name;
      TextView itemCoursePackageTagName = ViewBindings.findChildViewById(rootView, id);
      if (itemCoursePackageTagName == null) {
        break missingId;
      }

      return new ItemCoursePackageTagBinding((LinearLayout) rootView,
          itemCoursePackageTagContainer, itemCoursePackageTagName);
    }
    // This line is reached only when item_course_package_tag_name is missing. That is the only ID
    // ever stored in id, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
