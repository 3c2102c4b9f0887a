/*
 * Binds the item_fragment_course_lesson layout: a LinearLayout root holding two images and a
 * title, looked up by ID in that order. inflate produces the hierarchy and passes it to bind,
 * which throws on the first missing view, so a caller never gets a binding with an absent field.
 * itemFragmentCourseLessonContainer and getRoot return the same root object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemFragmentCourseLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemFragmentCourseLessonContainer;

  @NonNull
  public final ImageView itemFragmentCourseLessonImg;

  @NonNull
  public final ImageView itemFragmentCourseLessonImg1;

  @NonNull
  public final TextView itemFragmentCourseLessonTitle;

  /**
   * Only bind constructs instances, once all three lookups have succeeded.
   */
  private ItemFragmentCourseLessonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemFragmentCourseLessonContainer,
      @NonNull ImageView itemFragmentCourseLessonImg,
      @NonNull ImageView itemFragmentCourseLessonImg1,
      @NonNull TextView itemFragmentCourseLessonTitle) {
    this.rootView = rootView;
    this.itemFragmentCourseLessonContainer = itemFragmentCourseLessonContainer;
    this.itemFragmentCourseLessonImg = itemFragmentCourseLessonImg;
    this.itemFragmentCourseLessonImg1 = itemFragmentCourseLessonImg1;
    this.itemFragmentCourseLessonTitle = itemFragmentCourseLessonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentCourseLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, yielding a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentCourseLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is this layout's root, not the parent;
    // attachToParent true therefore needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_fragment_course_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentCourseLessonBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies which view was absent.
    int id;
    missingId: {
      // The root is cast, not searched for, so it needs no ID check; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout itemFragmentCourseLessonContainer = (LinearLayout) rootView;

      id = R.id.item_fragment_course_lesson_img;
      ImageView itemFragmentCourseLessonImg = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseLessonImg == null) {
        break missingId;
      }

      id = R.id.item_fragment_course_lesson_img1;
      ImageView itemFragmentCourseLessonImg1 = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseLessonImg1 == null) {
        break missingId;
      }

      id = R.id.item_fragment_course_lesson_title;
      TextView itemFragmentCourseLessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentCourseLessonTitle == null) {
        break missingId;
      }

      return new ItemFragmentCourseLessonBinding((LinearLayout) rootView,
          itemFragmentCourseLessonContainer, itemFragmentCourseLessonImg,
          itemFragmentCourseLessonImg1, itemFragmentCourseLessonTitle);
    }
    // For example, a layout lacking item_fragment_course_lesson_img1 but having _img passes the
    // first check and fails here with that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
