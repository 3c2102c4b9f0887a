/*
 * Binds item_study_plan_content: a LinearLayout root with four ImageViews and six TextViews, each
 * exposed as a final public field. Both inflate overloads build the tree from the layout and
 * return bind's result. bind looks up the ten children by ID in the order the fields are declared
 * and constructs the binding only when every one is present. A missing child aborts with a
 * NullPointerException naming the first ID that failed, so an instance never holds a null field.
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

public final class ItemStudyPlanContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBasicLearning;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPracticeQuiz;

  @NonNull
  public final ImageView ivPracticeScore;

  @NonNull
  public final TextView tvBasicLearning;

  @NonNull
  public final TextView tvDifficulty;

  @NonNull
  public final TextView tvLastLearningTime;

  @NonNull
  public final TextView tvPracticeQuiz;

  @NonNull
  public final TextView tvPracticeScore;

  @NonNull
  public final TextView tvTitle;

  private ItemStudyPlanContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBasicLearning, @NonNull ImageView ivCover,
      @NonNull ImageView ivPracticeQuiz, @NonNull ImageView ivPracticeScore,
      @NonNull TextView tvBasicLearning, @NonNull TextView tvDifficulty,
      @NonNull TextView tvLastLearningTime, @NonNull TextView tvPracticeQuiz,
      @NonNull TextView tvPracticeScore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBasicLearning = ivBasicLearning;
    this.ivCover = ivCover;
    this.ivPracticeQuiz = ivPracticeQuiz;
    this.ivPracticeScore = ivPracticeScore;
    this.tvBasicLearning = tvBasicLearning;
    this.tvDifficulty = tvDifficulty;
    this.tvLastLearningTime = tvLastLearningTime;
    this.tvPracticeQuiz = tvPracticeQuiz;
    this.tvPracticeScore = tvPracticeScore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyPlanContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's XML layout parameters unresolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyPlanContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_study_plan_content, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly; the inflate above always passes false, so root is the inflated view and not the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyPlanContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID in "id".
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below,
    // carrying the failed ID in id.
    missingId: {
      id = R.id.iv_basic_learning;
      ImageView ivBasicLearning = ViewBindings.findChildViewById(rootView, id);
      if (ivBasicLearning == null) {
        break missingId;
      }

      // Each lookup searches only under rootView, so IDs such as iv_cover and tv_title also used
      // in item_study_plan resolve to this layout's own views.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The first missing view ends the search: if iv_practice_quiz and tv_title are both absent,
      // the block exits here with id set to R.id.iv_practice_quiz, and only that name is reported.
      id = R.id.iv_practice_quiz;
      ImageView ivPracticeQuiz = ViewBindings.findChildViewById(rootView, id);
      if (ivPracticeQuiz == null) {
        break missingId;
      }

      id = R.id.iv_practice_score;
      ImageView ivPracticeScore = ViewBindings.findChildViewById(rootView, id);
      if (ivPracticeScore == null) {
        break missingId;
      }

      id = R.id.tv_basic_learning;
      TextView tvBasicLearning = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicLearning == null) {
        break missingId;
      }

      id = R.id.tv_difficulty;
      TextView tvDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficulty == null) {
        break missingId;
      }

      id = R.id.tv_last_learning_time;
      TextView tvLastLearningTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLearningTime == null) {
        break missingId;
      }

      id = R.id.tv_practice_quiz;
      TextView tvPracticeQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeQuiz == null) {
        break missingId;
      }

      id = R.id.tv_practice_score;
      TextView tvPracticeScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ItemStudyPlanContentBinding((LinearLayout) rootView, ivBasicLearning, ivCover,
          ivPracticeQuiz, ivPracticeScore, tvBasicLearning, tvDifficulty, tvLastLearningTime,
          tvPracticeQuiz, tvPracticeScore, tvTitle);
    }
    // getResourceName turns the numeric ID into its readable resource name, and the failure
    // surfaces as a NullPointerException rather than a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
