/*
 * Holds typed references to the views of the fragment_scene_course_role_learning layout, so
 * callers reach them through fields instead of repeated id lookups. Both inflate overloads build
 * the view tree and pass its root to bind. bind finds each of the seventeen required child views
 * by id in a fixed order and stops at the first one that is absent by throwing with that id's
 * resource name. Only bind calls the private constructor, so every instance has all fields set and
 * non-null, and getRoot returns the LinearLayout at the top of the tree.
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

public final class FragmentSceneCourseRoleLearningBinding implements ViewBinding {
  /**
   * The layout's top view itself. It is not found by id but is cast from the view given to bind,
   * so that view must be the layout's root LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout challengeBtn;

  @NonNull
  public final ImageView challengeModeSelectedIcon;

  @NonNull
  public final ImageView ivBasicLearningIcon;

  @NonNull
  public final ImageView ivPracticeQuizIcon;

  @NonNull
  public final ImageView ivPracticeScoreIcon;

  @NonNull
  public final LinearLayout lessonToBtnContainer;

  @NonNull
  public final LinearLayout lessonToHasRecord;

  @NonNull
  public final LinearLayout lessonToRecord;

  @NonNull
  public final TextView lessonToRecover;

  @NonNull
  public final TextView lessonToRestart;

  @NonNull
  public final TextView lessonToShizhan;

  /**
   * Kept as a plain View, so callers get only the base View API on it without a cast.
   */
  @NonNull
  public final View lessonToView;

  @NonNull
  public final TextView practiceFreeBadge;

  @NonNull
  public final RecyclerView rvUnits;

  @NonNull
  public final TextView tvBasicLearningText;

  @NonNull
  public final TextView tvPracticeQuizText;

  @NonNull
  public final TextView tvPracticeScoreText;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null before calling here.
   */
  private FragmentSceneCourseRoleLearningBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout challengeBtn, @NonNull ImageView challengeModeSelectedIcon,
      @NonNull ImageView ivBasicLearningIcon, @NonNull ImageView ivPracticeQuizIcon,
      @NonNull ImageView ivPracticeScoreIcon, @NonNull LinearLayout lessonToBtnContainer,
      @NonNull LinearLayout lessonToHasRecord, @NonNull LinearLayout lessonToRecord,
      @NonNull TextView lessonToRecover, @NonNull TextView lessonToRestart,
      @NonNull TextView lessonToShizhan, @NonNull View lessonToView,
      @NonNull TextView practiceFreeBadge, @NonNull RecyclerView rvUnits,
      @NonNull TextView tvBasicLearningText, @NonNull TextView tvPracticeQuizText,
      @NonNull TextView tvPracticeScoreText) {
    this.rootView = rootView;
    this.challengeBtn = challengeBtn;
    this.challengeModeSelectedIcon = challengeModeSelectedIcon;
    this.ivBasicLearningIcon = ivBasicLearningIcon;
    this.ivPracticeQuizIcon = ivPracticeQuizIcon;
    this.ivPracticeScoreIcon = ivPracticeScoreIcon;
    this.lessonToBtnContainer = lessonToBtnContainer;
    this.lessonToHasRecord = lessonToHasRecord;
    this.lessonToRecord = lessonToRecord;
    this.lessonToRecover = lessonToRecover;
    this.lessonToRestart = lessonToRestart;
    this.lessonToShizhan = lessonToShizhan;
    this.lessonToView = lessonToView;
    this.practiceFreeBadge = practiceFreeBadge;
    this.rvUnits = rvUnits;
    this.tvBasicLearningText = tvBasicLearningText;
    this.tvPracticeQuizText = tvPracticeQuizText;
    this.tvPracticeScoreText = tvPracticeScoreText;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: no parent is given, so the root gets no layout params from a
   * container until someone adds it to one.
   */
  @NonNull
  public static FragmentSceneCourseRoleLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneCourseRoleLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the root's layout attributes are read
    // against it, but false is always given here so that attaching happens only in the next step.
    View root = inflater.inflate(R.layout.fragment_scene_course_role_learning, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be used on a tree that was inflated elsewhere, as long as its root is a LinearLayout
   * holding every required id among its descendants.
   */
  @NonNull
  public static FragmentSceneCourseRoleLearningBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message then reports.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor, so only a fully
    // resolved set of views ever reaches it.
    missingId: {
      id = R.id.challenge_btn;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. The result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException rather than breaking.
      LinearLayout challengeBtn = ViewBindings.findChildViewById(rootView, id);
      if (challengeBtn == null) {
        break missingId;
      }

      id = R.id.challenge_mode_selected_icon;
      ImageView challengeModeSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (challengeModeSelectedIcon == null) {
        break missingId;
      }

      id = R.id.iv_basic_learning_icon;
      ImageView ivBasicLearningIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBasicLearningIcon == null) {
        break missingId;
      }

      id = R.id.iv_practice_quiz_icon;
      ImageView ivPracticeQuizIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPracticeQuizIcon == null) {
        break missingId;
      }

      id = R.id.iv_practice_score_icon;
      ImageView ivPracticeScoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPracticeScoreIcon == null) {
        break missingId;
      }

      id = R.id.lesson_to_btn_container;
      LinearLayout lessonToBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (lessonToBtnContainer == null) {
        break missingId;
      }

      id = R.id.lesson_to_has_record;
      LinearLayout lessonToHasRecord = ViewBindings.findChildViewById(rootView, id);
      if (lessonToHasRecord == null) {
        break missingId;
      }

      id = R.id.lesson_to_record;
      LinearLayout lessonToRecord = ViewBindings.findChildViewById(rootView, id);
      if (lessonToRecord == null) {
        break missingId;
      }

      id = R.id.lesson_to_recover;
      TextView lessonToRecover = ViewBindings.findChildViewById(rootView, id);
      if (lessonToRecover == null) {
        break missingId;
      }

      id = R.id.lesson_to_restart;
      TextView lessonToRestart = ViewBindings.findChildViewById(rootView, id);
      if (lessonToRestart == null) {
        break missingId;
      }

      id = R.id.lesson_to_shizhan;
      TextView lessonToShizhan = ViewBindings.findChildViewById(rootView, id);
      if (lessonToShizhan == null) {
        break missingId;
      }

      id = R.id.lesson_to_view;
      View lessonToView = ViewBindings.findChildViewById(rootView, id);
      if (lessonToView == null) {
        break missingId;
      }

      id = R.id.practice_free_badge;
      TextView practiceFreeBadge = ViewBindings.findChildViewById(rootView, id);
      if (practiceFreeBadge == null) {
        break missingId;
      }

      id = R.id.rv_units;
      RecyclerView rvUnits = ViewBindings.findChildViewById(rootView, id);
      if (rvUnits == null) {
        break missingId;
      }

      id = R.id.tv_basic_learning_text;
      TextView tvBasicLearningText = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicLearningText == null) {
        break missingId;
      }

      id = R.id.tv_practice_quiz_text;
      TextView tvPracticeQuizText = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeQuizText == null) {
        break missingId;
      }

      id = R.id.tv_practice_score_text;
      TextView tvPracticeScoreText = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeScoreText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. A root that is not a LinearLayout fails
      // the cast here with ClassCastException.
      return new FragmentSceneCourseRoleLearningBinding((LinearLayout) rootView, challengeBtn,
          challengeModeSelectedIcon, ivBasicLearningIcon, ivPracticeQuizIcon, ivPracticeScoreIcon,
          lessonToBtnContainer, lessonToHasRecord, lessonToRecord, lessonToRecover, lessonToRestart,
          lessonToShizhan, lessonToView, practiceFreeBadge, rvUnits, tvBasicLearningText,
          tvPracticeQuizText, tvPracticeScoreText);
    }
    // Turns the numeric id from the failed lookup into its full resource name. For example, if
    // lesson_to_recover is missing but all earlier views are found, id holds
    // R.id.lesson_to_recover, and the name has the form package:id/lesson_to_recover.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are missing, only the first one in lookup order is reported, because the
    // block exits at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
