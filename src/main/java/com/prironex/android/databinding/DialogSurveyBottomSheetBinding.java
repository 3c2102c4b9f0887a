/*
 * Binds the close icon, question list, submit container and two submit text views of the
 * dialog_survey_bottom_sheet layout to final fields under a LinearLayout root. Both inflate
 * overloads end in bind, which finds the five children by id, in field order. bind throws a
 * NullPointerException naming the first missing id, so a binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogSurveyBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView surveyClose;

  /**
   * The binding supplies only the RecyclerView; nothing here sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView surveyQuestionsList;

  /**
   * The survey_submit id resolves to a LinearLayout; the two submit text views are bound as their
   * own fields rather than reached through it.
   */
  @NonNull
  public final LinearLayout surveySubmit;

  @NonNull
  public final TextView surveySubmitTv1;

  @NonNull
  public final TextView surveySubmitTv2;

  private DialogSurveyBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView surveyClose, @NonNull RecyclerView surveyQuestionsList,
      @NonNull LinearLayout surveySubmit, @NonNull TextView surveySubmitTv1,
      @NonNull TextView surveySubmitTv2) {
    this.rootView = rootView;
    this.surveyClose = surveyClose;
    this.surveyQuestionsList = surveyQuestionsList;
    this.surveySubmit = surveySubmit;
    this.surveySubmitTv1 = surveySubmitTv1;
    this.surveySubmitTv2 = surveySubmitTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSurveyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSurveyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent; the optional addView below then attaches it.
    View root = inflater.inflate(R.layout.dialog_survey_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSurveyBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so the error path can name the exact view that failed,
      // for example R.id.survey_submit when the first two views are found and the third is not.
      id = R.id.survey_close;
      ImageView surveyClose = ViewBindings.findChildViewById(rootView, id);
      if (surveyClose == null) {
        break missingId;
      }

      id = R.id.survey_questions_list;
      RecyclerView surveyQuestionsList = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionsList == null) {
        break missingId;
      }

      id = R.id.survey_submit;
      LinearLayout surveySubmit = ViewBindings.findChildViewById(rootView, id);
      if (surveySubmit == null) {
        break missingId;
      }

      id = R.id.survey_submit_tv1;
      TextView surveySubmitTv1 = ViewBindings.findChildViewById(rootView, id);
      if (surveySubmitTv1 == null) {
        break missingId;
      }

      id = R.id.survey_submit_tv2;
      TextView surveySubmitTv2 = ViewBindings.findChildViewById(rootView, id);
      if (surveySubmitTv2 == null) {
        break missingId;
      }

      return new DialogSurveyBottomSheetBinding((LinearLayout) rootView, surveyClose,
          surveyQuestionsList, surveySubmit, surveySubmitTv1, surveySubmitTv2);
    }
    // Reached only by a break; the resource name includes package and type, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
