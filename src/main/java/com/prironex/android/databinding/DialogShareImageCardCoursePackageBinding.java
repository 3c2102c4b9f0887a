/*
 * Binds the course-package share-card layout, whose views are a root LinearLayout, a card, an info
 * area, a lesson image, name, tags and description, and a RecyclerView for course names. The
 * inflate overloads create the view tree and always finish through bind. bind checks nine children
 * in a fixed order and throws a NullPointerException naming the first one missing. Otherwise it
 * builds an immutable holder, and its container is the root itself.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogShareImageCardCoursePackageBinding implements ViewBinding {
  /**
   * Returned by getRoot; the container field points to this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout courseInfoContainer;

  /**
   * bind only locates this RecyclerView and sets no adapter or layout manager on it, so the caller
   * must set those up before anything is shown.
   */
  @NonNull
  public final RecyclerView courseNamesContainer;

  @NonNull
  public final ImageView imgAi;

  @NonNull
  public final CardView layoutContent;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final TextView lessonDescription;

  @NonNull
  public final ImageView lessonImg;

  @NonNull
  public final TextView lessonName;

  @NonNull
  public final TextView lessonTags;

  /**
   * Stores the references only; non-null is guaranteed by bind, the one place that calls this.
   */
  private DialogShareImageCardCoursePackageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout courseInfoContainer,
      @NonNull RecyclerView courseNamesContainer, @NonNull ImageView imgAi,
      @NonNull CardView layoutContent, @NonNull ConstraintLayout layoutInfo,
      @NonNull TextView lessonDescription, @NonNull ImageView lessonImg,
      @NonNull TextView lessonName, @NonNull TextView lessonTags) {
    this.rootView = rootView;
    this.container = container;
    this.courseInfoContainer = courseInfoContainer;
    this.courseNamesContainer = courseNamesContainer;
    this.imgAi = imgAi;
    this.layoutContent = layoutContent;
    this.layoutInfo = layoutInfo;
    this.lessonDescription = lessonDescription;
    this.lessonImg = lessonImg;
    this.lessonName = lessonName;
    this.lessonTags = lessonTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareImageCardCoursePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareImageCardCoursePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned root is the inflated layout itself, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_share_image_card_course_package, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareImageCardCoursePackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before the first lookup, so a root of the wrong type throws
      // ClassCastException instead of the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      // Each id is assigned before its lookup so that, after a break, id names the failed lookup.
      // Example: with lesson_tags absent, the eight earlier lookups pass and the message names
      // lesson_tags.
      id = R.id.course_info_container;
      LinearLayout courseInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoContainer == null) {
        break missingId;
      }

      id = R.id.course_names_container;
      RecyclerView courseNamesContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseNamesContainer == null) {
        break missingId;
      }

      id = R.id.img_ai;
      ImageView imgAi = ViewBindings.findChildViewById(rootView, id);
      if (imgAi == null) {
        break missingId;
      }

      id = R.id.layout_content;
      CardView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.lesson_description;
      TextView lessonDescription = ViewBindings.findChildViewById(rootView, id);
      if (lessonDescription == null) {
        break missingId;
      }

      id = R.id.lesson_img;
      ImageView lessonImg = ViewBindings.findChildViewById(rootView, id);
      if (lessonImg == null) {
        break missingId;
      }

      id = R.id.lesson_name;
      TextView lessonName = ViewBindings.findChildViewById(rootView, id);
      if (lessonName == null) {
        break missingId;
      }

      id = R.id.lesson_tags;
      TextView lessonTags = ViewBindings.findChildViewById(rootView, id);
      if (lessonTags == null) {
        break missingId;
      }

      return new DialogShareImageCardCoursePackageBinding((LinearLayout) rootView, container,
          courseInfoContainer, courseNamesContainer, imgAi, layoutContent, layoutInfo,
          lessonDescription, lessonImg, lessonName, lessonTags);
    }
    // Reached only through a break, using the id that the last assignment left in place.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
