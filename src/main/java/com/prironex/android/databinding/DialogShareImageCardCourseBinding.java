/*
 * Binds the course share-card layout: a root LinearLayout holding a card, an info area, lesson
 * image, name, tags and description, plus word and sentence texts, each with a suffix text.
 * inflate builds the view tree and hands its root to bind. bind fetches twelve children in a fixed
 * order and stops at the first one that is absent. Success returns an immutable holder whose
 * container and getRoot are the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogShareImageCardCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout courseInfoContainer;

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

  @NonNull
  public final TextView sentenceDesc;

  @NonNull
  public final TextView sentenceDescSuffix;

  @NonNull
  public final TextView wordDesc;

  @NonNull
  public final TextView wordDescSuffix;

  /**
   * Assigns only; all presence checks happen in bind before this runs.
   */
  private DialogShareImageCardCourseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout courseInfoContainer,
      @NonNull ImageView imgAi, @NonNull CardView layoutContent,
      @NonNull ConstraintLayout layoutInfo, @NonNull TextView lessonDescription,
      @NonNull ImageView lessonImg, @NonNull TextView lessonName, @NonNull TextView lessonTags,
      @NonNull TextView sentenceDesc, @NonNull TextView sentenceDescSuffix,
      @NonNull TextView wordDesc, @NonNull TextView wordDescSuffix) {
    this.rootView = rootView;
    this.container = container;
    this.courseInfoContainer = courseInfoContainer;
    this.imgAi = imgAi;
    this.layoutContent = layoutContent;
    this.layoutInfo = layoutInfo;
    this.lessonDescription = lessonDescription;
    this.lessonImg = lessonImg;
    this.lessonName = lessonName;
    this.lessonTags = lessonTags;
    this.sentenceDesc = sentenceDesc;
    this.sentenceDescSuffix = sentenceDescSuffix;
    this.wordDesc = wordDesc;
    this.wordDescSuffix = wordDescSuffix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareImageCardCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareImageCardCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that root is the inflated layout root and not the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_share_image_card_course, parent, false);
    // If attachToParent is true, the caller must supply a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareImageCardCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing child is reported.
      LinearLayout container = (LinearLayout) rootView;

      // Each id assignment comes before its lookup so that a break reports this exact view.
      // Example: if lesson_img is absent, the six lookups before it succeed, id holds lesson_img,
      // and the thrown message names that resource.
      id = R.id.course_info_container;
      LinearLayout courseInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoContainer == null) {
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

      id = R.id.sentence_desc;
      TextView sentenceDesc = ViewBindings.findChildViewById(rootView, id);
      if (sentenceDesc == null) {
        break missingId;
      }

      // The suffix texts are separate required views; dropping either one from the layout makes
      // the whole bind fail, not just leave that field unset.
      id = R.id.sentence_desc_suffix;
      TextView sentenceDescSuffix = ViewBindings.findChildViewById(rootView, id);
      if (sentenceDescSuffix == null) {
        break missingId;
      }

      id = R.id.word_desc;
      TextView wordDesc = ViewBindings.findChildViewById(rootView, id);
      if (wordDesc == null) {
        break missingId;
      }

      id = R.id.word_desc_suffix;
      TextView wordDescSuffix = ViewBindings.findChildViewById(rootView, id);
      if (wordDescSuffix == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found views, which is why every constructor argument
      // can be marked non-null.
      return new DialogShareImageCardCourseBinding((LinearLayout) rootView, container,
          courseInfoContainer, imgAi, layoutContent, layoutInfo, lessonDescription, lessonImg,
          lessonName, lessonTags, sentenceDesc, sentenceDescSuffix, wordDesc, wordDescSuffix);
    }
    // Runs only after a break; id still holds the first absent view, and its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
