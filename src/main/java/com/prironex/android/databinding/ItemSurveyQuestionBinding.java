/*
 * Holds the views of one inflated item_survey_question layout: a title TextView and a FlowLayout
 * that holds the answer options. inflate creates the root and passes it to bind. bind finds both
 * children by id and returns the binding only when both exist.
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

public final class ItemSurveyQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout surveyQuestionOptions;

  @NonNull
  public final TextView surveyQuestionTitle;

  private ItemSurveyQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout surveyQuestionOptions, @NonNull TextView surveyQuestionTitle) {
    this.rootView = rootView;
    this.surveyQuestionOptions = surveyQuestionOptions;
    this.surveyQuestionTitle = surveyQuestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that the inflated root, not the parent, is what bind
    // receives. A true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.item_survey_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.survey_question_options;
      // The lookup's result type is inferred from this variable. If a view with this id exists but
      // is not a FlowLayout, the assignment throws ClassCastException rather than taking the
      // missing-view path.
      FlowLayout surveyQuestionOptions = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionOptions == null) {
        break missingId;
      }

      id = R.id.survey_question_title;
      TextView surveyQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionTitle == null) {
        break missingId;
      }

      return new ItemSurveyQuestionBinding((LinearLayout) rootView, surveyQuestionOptions,
          surveyQuestionTitle);
    }
    // Only reached through a break, so id names whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
