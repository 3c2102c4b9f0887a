/*
 * Wraps the views of the include_scene_course_question_word_spelling layout in typed final fields,
 * so callers do not need their own ID lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up ten required child views by ID and only then calls the private
 * constructor, so a returned binding has every field set. bind can also be called directly on a
 * tree inflated elsewhere; a missing view makes it throw a NullPointerException naming that view's
 * resource.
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
import com.prironex.android.view.PlayAndRecordView;
import com.prironex.android.view.scenecourse.KernEditText;
import com.prironex.android.view.wordlookup.WordDetailsView;

public final class IncludeSceneCourseQuestionWordSpellingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KernEditText etWordSpelling;

  @NonNull
  public final PlayAndRecordView playAndRecordView;

  @NonNull
  public final TextView tvAnswerTitle;

  @NonNull
  public final TextView tvMyAnswerTitle;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvSuffix;

  @NonNull
  public final LinearLayout underlineContainer;

  @NonNull
  public final WordDetailsView wordDetailsView;

  @NonNull
  public final LinearLayout wordSpellingInputContainer;

  @NonNull
  public final LinearLayout wordSpellingResultContainer;

  private IncludeSceneCourseQuestionWordSpellingBinding(@NonNull LinearLayout rootView,
      @NonNull KernEditText etWordSpelling, @NonNull PlayAndRecordView playAndRecordView,
      @NonNull TextView tvAnswerTitle, @NonNull TextView tvMyAnswerTitle,
      @NonNull TextView tvPrefix, @NonNull TextView tvSuffix, @NonNull LinearLayout underlineContainer,
      @NonNull WordDetailsView wordDetailsView, @NonNull LinearLayout wordSpellingInputContainer,
      @NonNull LinearLayout wordSpellingResultContainer) {
    this.rootView = rootView;
    this.etWordSpelling = etWordSpelling;
    this.playAndRecordView = playAndRecordView;
    this.tvAnswerTitle = tvAnswerTitle;
    this.tvMyAnswerTitle = tvMyAnswerTitle;
    this.tvPrefix = tvPrefix;
    this.tvSuffix = tvSuffix;
    this.underlineContainer = underlineContainer;
    this.wordDetailsView = wordDetailsView;
    this.wordSpellingInputContainer = wordSpellingInputContainer;
    this.wordSpellingResultContainer = wordSpellingResultContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSceneCourseQuestionWordSpellingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout parameters from a parent and stays
    // detached. The caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSceneCourseQuestionWordSpellingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, because with true it would return parent instead of the
    // inflated root. A non-null parent still supplies the root's layout parameters, and addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.include_scene_course_question_word_spelling, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSceneCourseQuestionWordSpellingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Every step sets id before its lookup and the checks run in field order. So when several
    // views are missing, only the first one is reported, with et_word_spelling checked before
    // play_and_record_view and so on.
    missingId: {
      id = R.id.et_word_spelling;
      KernEditText etWordSpelling = ViewBindings.findChildViewById(rootView, id);
      if (etWordSpelling == null) {
        break missingId;
      }

      id = R.id.play_and_record_view;
      PlayAndRecordView playAndRecordView = ViewBindings.findChildViewById(rootView, id);
      if (playAndRecordView == null) {
        break missingId;
      }

      id = R.id.tv_answer_title;
      TextView tvAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_answer_title;
      TextView tvMyAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAnswerTitle == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = R.id.tv_suffix;
      TextView tvSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvSuffix == null) {
        break missingId;
      }

      id = R.id.underline_container;
      LinearLayout underlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (underlineContainer == null) {
        break missingId;
      }

      id = R.id.word_details_view;
      WordDetailsView wordDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (wordDetailsView == null) {
        break missingId;
      }

      id = R.id.word_spelling_input_container;
      LinearLayout wordSpellingInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordSpellingInputContainer == null) {
        break missingId;
      }

      id = R.id.word_spelling_result_container;
      LinearLayout wordSpellingResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordSpellingResultContainer == null) {
        break missingId;
      }

      return new IncludeSceneCourseQuestionWordSpellingBinding((LinearLayout) rootView, etWordSpelling,
          playAndRecordView, tvAnswerTitle, tvMyAnswerTitle, tvPrefix, tvSuffix, underlineContainer,
          wordDetailsView, wordSpellingInputContainer, wordSpellingResultContainer);
    }
    // Example: if et_word_spelling is found but play_and_record_view is not, id still holds
    // R.id.play_and_record_view here. getResourceName turns that ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
