/*
 * Wraps the item_lesson_word_sentence layout, whose root is a LinearLayout, in typed references to
 * its seven views. The inflate overloads build the tree and delegate to bind, which checks six
 * children in a fixed order and stops at the first one missing, naming it in a
 * NullPointerException. The root itself doubles as itemLessonContentContainer, so a successful
 * bind yields an instance whose fields are all non-null.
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
import com.prironex.android.view.AttributedTextView;

public final class ItemLessonWordSentenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final AttributedTextView itemLessonContent;

  /**
   * The same object as rootView, set by bind from the root rather than found by id.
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
   * Private, so only bind can create instances, and only after all lookups succeed.
   */
  private ItemLessonWordSentenceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMore,
      @NonNull AttributedTextView itemLessonContent,
      @NonNull LinearLayout itemLessonContentContainer,
      @NonNull View itemLessonContentTopView, @NonNull View itemLessonLine,
      @NonNull View itemLessonLineDivider, @NonNull TextView itemLessonTranslation) {
    this.rootView = rootView;
    this.imgMore = imgMore;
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
  public static ItemLessonWordSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is created without layout params from any container
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonWordSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so inflate returns the layout's own root, which bind needs;
    // attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.item_lesson_word_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonWordSentenceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in this order, so when several views are missing only the first is reported;
    // with img_more and item_lesson_translation both absent, the message names img_more.
    missingId: {
      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.item_lesson_content;
      // findChildViewById is generic, so if the view under this id is not an AttributedTextView
      // the cast on this assignment throws ClassCastException rather than reporting it missing.
      AttributedTextView itemLessonContent = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonContent == null) {
        break missingId;
      }

      // The container is the root cast to LinearLayout; a root of another type fails here with
      // ClassCastException before the remaining lookups run.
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

      return new ItemLessonWordSentenceBinding((LinearLayout) rootView, imgMore, itemLessonContent,
          itemLessonContentContainer, itemLessonContentTopView, itemLessonLine,
          itemLessonLineDivider, itemLessonTranslation);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
