/*
 * Binds the include_scene_course_question_word_shadowing layout, whose LinearLayout root holds
 * four required views exposed as final public fields. The inflate overloads create the tree and
 * call bind. bind checks the four IDs in order under the root and either throws on the first
 * missing one or builds the binding through the private constructor.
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
import com.prironex.android.view.wordlookup.WordDetailsView;
import com.prironex.android.view.wordlookup.WordShadowingResultView;

public final class IncludeSceneCourseQuestionWordShadowingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayAndRecordView playAndRecordView;

  @NonNull
  public final TextView title;

  @NonNull
  public final WordDetailsView wordDetailsView;

  /**
   * Must be a WordShadowingResultView in the layout at word_shadow_result_view; any other class
   * fails in bind with ClassCastException.
   */
  @NonNull
  public final WordShadowingResultView wordShadowResultView;

  private IncludeSceneCourseQuestionWordShadowingBinding(@NonNull LinearLayout rootView,
      @NonNull PlayAndRecordView playAndRecordView, @NonNull TextView title,
      @NonNull WordDetailsView wordDetailsView, @NonNull WordShadowingResultView wordShadowResultView) {
    this.rootView = rootView;
    this.playAndRecordView = playAndRecordView;
    this.title = title;
    this.wordDetailsView = wordDetailsView;
    this.wordShadowResultView = wordShadowResultView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSceneCourseQuestionWordShadowingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSceneCourseQuestionWordShadowingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned; attaching happens below, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.include_scene_course_question_word_shadowing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSceneCourseQuestionWordShadowingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Order matters for reporting. For example, if both title and word_details_view are missing,
      // only title is named, because its check comes first.
      id = R.id.play_and_record_view;
      PlayAndRecordView playAndRecordView = ViewBindings.findChildViewById(rootView, id);
      if (playAndRecordView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.word_details_view;
      WordDetailsView wordDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (wordDetailsView == null) {
        break missingId;
      }

      id = R.id.word_shadow_result_view;
      WordShadowingResultView wordShadowResultView = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowResultView == null) {
        break missingId;
      }

      // All four views were found; the cast additionally requires the root to be a LinearLayout.
      return new IncludeSceneCourseQuestionWordShadowingBinding((LinearLayout) rootView,
          playAndRecordView, title, wordDetailsView, wordShadowResultView);
    }
    // Resolves the failing ID to its full resource name, and the method then throws instead of
    // returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
