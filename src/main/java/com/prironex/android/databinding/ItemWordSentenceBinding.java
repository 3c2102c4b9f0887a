/*
 * Holds references to the views of the item_word_sentence layout: two text views, four plain views
 * and the LinearLayout root. Both inflate overloads end in bind. bind looks up each required child
 * by ID and throws naming the first absent one. The root is also exposed as
 * itemLessonContentContainer.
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

public final class ItemWordSentenceBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the same object is also published as
   * itemLessonContentContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under R.id.blur_view satisfies bind, and callers get
   * only View methods without casting.
   */
  @NonNull
  public final View blurView;

  @NonNull
  public final TextView itemLessonContent;

  /**
   * bind assigns the root cast to LinearLayout here instead of searching for a child.
   */
  @NonNull
  public final LinearLayout itemLessonContentContainer;

  @NonNull
  public final View itemLessonContentTopView;

  @NonNull
  public final View itemLessonLine;

  @NonNull
  public final View itemLessonLineDivider;

  @NonNull
  public final TextView itemLessonTranslation;

  /**
   * Private, so instances exist only once bind has found every required view.
   */
  private ItemWordSentenceBinding(@NonNull LinearLayout rootView, @NonNull View blurView,
      @NonNull TextView itemLessonContent, @NonNull LinearLayout itemLessonContentContainer,
      @NonNull View itemLessonContentTopView, @NonNull View itemLessonLine,
      @NonNull View itemLessonLineDivider, @NonNull TextView itemLessonTranslation) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.itemLessonContent = itemLessonContent;
    this.itemLessonContentContainer = itemLessonContentContainer;
    this.itemLessonContentTopView = itemLessonContentTopView;
    this.itemLessonLine = itemLessonLine;
    this.itemLessonLineDivider = itemLessonLineDivider;
    this.itemLessonTranslation = itemLessonTranslation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params; attachToRoot stays false so bind
   * receives the inflated root, not the parent.
   */
  @NonNull
  public static ItemWordSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_word_sentence, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five children are looked up by ID. The four View-typed fields accept any view class, so among
   * the lookups only the two TextView ones can fail by class rather than by absence.
   */
  @NonNull
  public static ItemWordSentenceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break skips the return and falls through to the throw, with id holding the ID that was not
    // found.
    missingId: {
      id = R.id.blur_view;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.item_lesson_content;
      TextView itemLessonContent = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonContent == null) {
        break missingId;
      }

      // A cast, not a lookup, so there is no null check; a root of another type throws
      // ClassCastException here, before the last four lookups run.
      LinearLayout itemLessonContentContainer = (LinearLayout) rootView;

      id = R.id.item_lesson_content_top_view;
      View itemLessonContentTopView = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonContentTopView == null) {
        break missingId;
      }

      id = R.id.item_lesson_line;
      View itemLessonLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonLine == null) {
        break missingId;
      }

      id = R.id.item_lesson_line_divider;
      View itemLessonLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonLineDivider == null) {
        break missingId;
      }

      id = R.id.item_lesson_translation;
      TextView itemLessonTranslation = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonTranslation == null) {
        break missingId;
      }

      // rootView and itemLessonContentContainer receive the same cast root.
      return new ItemWordSentenceBinding((LinearLayout) rootView, blurView, itemLessonContent,
          itemLessonContentContainer, itemLessonContentTopView, itemLessonLine,
          itemLessonLineDivider, itemLessonTranslation);
    }
    // For example, if item_lesson_line is missing, blur_view and item_lesson_content pass, id is
    // left at R.id.item_lesson_line, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
