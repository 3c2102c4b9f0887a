/*
 * Wraps the root LinearLayout of the sentence shadowing question layout together with its two
 * required children, a PlayAndRecordView and an AttributedTextView. Callers either inflate the
 * layout through one of the inflate overloads, which both end in bind, or hand an already inflated
 * view straight to bind. Either way, bind confirms that both children exist before the object is
 * built, so every field is non-null once an instance exists.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.view.PlayAndRecordView;

public final class IncludeProficiencyAssessmentQuestionSentenceShadowingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayAndRecordView playAndRecordView;

  @NonNull
  public final AttributedTextView question;

  private IncludeProficiencyAssessmentQuestionSentenceShadowingBinding(
      @NonNull LinearLayout rootView, @NonNull PlayAndRecordView playAndRecordView,
      @NonNull AttributedTextView question) {
    this.rootView = rootView;
    this.playAndRecordView = playAndRecordView;
    this.question = question;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProficiencyAssessmentQuestionSentenceShadowingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProficiencyAssessmentQuestionSentenceShadowingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. Attaching is left to the addView below, so attachToParent true with a null
    // parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.include_proficiency_assessment_question_sentence_shadowing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProficiencyAssessmentQuestionSentenceShadowingBinding bind(
      @NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the
    // first missing ID. For example, with play_and_record_view present and question absent, the
    // message ends in the resource name of question.
    missingId: {
      id = R.id.play_and_record_view;
      PlayAndRecordView playAndRecordView = ViewBindings.findChildViewById(rootView, id);
      if (playAndRecordView == null) {
        break missingId;
      }

      id = R.id.question;
      AttributedTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new IncludeProficiencyAssessmentQuestionSentenceShadowingBinding((LinearLayout) rootView,
          playAndRecordView, question);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
