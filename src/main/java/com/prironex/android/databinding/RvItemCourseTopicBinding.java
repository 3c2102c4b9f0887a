/*
 * Binds the course topic tile: a background image, two status images and a title under a
 * RelativeLayout root. inflate builds the tree and hands it to bind. bind checks four children in
 * order and throws at the first one missing. courseTopicItemContainer is the root itself, so it
 * and getRoot() return the same RelativeLayout.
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

public final class RvItemCourseTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView courseTopicItemBg;

  /**
   * Same object as rootView; bind takes it by casting the root, not by ID.
   */
  @NonNull
  public final RelativeLayout courseTopicItemContainer;

  @NonNull
  public final ImageView courseTopicItemLessonStatus;

  @NonNull
  public final ImageView courseTopicItemStatus;

  @NonNull
  public final TextView courseTopicItemTitle;

  private RvItemCourseTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView courseTopicItemBg, @NonNull RelativeLayout courseTopicItemContainer,
      @NonNull ImageView courseTopicItemLessonStatus, @NonNull ImageView courseTopicItemStatus,
      @NonNull TextView courseTopicItemTitle) {
    this.rootView = rootView;
    this.courseTopicItemBg = courseTopicItemBg;
    this.courseTopicItemContainer = courseTopicItemContainer;
    this.courseTopicItemLessonStatus = courseTopicItemLessonStatus;
    this.courseTopicItemStatus = courseTopicItemStatus;
    this.courseTopicItemTitle = courseTopicItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCourseTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The addView below is the single attachment
    // point and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_course_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCourseTopicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Order is background, lesson status, status, title. If both status images are missing,
    // course_topic_item_lesson_status is the one reported.
    missingId: {
      id = R.id.course_topic_item_bg;
      ImageView courseTopicItemBg = ViewBindings.findChildViewById(rootView, id);
      if (courseTopicItemBg == null) {
        break missingId;
      }

      // The cast runs after the background lookup. A missing background is reported before a wrong
      // root type, and otherwise a non-RelativeLayout root throws ClassCastException here.
      RelativeLayout courseTopicItemContainer = (RelativeLayout) rootView;

      id = R.id.course_topic_item_lesson_status;
      ImageView courseTopicItemLessonStatus = ViewBindings.findChildViewById(rootView, id);
      if (courseTopicItemLessonStatus == null) {
        break missingId;
      }

      id = R.id.course_topic_item_status;
      ImageView courseTopicItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (courseTopicItemStatus == null) {
        break missingId;
      }

      id = R.id.course_topic_item_title;
      TextView courseTopicItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseTopicItemTitle == null) {
        break missingId;
      }

      // Passing the cast root again makes rootView and courseTopicItemContainer the same view.
      return new RvItemCourseTopicBinding((RelativeLayout) rootView, courseTopicItemBg,
          courseTopicItemContainer, courseTopicItemLessonStatus, courseTopicItemStatus,
          courseTopicItemTitle);
    }
    // id still holds the failed lookup's ID, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
