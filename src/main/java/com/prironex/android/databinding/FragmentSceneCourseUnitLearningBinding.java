/*
 * Holds typed references to the views of the fragment_scene_course_unit_learning layout, including
 * two custom view classes, a cooldown view and a VIP overlay, next to the standard widgets. The
 * inflate overloads build the tree and hand its root to bind. bind resolves all sixteen required
 * views by id one after another and throws at the first one it cannot find. Only bind calls the
 * constructor, so an instance always has every field non-null and a CoordinatorLayout as its root.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.OpenVipOverlayView;
import com.prironex.android.view.SceneCourseCooldownView;

public final class FragmentSceneCourseUnitLearningBinding implements ViewBinding {
  /**
   * Comes from casting the view passed to bind, so that view has to be the layout's
   * CoordinatorLayout root and not one of its children.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnStartLearning;

  /**
   * Declared with the custom class, so the view under this id in the layout must be a
   * SceneCourseCooldownView or a subclass. Otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SceneCourseCooldownView cooldownView;

  @NonNull
  public final FrameLayout exampleSentencesContent;

  @NonNull
  public final LinearLayout exampleSentencesHeader;

  @NonNull
  public final ImageView learningContentTypeButton;

  @NonNull
  public final FrameLayout learningContentTypeContainer;

  @NonNull
  public final TextView learningContentTypeText;

  @NonNull
  public final LinearLayout practiceHistoryContent;

  @NonNull
  public final LinearLayout practiceHistoryHeader;

  @NonNull
  public final RecyclerView rvExampleSentences;

  @NonNull
  public final RecyclerView rvPracticeHistory;

  @NonNull
  public final TextView sectionPracticeHistoryTitle;

  @NonNull
  public final TextView sectionQuestionPreviewTitle;

  @NonNull
  public final LinearLayout topContent;

  @NonNull
  public final TextView tvEmptyPracticeHistory;

  /**
   * Like cooldownView, this needs the layout to put an OpenVipOverlayView, or a subclass, under
   * vip_overlay for bind to succeed.
   */
  @NonNull
  public final OpenVipOverlayView vipOverlay;

  private FragmentSceneCourseUnitLearningBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnStartLearning, @NonNull SceneCourseCooldownView cooldownView,
      @NonNull FrameLayout exampleSentencesContent,
      @NonNull LinearLayout exampleSentencesHeader,
      @NonNull ImageView learningContentTypeButton,
      @NonNull FrameLayout learningContentTypeContainer,
      @NonNull TextView learningContentTypeText,
      @NonNull LinearLayout practiceHistoryContent,
      @NonNull LinearLayout practiceHistoryHeader, @NonNull RecyclerView rvExampleSentences,
      @NonNull RecyclerView rvPracticeHistory, @NonNull TextView sectionPracticeHistoryTitle,
      @NonNull TextView sectionQuestionPreviewTitle, @NonNull LinearLayout topContent,
      @NonNull TextView tvEmptyPracticeHistory, @NonNull OpenVipOverlayView vipOverlay) {
    this.rootView = rootView;
    this.btnStartLearning = btnStartLearning;
    this.cooldownView = cooldownView;
    this.exampleSentencesContent = exampleSentencesContent;
    this.exampleSentencesHeader = exampleSentencesHeader;
    this.learningContentTypeButton = learningContentTypeButton;
    this.learningContentTypeContainer = learningContentTypeContainer;
    this.learningContentTypeText = learningContentTypeText;
    this.practiceHistoryContent = practiceHistoryContent;
    this.practiceHistoryHeader = practiceHistoryHeader;
    this.rvExampleSentences = rvExampleSentences;
    this.rvPracticeHistory = rvPracticeHistory;
    this.sectionPracticeHistoryTitle = sectionPracticeHistoryTitle;
    this.sectionQuestionPreviewTitle = sectionQuestionPreviewTitle;
    this.topContent = topContent;
    this.tvEmptyPracticeHistory = tvEmptyPracticeHistory;
    this.vipOverlay = vipOverlay;
  }

  /**
   * Returns the CoordinatorLayout type instead of plain View, so callers can use coordinator
   * features on the root directly.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent, so any layout params on the root element are not applied until
   * the caller attaches the view itself.
   */
  @NonNull
  public static FragmentSceneCourseUnitLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneCourseUnitLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the root's layout attributes be resolved against it. Attaching is
    // always left out here and done separately below, so that bind sees the root view itself and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_scene_course_unit_learning, parent, false);
    // A true attachToParent with a null parent fails on addView, so callers that attach must pass
    // a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-built tree whose root is a CoordinatorLayout with all required ids among
   * its descendants. It does not inflate anything itself.
   */
  @NonNull
  public static FragmentSceneCourseUnitLearningBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Every lookup below follows the same pattern, and any null result exits the block before the
    // constructor call, so no partly filled binding can be made.
    missingId: {
      id = R.id.btn_start_learning;
      TextView btnStartLearning = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLearning == null) {
        break missingId;
      }

      // The generic lookup result is cast to SceneCourseCooldownView on assignment. Finding a view
      // of a different class here throws ClassCastException, not the missing-view error.
      id = R.id.cooldown_view;
      SceneCourseCooldownView cooldownView = ViewBindings.findChildViewById(rootView, id);
      if (cooldownView == null) {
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

      id = R.id.learning_content_type_button;
      ImageView learningContentTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (learningContentTypeButton == null) {
        break missingId;
      }

      id = R.id.learning_content_type_container;
      FrameLayout learningContentTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (learningContentTypeContainer == null) {
        break missingId;
      }

      id = R.id.learning_content_type_text;
      TextView learningContentTypeText = ViewBindings.findChildViewById(rootView, id);
      if (learningContentTypeText == null) {
        break missingId;
      }

      id = R.id.practice_history_content;
      LinearLayout practiceHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (practiceHistoryContent == null) {
        break missingId;
      }

      id = R.id.practice_history_header;
      LinearLayout practiceHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (practiceHistoryHeader == null) {
        break missingId;
      }

      id = R.id.rv_example_sentences;
      RecyclerView rvExampleSentences = ViewBindings.findChildViewById(rootView, id);
      if (rvExampleSentences == null) {
        break missingId;
      }

      id = R.id.rv_practice_history;
      RecyclerView rvPracticeHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvPracticeHistory == null) {
        break missingId;
      }

      id = R.id.section_practice_history_title;
      TextView sectionPracticeHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionPracticeHistoryTitle == null) {
        break missingId;
      }

      id = R.id.section_question_preview_title;
      TextView sectionQuestionPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionQuestionPreviewTitle == null) {
        break missingId;
      }

      id = R.id.top_content;
      LinearLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.tv_empty_practice_history;
      TextView tvEmptyPracticeHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyPracticeHistory == null) {
        break missingId;
      }

      // Last lookup in the order. If both cooldown_view and vip_overlay are missing, only
      // cooldown_view is reported, because it is checked earlier.
      id = R.id.vip_overlay;
      OpenVipOverlayView vipOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vipOverlay == null) {
        break missingId;
      }

      // Runs only after all lookups succeed. The cast of the root to CoordinatorLayout is the
      // final type check.
      return new FragmentSceneCourseUnitLearningBinding((CoordinatorLayout) rootView,
          btnStartLearning, cooldownView, exampleSentencesContent, exampleSentencesHeader,
          learningContentTypeButton, learningContentTypeContainer, learningContentTypeText,
          practiceHistoryContent, practiceHistoryHeader, rvExampleSentences, rvPracticeHistory,
          sectionPracticeHistoryTitle, sectionQuestionPreviewTitle, topContent,
          tvEmptyPracticeHistory, vipOverlay);
    }
    // getResourceName maps the failed id to its full name. For example, a missing
    // rv_practice_history produces a name of the form package:id/rv_practice_history.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException naming the view, so a layout that lacks a required id
    // fails when bind is called, not later when the field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
