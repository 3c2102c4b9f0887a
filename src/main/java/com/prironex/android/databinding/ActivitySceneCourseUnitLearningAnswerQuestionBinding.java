/*
 * Binds the activity_scene_course_unit_learning_answer_question layout to typed fields covering
 * its fifteen required children, including custom views and a nested TitleViewBinding for the
 * title child. inflate creates the views, optionally attaches them, and always returns through
 * bind; bind is also the entry point for an already inflated root. Lookups run in a fixed order
 * and stop at the first missing id, whose resource name then goes into the thrown exception. A
 * binding is therefore never partly filled. getRoot returns the RelativeLayout root that was
 * passed to the constructor.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.OpenVipOverlayView;
import com.prironex.android.view.SceneCourseAIHumanView;
import com.prironex.android.view.SceneCourseLivesView;

public final class ActivitySceneCourseUnitLearningAnswerQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SceneCourseAIHumanView aiHumanView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final SceneCourseLivesView livesContainer;

  @NonNull
  public final RelativeLayout navigationBar;

  /**
   * Typed as a SeekBar, so callers get SeekBar methods such as setOnSeekBarChangeListener as well
   * as the ProgressBar ones.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearLayout progressTextContainer;

  @NonNull
  public final FrameLayout questionContentContainer;

  @NonNull
  public final LinearLayout reviewHint;

  @NonNull
  public final TextView reviewQuestionText;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Nested binding wrapping the child found under R.id.titleView, through which the title's own
   * views are reached.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final OpenVipOverlayView vipOverlay;

  private ActivitySceneCourseUnitLearningAnswerQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull SceneCourseAIHumanView aiHumanView, @NonNull LinearLayout bottomBar,
      @NonNull TextView btnNext, @NonNull ImageView btnPrevious,
      @NonNull SceneCourseLivesView livesContainer, @NonNull RelativeLayout navigationBar,
      @NonNull SeekBar progressBar, @NonNull TextView progressText,
      @NonNull LinearLayout progressTextContainer, @NonNull FrameLayout questionContentContainer,
      @NonNull LinearLayout reviewHint, @NonNull TextView reviewQuestionText,
      @NonNull NestedScrollView scrollView, @NonNull TitleViewBinding titleView,
      @NonNull OpenVipOverlayView vipOverlay) {
    this.rootView = rootView;
    this.aiHumanView = aiHumanView;
    this.bottomBar = bottomBar;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.livesContainer = livesContainer;
    this.navigationBar = navigationBar;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.progressTextContainer = progressTextContainer;
    this.questionContentContainer = questionContentContainer;
    this.reviewHint = reviewHint;
    this.reviewQuestionText = reviewQuestionText;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.vipOverlay = vipOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneCourseUnitLearningAnswerQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneCourseUnitLearningAnswerQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of parent, so bind receives the right
    // view; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_scene_course_unit_learning_answer_question, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneCourseUnitLearningAnswerQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before looking it up, so a break leaves id on the first missing child in
    // the listed order.
    missingId: {
      id = R.id.aiHumanView;
      // The search covers the children of rootView, not rootView itself; a null result ends the
      // block.
      SceneCourseAIHumanView aiHumanView = ViewBindings.findChildViewById(rootView, id);
      if (aiHumanView == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.livesContainer;
      SceneCourseLivesView livesContainer = ViewBindings.findChildViewById(rootView, id);
      if (livesContainer == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      RelativeLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressTextContainer;
      LinearLayout progressTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressTextContainer == null) {
        break missingId;
      }

      id = R.id.questionContentContainer;
      FrameLayout questionContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContentContainer == null) {
        break missingId;
      }

      id = R.id.reviewHint;
      LinearLayout reviewHint = ViewBindings.findChildViewById(rootView, id);
      if (reviewHint == null) {
        break missingId;
      }

      id = R.id.reviewQuestionText;
      TextView reviewQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (reviewQuestionText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Only presence is checked as a plain View; the typed access comes from the nested binding
      // on the next step.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // This wrapper, not the raw view, is what the constructor stores in titleView.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      id = R.id.vip_overlay;
      // Last required lookup; getting past it means all fifteen children were found.
      OpenVipOverlayView vipOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vipOverlay == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a non-RelativeLayout root fails here
      // with a ClassCastException.
      return new ActivitySceneCourseUnitLearningAnswerQuestionBinding((RelativeLayout) rootView,
          aiHumanView, bottomBar, btnNext, btnPrevious, livesContainer, navigationBar, progressBar,
          progressText, progressTextContainer, questionContentContainer, reviewHint,
          reviewQuestionText, scrollView, binding_titleView, vipOverlay);
    }
    // For example, if only scrollView is missing, the first twelve lookups succeed, id stays
    // R.id.scrollView, and the message is the fixed prefix followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
