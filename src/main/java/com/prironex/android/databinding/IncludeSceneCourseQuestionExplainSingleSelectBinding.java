/*
 * Provides typed access to the single-select explanation layout: a LinearLayout root with an
 * option RecyclerView, a PlayAndRecordView, a title TextView and a WordDetailsView. inflate
 * creates the view tree and forwards it to bind, which looks each child up by ID in field order.
 * bind either returns an instance whose four fields are non-null or throws with the first missing
 * ID.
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
import com.prironex.android.view.PlayAndRecordView;
import com.prironex.android.view.wordlookup.WordDetailsView;

public final class IncludeSceneCourseQuestionExplainSingleSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RecyclerView reference only; adapter and layout manager setup are left to whoever uses the
   * binding.
   */
  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final PlayAndRecordView playAndRecordView;

  @NonNull
  public final TextView tvExplainTitle;

  @NonNull
  public final WordDetailsView wordDetailsView;

  /**
   * Private constructor; bind is the only caller and passes children in the same order as the
   * fields are declared.
   */
  private IncludeSceneCourseQuestionExplainSingleSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView optionList, @NonNull PlayAndRecordView playAndRecordView,
      @NonNull TextView tvExplainTitle, @NonNull WordDetailsView wordDetailsView) {
    this.rootView = rootView;
    this.optionList = optionList;
    this.playAndRecordView = playAndRecordView;
    this.tvExplainTitle = tvExplainTitle;
    this.wordDetailsView = wordDetailsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSceneCourseQuestionExplainSingleSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result is a detached root that the caller
    // must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSceneCourseQuestionExplainSingleSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind gets the inflated root; attaching, when
    // requested, happens through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.include_scene_course_question_explain_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSceneCourseQuestionExplainSingleSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run option_list, play_and_record_view, tv_explain_title, word_details_view. With
    // only word_details_view absent, three lookups succeed, id is left at R.id.word_details_view,
    // and the exception names it.
    missingId: {
      id = R.id.option_list;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.play_and_record_view;
      PlayAndRecordView playAndRecordView = ViewBindings.findChildViewById(rootView, id);
      if (playAndRecordView == null) {
        break missingId;
      }

      id = R.id.tv_explain_title;
      TextView tvExplainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainTitle == null) {
        break missingId;
      }

      id = R.id.word_details_view;
      // Assigned to a WordDetailsView local, so a view of a different class under this ID throws
      // ClassCastException here rather than reaching the missing-ID path.
      WordDetailsView wordDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (wordDetailsView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another root type throws ClassCastException.
      return new IncludeSceneCourseQuestionExplainSingleSelectBinding((LinearLayout) rootView,
          optionList, playAndRecordView, tvExplainTitle, wordDetailsView);
    }
    // The message carries the resource name of id, e.g. one ending in :id/word_details_view for
    // the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
