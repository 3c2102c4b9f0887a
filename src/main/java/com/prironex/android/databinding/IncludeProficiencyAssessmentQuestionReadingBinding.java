/*
 * Binds the LinearLayout root of include_proficiency_assessment_question_reading and its two
 * children, a RecyclerView at answer_list and a TextView at question. inflate inflates the layout
 * and calls bind. bind returns a binding only when both views are found and otherwise throws,
 * naming the missing one.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class IncludeProficiencyAssessmentQuestionReadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView answerList;

  @NonNull
  public final TextView question;

  private IncludeProficiencyAssessmentQuestionReadingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView answerList, @NonNull TextView question) {
    this.rootView = rootView;
    this.answerList = answerList;
    this.question = question;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProficiencyAssessmentQuestionReadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root comes back detached, without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProficiencyAssessmentQuestionReadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root. Attaching is done below only when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.include_proficiency_assessment_question_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProficiencyAssessmentQuestionReadingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    // id records which lookup broke out.
    missingId: {
      id = R.id.answer_list;
      RecyclerView answerList = ViewBindings.findChildViewById(rootView, id);
      if (answerList == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new IncludeProficiencyAssessmentQuestionReadingBinding((LinearLayout) rootView,
          answerList, question);
    }
    // If answer_list is missing, question is never looked up and the message names answer_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
