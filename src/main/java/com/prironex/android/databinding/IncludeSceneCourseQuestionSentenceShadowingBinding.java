/*
 * Binds the include_scene_course_question_sentence_shadowing layout, whose LinearLayout root has
 * six required descendants that are exposed as final public fields. Either inflate overload builds
 * the view tree and hands it to bind. bind looks up each ID beneath the root in turn and throws at
 * the first one that is absent; otherwise it calls the private constructor with all six views. The
 * binding is immutable once built.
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

public final class IncludeSceneCourseQuestionSentenceShadowingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayAndRecordView playAndRecordView;

  /**
   * Declared as AttributedTextView; a view of any other class at question fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final AttributedTextView question;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAnalyze;

  @NonNull
  public final TextView tvSelectedTabContent;

  @NonNull
  public final TextView tvTranslate;

  private IncludeSceneCourseQuestionSentenceShadowingBinding(@NonNull LinearLayout rootView,
      @NonNull PlayAndRecordView playAndRecordView, @NonNull AttributedTextView question,
      @NonNull TextView title, @NonNull TextView tvAnalyze, @NonNull TextView tvSelectedTabContent,
      @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.playAndRecordView = playAndRecordView;
    this.question = question;
    this.title = title;
    this.tvAnalyze = tvAnalyze;
    this.tvSelectedTabContent = tvSelectedTabContent;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSceneCourseQuestionSentenceShadowingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSceneCourseQuestionSentenceShadowingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout root itself; a
    // non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.include_scene_course_question_sentence_shadowing, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here, so callers
      // must pass a parent whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSceneCourseQuestionSentenceShadowingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Lookups run in this order. For example, with play_and_record_view present and question
      // missing, the exception names question and the remaining four IDs are never checked.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_analyze;
      TextView tvAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyze == null) {
        break missingId;
      }

      id = R.id.tv_selected_tab_content;
      TextView tvSelectedTabContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTabContent == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout, not just to contain these
      // views.
      return new IncludeSceneCourseQuestionSentenceShadowingBinding((LinearLayout) rootView,
          playAndRecordView, question, title, tvAnalyze, tvSelectedTabContent, tvTranslate);
    }
    // Converts the failing ID into its full resource name so that the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
