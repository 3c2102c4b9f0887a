/*
 * Collects typed references to the LinearLayout root of
 * include_proficiency_assessment_question_quick_qa and eight views inside it, including a
 * SceneCourseReferenceAnswerView and a PlayAndRecordView. The inflate methods inflate that layout
 * and pass the root to bind. bind looks up each view by ID in declaration order and builds the
 * binding once all are found; otherwise it throws, naming the first missing one. play_bubble,
 * play_icon and playing_txt share their R.id values with the listening binding, and each lookup
 * searches only under the given root.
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
import com.prironex.android.view.PlayAndRecordView;
import com.prironex.android.view.scenecourse.SceneCourseReferenceAnswerView;

public final class IncludeProficiencyAssessmentQuestionQuickQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as SceneCourseReferenceAnswerView, so the view at answer_container must be that class
   * or a subclass. Any other class throws ClassCastException at the assignment in bind instead of
   * the missing-view error.
   */
  @NonNull
  public final SceneCourseReferenceAnswerView answerContainer;

  @NonNull
  public final PlayAndRecordView playAndRecordView;

  @NonNull
  public final LinearLayout playBubble;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView playingTxt;

  @NonNull
  public final TextView quickQText;

  @NonNull
  public final TextView quickQaOthersSayText;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private IncludeProficiencyAssessmentQuestionQuickQaBinding(@NonNull LinearLayout rootView,
      @NonNull SceneCourseReferenceAnswerView answerContainer,
      @NonNull PlayAndRecordView playAndRecordView, @NonNull LinearLayout playBubble,
      @NonNull ImageView playIcon, @NonNull TextView playingTxt, @NonNull TextView quickQText,
      @NonNull TextView quickQaOthersSayText, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.playAndRecordView = playAndRecordView;
    this.playBubble = playBubble;
    this.playIcon = playIcon;
    this.playingTxt = playingTxt;
    this.quickQText = quickQText;
    this.quickQaOthersSayText = quickQaOthersSayText;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProficiencyAssessmentQuestionQuickQaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The returned root is detached and has no parent LayoutParams until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProficiencyAssessmentQuestionQuickQaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the method returns the layout root; parent only sets the
    // LayoutParams type.
    View root = inflater.inflate(R.layout.include_proficiency_assessment_question_quick_qa, parent, false);
    // A null parent with a true flag ends in NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProficiencyAssessmentQuestionQuickQaBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    // id is overwritten before every lookup, so a break carries out the ID that failed.
    missingId: {
      id = R.id.answer_container;
      SceneCourseReferenceAnswerView answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.play_and_record_view;
      PlayAndRecordView playAndRecordView = ViewBindings.findChildViewById(rootView, id);
      if (playAndRecordView == null) {
        break missingId;
      }

      id = R.id.play_bubble;
      LinearLayout playBubble = ViewBindings.findChildViewById(rootView, id);
      if (playBubble == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.playing_txt;
      TextView playingTxt = ViewBindings.findChildViewById(rootView, id);
      if (playingTxt == null) {
        break missingId;
      }

      id = R.id.quick_q_text;
      TextView quickQText = ViewBindings.findChildViewById(rootView, id);
      if (quickQText == null) {
        break missingId;
      }

      id = R.id.quick_qa_others_say_text;
      TextView quickQaOthersSayText = ViewBindings.findChildViewById(rootView, id);
      if (quickQaOthersSayText == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a wrong root type is reported as ClassCastException
      // only when every view was found.
      return new IncludeProficiencyAssessmentQuestionQuickQaBinding((LinearLayout) rootView,
          answerContainer, playAndRecordView, playBubble, playIcon, playingTxt, quickQText,
          quickQaOthersSayText, tvQuestion);
    }
    // Only the first absent view is reported, e.g. "com.prironex.android:id/play_and_record_view"
    // when answer_container was found but that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
