/*
 * Binds the include_scene_course_question_word_matching layout, whose LinearLayout root must
 * contain fourteen views with the IDs looked up in bind. Both inflate overloads end in bind. bind
 * searches the root's descendants for each ID in turn and throws on the first one absent;
 * otherwise it passes all fourteen views to the private constructor in field order. The result is
 * an immutable set of references, so callers reach the containers, the flow layout and the mask
 * view without further lookups.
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
import com.prironex.android.view.FlowLayout;
import com.prironex.android.view.PlayAndRecordView;
import com.prironex.android.view.wordlookup.ExplainsMaskView;

public final class IncludeSceneCourseQuestionWordMatchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout here, while the free-answer binding types its answer_container as a
   * custom view. Each binding checks only its own layout, so the same ID can carry different
   * classes in different layouts.
   */
  @NonNull
  public final LinearLayout answerContainer;

  @NonNull
  public final LinearLayout correctAnswerContainer;

  /**
   * Must be an ExplainsMaskView in the layout; any other class fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final ExplainsMaskView correctAnswerMask;

  @NonNull
  public final TextView correctAnswerTitle;

  @NonNull
  public final LinearLayout correctExplainsContainer;

  @NonNull
  public final LinearLayout correctIconsContainer;

  @NonNull
  public final LinearLayout correctWordsContainer;

  @NonNull
  public final LinearLayout explainsContainer;

  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final LinearLayout noAnswerContainer;

  @NonNull
  public final PlayAndRecordView playAndRecordView;

  /**
   * Must be a FlowLayout in the layout, for the same reason as the mask view above.
   */
  @NonNull
  public final FlowLayout selectableFlowLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout wordsContainer;

  /**
   * Private and called only from bind. Nine parameters share the LinearLayout type, so swapping
   * two of them would still compile and silently cross-wire fields; keep the argument order in
   * step with the parameter order when editing.
   */
  private IncludeSceneCourseQuestionWordMatchingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerContainer, @NonNull LinearLayout correctAnswerContainer,
      @NonNull ExplainsMaskView correctAnswerMask, @NonNull TextView correctAnswerTitle,
      @NonNull LinearLayout correctExplainsContainer, @NonNull LinearLayout correctIconsContainer,
      @NonNull LinearLayout correctWordsContainer, @NonNull LinearLayout explainsContainer,
      @NonNull LinearLayout iconsContainer, @NonNull LinearLayout noAnswerContainer,
      @NonNull PlayAndRecordView playAndRecordView, @NonNull FlowLayout selectableFlowLayout,
      @NonNull TextView title, @NonNull LinearLayout wordsContainer) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.correctAnswerContainer = correctAnswerContainer;
    this.correctAnswerMask = correctAnswerMask;
    this.correctAnswerTitle = correctAnswerTitle;
    this.correctExplainsContainer = correctExplainsContainer;
    this.correctIconsContainer = correctIconsContainer;
    this.correctWordsContainer = correctWordsContainer;
    this.explainsContainer = explainsContainer;
    this.iconsContainer = iconsContainer;
    this.noAnswerContainer = noAnswerContainer;
    this.playAndRecordView = playAndRecordView;
    this.selectableFlowLayout = selectableFlowLayout;
    this.title = title;
    this.wordsContainer = wordsContainer;
  }

  /**
   * Returns the root under the LinearLayout type that bind cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSceneCourseQuestionWordMatchingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSceneCourseQuestionWordMatchingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than parent;
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.include_scene_course_question_word_matching, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSceneCourseQuestionWordMatchingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Each lookup overwrites id before testing for null, so on failure id names exactly the
      // missing view. For example, if answer_container is present but correctAnswerContainer is
      // absent, the message names correctAnswerContainer and the other twelve are skipped.
      id = R.id.answer_container;
      LinearLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.correctAnswerContainer;
      LinearLayout correctAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerContainer == null) {
        break missingId;
      }

      id = R.id.correctAnswerMask;
      ExplainsMaskView correctAnswerMask = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerMask == null) {
        break missingId;
      }

      id = R.id.correctAnswerTitle;
      TextView correctAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerTitle == null) {
        break missingId;
      }

      id = R.id.correctExplainsContainer;
      LinearLayout correctExplainsContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctExplainsContainer == null) {
        break missingId;
      }

      id = R.id.correctIconsContainer;
      LinearLayout correctIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctIconsContainer == null) {
        break missingId;
      }

      id = R.id.correctWordsContainer;
      LinearLayout correctWordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctWordsContainer == null) {
        break missingId;
      }

      id = R.id.explainsContainer;
      LinearLayout explainsContainer = ViewBindings.findChildViewById(rootView, id);
      if (explainsContainer == null) {
        break missingId;
      }

      id = R.id.iconsContainer;
      LinearLayout iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      // no_answer_container, play_and_record_view and title are IDs that other bindings use too;
      // because the search stays under this rootView, a view with one of these IDs in another
      // layout is never returned.
      id = R.id.no_answer_container;
      LinearLayout noAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (noAnswerContainer == null) {
        break missingId;
      }

      id = R.id.play_and_record_view;
      PlayAndRecordView playAndRecordView = ViewBindings.findChildViewById(rootView, id);
      if (playAndRecordView == null) {
        break missingId;
      }

      id = R.id.selectableFlowLayout;
      FlowLayout selectableFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectableFlowLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wordsContainer;
      LinearLayout wordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordsContainer == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass; the root must itself be a LinearLayout or the
      // cast throws ClassCastException.
      return new IncludeSceneCourseQuestionWordMatchingBinding((LinearLayout) rootView, answerContainer,
          correctAnswerContainer, correctAnswerMask, correctAnswerTitle, correctExplainsContainer,
          correctIconsContainer, correctWordsContainer, explainsContainer, iconsContainer,
          noAnswerContainer, playAndRecordView, selectableFlowLayout, title, wordsContainer);
    }
    // id holds the first ID that was not found, and it is resolved to its full package:id/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns null; a layout that lacks any required view fails here with
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
