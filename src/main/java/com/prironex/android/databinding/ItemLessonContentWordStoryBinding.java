/*
 * Binds the item_lesson_content_word_story layout to typed fields for its AttributedTextView,
 * translation text, line views and BlurView. inflate produces a detached root, attaches it on
 * request and passes it to bind. bind runs six lookups in order and casts the root to
 * RelativeLayout. It either returns a complete binding or throws a NullPointerException naming the
 * first id not found.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.AttributedTextView;

import eightbitlab.com.blurview.BlurView;

/**
 * A view binding class for the layout file R.layout.item_lesson_content_word_story.
 */
public final class ItemLessonContentWordStoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AttributedTextView itemLessonContent;

  /**
   * Alias of rootView; both fields hold the root.
   */
  @NonNull
  public final RelativeLayout itemLessonContentContainer;

  @NonNull
  public final View itemLessonContentTopView;

  @NonNull
  public final View itemLessonLine;

  @NonNull
  public final View itemLessonLineDivider;

  @NonNull
  public final TextView itemLessonTranslation;

  @NonNull
  public final BlurView maskView;

  /**
   * Private; bind is its only caller and hands it views already checked for null.
   */
  private ItemLessonContentWordStoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AttributedTextView itemLessonContent,
      @NonNull RelativeLayout itemLessonContentContainer, @NonNull View itemLessonContentTopView,
      @NonNull View itemLessonLine, @NonNull View itemLessonLineDivider,
      @NonNull TextView itemLessonTranslation, @NonNull BlurView maskView) {
    this.rootView = rootView;
    this.itemLessonContent = itemLessonContent;
    this.itemLessonContentContainer = itemLessonContentContainer;
    this.itemLessonContentTopView = itemLessonContentTopView;
    this.itemLessonLine = itemLessonLine;
    this.itemLessonLineDivider = itemLessonLineDivider;
    this.itemLessonTranslation = itemLessonTranslation;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonContentWordStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonContentWordStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, never the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.item_lesson_content_word_story, parent, false);
    // When true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonContentWordStoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup breaks to the throw after this block; only a full set of six reaches the
    // return.
    missingId: {
      id = R.id.item_lesson_content;
      // A view with this id but another class fails the assignment with ClassCastException instead
      // of being reported as missing.
      AttributedTextView itemLessonContent = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonContent == null) {
        break missingId;
      }

      // Cast after the first lookup, so a missing item_lesson_content is reported before a
      // non-RelativeLayout root can fail here.
      RelativeLayout itemLessonContentContainer = (RelativeLayout) rootView;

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

      // If only mask_view is absent, id equals mask_view when the block exits, and the message
      // names it.
      id = R.id.mask_view;
      BlurView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      return new ItemLessonContentWordStoryBinding((RelativeLayout) rootView, itemLessonContent,
          itemLessonContentContainer, itemLessonContentTopView, itemLessonLine,
          itemLessonLineDivider, itemLessonTranslation, maskView);
    }
    // Resolves the last assigned id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
