/*
 * Binds the item_lesson_content_conversation_sentence layout to typed fields, including the custom
 * SentenceMoreButton, AttributedTextView and BlurView children. inflate creates the root detached,
 * optionally adds it to a parent, and passes it to bind. bind looks up eight children in a fixed
 * order and casts the root to RelativeLayout. The holder is built only when every lookup succeeds;
 * the first missing id is reported through a NullPointerException.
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
import com.prironex.android.view.scenecourse.SentenceMoreButton;

import eightbitlab.com.blurview.BlurView;

/**
 * A view binding class for the layout file R.layout.item_lesson_content_conversation_sentence.
 */
public final class ItemLessonContentConversationSentenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final SentenceMoreButton imgMore;

  @NonNull
  public final AttributedTextView itemLessonContent;

  /**
   * Same object as rootView; bind takes it from the root instead of from a child lookup.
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

  /**
   * bind only finds this BlurView and configures nothing on it.
   */
  @NonNull
  public final BlurView maskView;

  /**
   * Private and called only from bind, which passes the root twice, as rootView and as
   * itemLessonContentContainer.
   */
  private ItemLessonContentConversationSentenceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull SentenceMoreButton imgMore,
      @NonNull AttributedTextView itemLessonContent,
      @NonNull RelativeLayout itemLessonContentContainer, @NonNull View itemLessonContentTopView,
      @NonNull View itemLessonLine, @NonNull View itemLessonLineDivider,
      @NonNull TextView itemLessonTranslation, @NonNull BlurView maskView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.imgMore = imgMore;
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
  public static ItemLessonContentConversationSentenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonContentConversationSentenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself; attaching, if asked for, is done by the
    // addView below.
    View root = inflater.inflate(R.layout.item_lesson_content_conversation_sentence, parent, false);
    // Requires a non-null parent when true, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonContentConversationSentenceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup leaves this block early; falling out of it always leads to the exception
    // below.
    missingId: {
      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.img_more;
      // findChildViewById returns its result as the declared type, so a view with this id of
      // another class throws ClassCastException here rather than taking the missing-id path.
      SentenceMoreButton imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.item_lesson_content;
      AttributedTextView itemLessonContent = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonContent == null) {
        break missingId;
      }

      // The root is cast only after three lookups. A missing content_container, img_more or
      // item_lesson_content is therefore reported before a root of the wrong type fails here with
      // ClassCastException.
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

      // Last lookup: with every earlier child present and mask_view absent, id holds mask_view
      // when the block exits, and that id names the error.
      id = R.id.mask_view;
      BlurView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      return new ItemLessonContentConversationSentenceBinding((RelativeLayout) rootView,
          contentContainer, imgMore, itemLessonContent, itemLessonContentContainer,
          itemLessonContentTopView, itemLessonLine, itemLessonLineDivider, itemLessonTranslation,
          maskView);
    }
    // Builds the message from the resource name of the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
