/*
 * Binds the unit-review screen layout, whose root is a RelativeLayout, to typed fields. inflate
 * builds the tree from R.layout.activity_scene_course_unit_learning_review and passes its root to
 * bind. bind finds nine required views in a fixed order and wraps title_view in a
 * TitleViewBinding. It constructs the binding only when all nine were found; otherwise it throws
 * with the name of the first missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.SceneCourseAIHumanView;

public final class ActivitySceneCourseUnitLearningReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SceneCourseAIHumanView aiHumanView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout exampleSentencesContent;

  @NonNull
  public final LinearLayout exampleSentencesHeader;

  @NonNull
  public final TextView reviewBtn;

  /**
   * Only the RecyclerView reference is held; no adapter or layout manager is set here, so the
   * screen code must supply them before items appear.
   */
  @NonNull
  public final RecyclerView rvExampleSentences;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView skipBtn;

  /**
   * A nested binding for the included title layout, created in bind from the view with id
   * title_view.
   */
  @NonNull
  public final TitleViewBinding titleView;

  private ActivitySceneCourseUnitLearningReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull SceneCourseAIHumanView aiHumanView, @NonNull LinearLayout bottomBar,
      @NonNull FrameLayout exampleSentencesContent, @NonNull LinearLayout exampleSentencesHeader,
      @NonNull TextView reviewBtn, @NonNull RecyclerView rvExampleSentences,
      @NonNull TextView sectionTitle, @NonNull TextView skipBtn,
      @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.aiHumanView = aiHumanView;
    this.bottomBar = bottomBar;
    this.exampleSentencesContent = exampleSentencesContent;
    this.exampleSentencesHeader = exampleSentencesHeader;
    this.reviewBtn = reviewBtn;
    this.rvExampleSentences = rvExampleSentences;
    this.sectionTitle = sectionTitle;
    this.skipBtn = skipBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneCourseUnitLearningReviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneCourseUnitLearningReviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below, and with attachToParent
    // true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_scene_course_unit_learning_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneCourseUnitLearningReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The order of the checks fixes which id is reported when several are missing: if bottomBar
    // and skipBtn are both absent, the message names bottomBar.
    missingId: {
      id = R.id.ai_human_view;
      SceneCourseAIHumanView aiHumanView = ViewBindings.findChildViewById(rootView, id);
      if (aiHumanView == null) {
        break missingId;
      }

      // Field names follow the id spellings: bottomBar keeps its id's form, while
      // rv_example_sentences becomes rvExampleSentences.
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.example_sentences_content;
      FrameLayout exampleSentencesContent = ViewBindings.findChildViewById(rootView, id);
      if (exampleSentencesContent == null) {
        break missingId;
      }

      id = R.id.example_sentences_header;
      LinearLayout exampleSentencesHeader = ViewBindings.findChildViewById(rootView, id);
      if (exampleSentencesHeader == null) {
        break missingId;
      }

      id = R.id.reviewBtn;
      TextView reviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (reviewBtn == null) {
        break missingId;
      }

      id = R.id.rv_example_sentences;
      RecyclerView rvExampleSentences = ViewBindings.findChildViewById(rootView, id);
      if (rvExampleSentences == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.skipBtn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Any failure inside TitleViewBinding.bind propagates from here before this binding is
      // built.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // Casting to RelativeLayout fails with ClassCastException if the inflated root has another
      // type.
      return new ActivitySceneCourseUnitLearningReviewBinding((RelativeLayout) rootView, aiHumanView,
          bottomBar, exampleSentencesContent, exampleSentencesHeader, reviewBtn,
          rvExampleSentences, sectionTitle, skipBtn, binding_titleView);
    }
    // Reached only by a break; the numeric id is turned into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
