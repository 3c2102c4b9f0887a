/*
 * Gives typed access to the item_course_package_course layout: a RelativeLayout root with a lock
 * image, a status image and a title text. inflate creates the layout, optionally adds it to a
 * parent, and passes the root to bind. bind casts the root to fill the container field and then
 * resolves the three children by ID. It throws with the resource name of the first child it cannot
 * find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemCoursePackageCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout itemCoursePackageCourseContainer;

  @NonNull
  public final ImageView itemCoursePackageCourseLock;

  @NonNull
  public final ImageView itemCoursePackageCourseStatus;

  @NonNull
  public final TextView itemCoursePackageCourseTitle;

  private ItemCoursePackageCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemCoursePackageCourseContainer,
      @NonNull ImageView itemCoursePackageCourseLock, @NonNull ImageView itemCoursePackageCourseStatus,
      @NonNull TextView itemCoursePackageCourseTitle) {
    this.rootView = rootView;
    this.itemCoursePackageCourseContainer = itemCoursePackageCourseContainer;
    this.itemCoursePackageCourseLock = itemCoursePackageCourseLock;
    this.itemCoursePackageCourseStatus = itemCoursePackageCourseStatus;
    this.itemCoursePackageCourseTitle = itemCoursePackageCourseTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursePackageCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not added to
    // any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursePackageCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_package_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursePackageCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root cast before any lookup. id is still unassigned here, which
      // compiles because a failed cast throws instead of breaking out of the block.
      RelativeLayout itemCoursePackageCourseContainer = (RelativeLayout) rootView;

      // The lookups run in the order lock, status, title. If the lock image is present but the
      // status image is absent, id is left as R.id.item_course_package_course_status, the message
      // names it, and the title is not searched.
      id = R.id.item_course_package_course_lock;
      ImageView itemCoursePackageCourseLock = ViewBindings.findChildViewById(rootView, id);
      if (itemCoursePackageCourseLock == null) {
        break missingId;
      }

      id = R.id.item_course_package_course_status;
      ImageView itemCoursePackageCourseStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemCoursePackageCourseStatus == null) {
        break missingId;
      }

      id = R.id.item_course_package_course_title;
      TextView itemCoursePackageCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCoursePackageCourseTitle == null) {
        break missingId;
      }

      return new ItemCoursePackageCourseBinding((RelativeLayout) rootView,
          itemCoursePackageCourseContainer, itemCoursePackageCourseLock, itemCoursePackageCourseStatus,
          itemCoursePackageCourseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
