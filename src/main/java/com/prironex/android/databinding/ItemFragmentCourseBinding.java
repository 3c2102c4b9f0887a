/*
 * Holds typed references to the views of the item_fragment_course layout so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind. bind resolves each required child
 * by ID in a fixed order and stops at the first one it cannot find; otherwise it passes them all
 * to the private constructor, and the resulting object is immutable. The root must be a
 * RelativeLayout and is exposed twice, through getRoot and through itemFragmentCourseContainer,
 * which refer to the same object. A layout missing any of the nine looked-up IDs makes bind throw
 * rather than return a partial binding.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemFragmentCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final View itemFragmentCourseBlur;

  /**
   * Not looked up by ID: bind casts the root itself, so this is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout itemFragmentCourseContainer;

  @NonNull
  public final TextView itemFragmentCourseDescription;

  @NonNull
  public final ImageView itemFragmentCourseImg;

  @NonNull
  public final RecyclerView itemFragmentCourseSectionList;

  @NonNull
  public final TextView itemFragmentCourseStudy;

  @NonNull
  public final TextView itemFragmentCourseTitle;

  @NonNull
  public final LinearLayout itemFragmentCourseTitleContainer;

  @NonNull
  public final ImageView itemFragmentCourseTitleImg;

  /**
   * Private, so only bind builds instances after checking each argument for null; the constructor
   * stores them without checks.
   */
  private ItemFragmentCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container1, @NonNull View itemFragmentCourseBlur,
      @NonNull RelativeLayout itemFragmentCourseContainer,
      @NonNull TextView itemFragmentCourseDescription, @NonNull ImageView itemFragmentCourseImg,
      @NonNull RecyclerView itemFragmentCourseSectionList, @NonNull TextView itemFragmentCourseStudy,
      @NonNull TextView itemFragmentCourseTitle,
      @NonNull LinearLayout itemFragmentCourseTitleContainer,
      @NonNull ImageView itemFragmentCourseTitleImg) {
    this.rootView = rootView;
    this.container1 = container1;
    this.itemFragmentCourseBlur = itemFragmentCourseBlur;
    this.itemFragmentCourseContainer = itemFragmentCourseContainer;
    this.itemFragmentCourseDescription = itemFragmentCourseDescription;
    this.itemFragmentCourseImg = itemFragmentCourseImg;
    this.itemFragmentCourseSectionList = itemFragmentCourseSectionList;
    this.itemFragmentCourseStudy = itemFragmentCourseStudy;
    this.itemFragmentCourseTitle = itemFragmentCourseTitle;
    this.itemFragmentCourseTitleContainer = itemFragmentCourseTitleContainer;
    this.itemFragmentCourseTitleImg = itemFragmentCourseTitleImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is created detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true. The parent only supplies layout
    // parameters, and attaching happens separately below, so bind receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_fragment_course, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentCourseBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it names the view that was not found.
    int id;
    // Every failed lookup leaves this block by break. The block ends in a return, so the code
    // after it runs only when a view is missing.
    missingId: {
      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.item_fragment_course_blur;
      View itemFragmentCourseBlur = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseBlur == null) {
        break missingId;
      }

      // The cast comes after the two lookups above, so a missing container1 or blur view is
      // reported before a root of the wrong type could raise ClassCastException.
      RelativeLayout itemFragmentCourseContainer = (RelativeLayout) rootView;

      id = R.id.item_fragment_course_description;
      TextView itemFragmentCourseDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseDescription == null) {
        break missingId;
      }

      id = R.id.item_fragment_course_img;
      ImageView itemFragmentCourseImg = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseImg == null) {
        break missingId;
      }

      id = R.id.item_fragment_course_section_list;
      RecyclerView itemFragmentCourseSectionList = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseSectionList == null) {
        break missingId;
      }

      id = R.id.item_fragment_course_study;
      TextView itemFragmentCourseStudy = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseStudy == null) {
        break missingId;
      }

      id = R.id.item_fragment_course_title;
      TextView itemFragmentCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseTitle == null) {
        break missingId;
      }

      id = R.id.item_fragment_course_title_container;
      LinearLayout itemFragmentCourseTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseTitleContainer == null) {
        break missingId;
      }

      id = R.id.item_fragment_course_title_img;
      ImageView itemFragmentCourseTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseTitleImg == null) {
        break missingId;
      }

      // Reached once all nine lookups succeed; the root is cast a second time for the rootView
      // field.
      return new ItemFragmentCourseBinding((RelativeLayout) rootView, container1,
          itemFragmentCourseBlur, itemFragmentCourseContainer, itemFragmentCourseDescription,
          itemFragmentCourseImg, itemFragmentCourseSectionList, itemFragmentCourseStudy,
          itemFragmentCourseTitle, itemFragmentCourseTitleContainer, itemFragmentCourseTitleImg);
    }
    // Turns the numeric ID into its package:id/entry name. For example, a missing blur view gives
    // a message ending in id/item_fragment_course_blur. When several views are absent, the one
    // checked first is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
