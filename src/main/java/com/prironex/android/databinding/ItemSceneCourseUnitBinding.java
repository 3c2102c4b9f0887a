/*
 * Binds an item_scene_course_unit layout: a LinearLayout root with seven ImageViews, six TextViews
 * and a nested free-badge layout wrapped in its own LayoutFreeBadgeBinding. inflate builds the
 * tree and calls bind. bind resolves the badge first, then the thirteen other children in a fixed
 * order, and constructs the binding only when none is null. A missing child ends binding with a
 * NullPointerException naming the first missing id, so callers never see a partly filled instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemSceneCourseUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding object rather than the badge view, so the badge's own children are
   * reached through this field.
   */
  @NonNull
  public final LayoutFreeBadgeBinding freeBadge;

  @NonNull
  public final ImageView ivBasicLearningIcon;

  @NonNull
  public final ImageView ivBasicLearningStatus;

  @NonNull
  public final ImageView ivExpertChallengeIcon;

  @NonNull
  public final ImageView ivExpertChallengeStatus;

  @NonNull
  public final ImageView ivGoalIcon;

  @NonNull
  public final ImageView ivPracticeQuizIcon;

  @NonNull
  public final ImageView ivPracticeQuizStatus;

  @NonNull
  public final TextView tvBasicLearningText;

  @NonNull
  public final TextView tvExpertChallengeText;

  @NonNull
  public final TextView tvPracticeQuizText;

  @NonNull
  public final TextView tvUnitGoal;

  @NonNull
  public final TextView tvUnitIndex;

  @NonNull
  public final TextView tvUnitTitle;

  /**
   * Called only from bind, after every lookup succeeded, so each argument is non-null.
   */
  private ItemSceneCourseUnitBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutFreeBadgeBinding freeBadge, @NonNull ImageView ivBasicLearningIcon,
      @NonNull ImageView ivBasicLearningStatus, @NonNull ImageView ivExpertChallengeIcon,
      @NonNull ImageView ivExpertChallengeStatus, @NonNull ImageView ivGoalIcon,
      @NonNull ImageView ivPracticeQuizIcon, @NonNull ImageView ivPracticeQuizStatus,
      @NonNull TextView tvBasicLearningText, @NonNull TextView tvExpertChallengeText,
      @NonNull TextView tvPracticeQuizText, @NonNull TextView tvUnitGoal,
      @NonNull TextView tvUnitIndex, @NonNull TextView tvUnitTitle) {
    this.rootView = rootView;
    this.freeBadge = freeBadge;
    this.ivBasicLearningIcon = ivBasicLearningIcon;
    this.ivBasicLearningStatus = ivBasicLearningStatus;
    this.ivExpertChallengeIcon = ivExpertChallengeIcon;
    this.ivExpertChallengeStatus = ivExpertChallengeStatus;
    this.ivGoalIcon = ivGoalIcon;
    this.ivPracticeQuizIcon = ivPracticeQuizIcon;
    this.ivPracticeQuizStatus = ivPracticeQuizStatus;
    this.tvBasicLearningText = tvBasicLearningText;
    this.tvExpertChallengeText = tvExpertChallengeText;
    this.tvPracticeQuizText = tvPracticeQuizText;
    this.tvUnitGoal = tvUnitGoal;
    this.tvUnitIndex = tvUnitIndex;
    this.tvUnitTitle = tvUnitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneCourseUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneCourseUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. Attaching is done by
    // addView below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scene_course_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneCourseUnitBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Every lookup shares one id variable; a null result breaks out of this block, and the code
    // after it reports that id. For example, if tv_unit_goal is missing, the eleven lookups before
    // it succeed, the two after it are skipped, and the message names tv_unit_goal.
    missingId: {
      id = R.id.free_badge;
      View freeBadge = ViewBindings.findChildViewById(rootView, id);
      if (freeBadge == null) {
        break missingId;
      }
      // The badge view is bound right after its own null check and before the other lookups. Any
      // exception from LayoutFreeBadgeBinding.bind leaves this method directly, and the remaining
      // children are not searched.
      LayoutFreeBadgeBinding binding_freeBadge = LayoutFreeBadgeBinding.bind(freeBadge);

      id = R.id.iv_basic_learning_icon;
      ImageView ivBasicLearningIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBasicLearningIcon == null) {
        break missingId;
      }

      id = R.id.iv_basic_learning_status;
      ImageView ivBasicLearningStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBasicLearningStatus == null) {
        break missingId;
      }

      id = R.id.iv_expert_challenge_icon;
      ImageView ivExpertChallengeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExpertChallengeIcon == null) {
        break missingId;
      }

      id = R.id.iv_expert_challenge_status;
      ImageView ivExpertChallengeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivExpertChallengeStatus == null) {
        break missingId;
      }

      // iv_goal_icon sits between the expert-challenge and practice-quiz images in the lookup
      // order, which decides which id is named when several are missing.
      id = R.id.iv_goal_icon;
      ImageView ivGoalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoalIcon == null) {
        break missingId;
      }

      id = R.id.iv_practice_quiz_icon;
      ImageView ivPracticeQuizIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPracticeQuizIcon == null) {
        break missingId;
      }

      id = R.id.iv_practice_quiz_status;
      ImageView ivPracticeQuizStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPracticeQuizStatus == null) {
        break missingId;
      }

      id = R.id.tv_basic_learning_text;
      TextView tvBasicLearningText = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicLearningText == null) {
        break missingId;
      }

      id = R.id.tv_expert_challenge_text;
      TextView tvExpertChallengeText = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertChallengeText == null) {
        break missingId;
      }

      id = R.id.tv_practice_quiz_text;
      TextView tvPracticeQuizText = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeQuizText == null) {
        break missingId;
      }

      id = R.id.tv_unit_goal;
      TextView tvUnitGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitGoal == null) {
        break missingId;
      }

      id = R.id.tv_unit_index;
      TextView tvUnitIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitIndex == null) {
        break missingId;
      }

      id = R.id.tv_unit_title;
      TextView tvUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException here.
      // The badge is passed as its binding, not as the view found above.
      return new ItemSceneCourseUnitBinding((LinearLayout) rootView, binding_freeBadge,
          ivBasicLearningIcon, ivBasicLearningStatus, ivExpertChallengeIcon, ivExpertChallengeStatus,
          ivGoalIcon, ivPracticeQuizIcon, ivPracticeQuizStatus, tvBasicLearningText,
          tvExpertChallengeText, tvPracticeQuizText, tvUnitGoal, tvUnitIndex, tvUnitTitle);
    }
    // Reached only through a break, with id naming the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
