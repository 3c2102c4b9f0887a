/*
 * Holds typed references to the views of the include_scene_course_question_free_answer layout,
 * which has a LinearLayout root and twelve required descendants. Both inflate overloads end in
 * bind. bind looks up each ID beneath the root in a fixed order and passes the views it finds to
 * the private constructor, so every public field is set once and is non-null from then on. If any
 * lookup fails, bind throws instead of returning a partial binding. Nothing in the class changes
 * after construction; callers only read the fields and getRoot.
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
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.view.PlayAndRecordView;
import com.prironex.android.view.scenecourse.SceneCourseReferenceAnswerView;
import com.prironex.android.view.scenecourse.SentenceMoreButton;
import com.prironex.android.view.scenecourse.SentenceTranslationExplanationView;
import com.prironex.android.view.wordlookup.WordDetailsView;

/**
 * Implements ViewBinding, so code that handles bindings generically can reach this layout's root
 * through getRoot.
 */
public final class IncludeSceneCourseQuestionFreeAnswerBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind; it is private and reachable only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the custom reference-answer view. If the layout puts a different class at
   * answer_container, the assignment in bind fails with ClassCastException, not with the
   * missing-view exception.
   */
  @NonNull
  public final SceneCourseReferenceAnswerView answerContainer;

  @NonNull
  public final LinearLayout noAnswerContainer;

  @NonNull
  public final SentenceMoreButton otherSayAnswerMore;

  @NonNull
  public final LinearLayout otherSayContainer;

  @NonNull
  public final AttributedTextView otherSayReferenceAnswer;

  @NonNull
  public final TextView otherSayTitle;

  @NonNull
  public final SentenceTranslationExplanationView otherSayTranslationExplanationView;

  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final PlayAndRecordView playAndRecordView;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any view class placed at top_padding satisfies the binding.
   */
  @NonNull
  public final View topPadding;

  @NonNull
  public final WordDetailsView wordDetailsView;

  private IncludeSceneCourseQuestionFreeAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull SceneCourseReferenceAnswerView answerContainer,
      @NonNull LinearLayout noAnswerContainer, @NonNull SentenceMoreButton otherSayAnswerMore,
      @NonNull LinearLayout otherSayContainer, @NonNull AttributedTextView otherSayReferenceAnswer,
      @NonNull TextView otherSayTitle,
      @NonNull SentenceTranslationExplanationView otherSayTranslationExplanationView,
      @NonNull TextView placeholderText, @NonNull PlayAndRecordView playAndRecordView,
      @NonNull TextView title, @NonNull View topPadding, @NonNull WordDetailsView wordDetailsView) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.noAnswerContainer = noAnswerContainer;
    this.otherSayAnswerMore = otherSayAnswerMore;
    this.otherSayContainer = otherSayContainer;
    this.otherSayReferenceAnswer = otherSayReferenceAnswer;
    this.otherSayTitle = otherSayTitle;
    this.otherSayTranslationExplanationView = otherSayTranslationExplanationView;
    this.placeholderText = placeholderText;
    this.playAndRecordView = playAndRecordView;
    this.title = title;
    this.topPadding = topPadding;
    this.wordDetailsView = wordDetailsView;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, which matches the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add it to a hierarchy.
   */
  @NonNull
  public static IncludeSceneCourseQuestionFreeAnswerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSceneCourseQuestionFreeAnswerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. Attaching is done by hand below, and a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.include_scene_course_question_free_answer, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated view whose root is a LinearLayout; a root of another class passes
   * the lookups but fails at the cast with ClassCastException.
   */
  @NonNull
  public static IncludeSceneCourseQuestionFreeAnswerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // The first lookup that returns null ends the search, so only the earliest missing ID in
      // this order is reported. For example, if answer_container exists but no_answer_container
      // does not, id still holds R.id.no_answer_container when the block is left, and the later
      // ten IDs are never checked.
      id = R.id.answer_container;
      SceneCourseReferenceAnswerView answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.no_answer_container;
      LinearLayout noAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (noAnswerContainer == null) {
        break missingId;
      }

      id = R.id.other_say_answer_more;
      SentenceMoreButton otherSayAnswerMore = ViewBindings.findChildViewById(rootView, id);
      if (otherSayAnswerMore == null) {
        break missingId;
      }

      id = R.id.other_say_container;
      LinearLayout otherSayContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherSayContainer == null) {
        break missingId;
      }

      id = R.id.other_say_reference_answer;
      AttributedTextView otherSayReferenceAnswer = ViewBindings.findChildViewById(rootView, id);
      if (otherSayReferenceAnswer == null) {
        break missingId;
      }

      id = R.id.other_say_title;
      TextView otherSayTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherSayTitle == null) {
        break missingId;
      }

      id = R.id.other_say_translation_explanation_view;
      SentenceTranslationExplanationView otherSayTranslationExplanationView = ViewBindings.findChildViewById(rootView, id);
      if (otherSayTranslationExplanationView == null) {
        break missingId;
      }

      id = R.id.placeholderText;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      id = R.id.play_and_record_view;
      PlayAndRecordView playAndRecordView = ViewBindings.findChildViewById(rootView, id);
      if (playAndRecordView == null) {
        break missingId;
      }

      // R.id.title is one app-wide ID, but the search only covers rootView's descendants, so a
      // title view elsewhere on screen is never picked up.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_padding;
      View topPadding = ViewBindings.findChildViewById(rootView, id);
      if (topPadding == null) {
        break missingId;
      }

      id = R.id.word_details_view;
      WordDetailsView wordDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (wordDetailsView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the views are passed in the same order as
      // the constructor's parameters.
      return new IncludeSceneCourseQuestionFreeAnswerBinding((LinearLayout) rootView, answerContainer,
          noAnswerContainer, otherSayAnswerMore, otherSayContainer, otherSayReferenceAnswer,
          otherSayTitle, otherSayTranslationExplanationView, placeholderText, playAndRecordView,
          title, topPadding, wordDetailsView);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null, so a failed bind shows up as an exception at
    // the call site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
