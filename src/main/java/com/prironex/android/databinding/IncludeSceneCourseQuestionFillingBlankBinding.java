/*
 * Binds the fill-in-the-blank question layout: a LinearLayout root plus eight required children,
 * including a SceneCourseReferenceAnswerView, two LinearLayouts, two TextViews, a
 * PlayAndRecordView and two FlowLayouts. Construction goes through bind, called directly or after
 * inflate. bind finds each child under the root by ID, checks each for null in field order, and on
 * the first miss throws with that view's resource name; otherwise it builds the binding. The
 * object holds nothing but the final view references it was given.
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
import com.prironex.android.view.scenecourse.SceneCourseReferenceAnswerView;

public final class IncludeSceneCourseQuestionFillingBlankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SceneCourseReferenceAnswerView answerContainer;

  @NonNull
  public final LinearLayout bgLines;

  @NonNull
  public final LinearLayout noAnswerContainer;

  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final PlayAndRecordView playAndRecordView;

  /**
   * selectableFlowLayout and selectedFlowLayout share the FlowLayout type, so only their IDs tell
   * them apart; keep each ID paired with its field.
   */
  @NonNull
  public final FlowLayout selectableFlowLayout;

  @NonNull
  public final FlowLayout selectedFlowLayout;

  @NonNull
  public final TextView title;

  /**
   * bind is the only caller. The two FlowLayout parameters, and the pairs of LinearLayout and
   * TextView parameters, are interchangeable by type, so the argument order in bind is the only
   * thing wiring each view to its field.
   */
  private IncludeSceneCourseQuestionFillingBlankBinding(@NonNull LinearLayout rootView,
      @NonNull SceneCourseReferenceAnswerView answerContainer, @NonNull LinearLayout bgLines,
      @NonNull LinearLayout noAnswerContainer, @NonNull TextView placeholderText,
      @NonNull PlayAndRecordView playAndRecordView, @NonNull FlowLayout selectableFlowLayout,
      @NonNull FlowLayout selectedFlowLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.bgLines = bgLines;
    this.noAnswerContainer = noAnswerContainer;
    this.placeholderText = placeholderText;
    this.playAndRecordView = playAndRecordView;
    this.selectableFlowLayout = selectableFlowLayout;
    this.selectedFlowLayout = selectedFlowLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSceneCourseQuestionFillingBlankBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSceneCourseQuestionFillingBlankBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent is used only to build layout params, because attachToRoot is false.
    // attachToParent true then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.include_scene_course_question_filling_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSceneCourseQuestionFillingBlankBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from answer_container to title. id always holds the ID being
    // tried, so if placeholderText and title are both missing, the block exits at placeholderText
    // and the message names it.
    missingId: {
      id = R.id.answer_container;
      // A custom view type; if the view under answer_container is of another class, the assignment
      // throws ClassCastException rather than breaking out.
      SceneCourseReferenceAnswerView answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      // This ID and some below are written in camelCase (bgLines, placeholderText,
      // selectableFlowLayout, selectedFlowLayout), and each field name matches its ID as written.
      id = R.id.bgLines;
      LinearLayout bgLines = ViewBindings.findChildViewById(rootView, id);
      if (bgLines == null) {
        break missingId;
      }

      id = R.id.no_answer_container;
      LinearLayout noAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (noAnswerContainer == null) {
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

      id = R.id.selectableFlowLayout;
      FlowLayout selectableFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectableFlowLayout == null) {
        break missingId;
      }

      id = R.id.selectedFlowLayout;
      FlowLayout selectedFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedFlowLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null. The cast requires a LinearLayout
      // root and throws ClassCastException otherwise.
      return new IncludeSceneCourseQuestionFillingBlankBinding((LinearLayout) rootView, answerContainer,
          bgLines, noAnswerContainer, placeholderText, playAndRecordView, selectableFlowLayout,
          selectedFlowLayout, title);
    }
    // Builds the message from the resource name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
