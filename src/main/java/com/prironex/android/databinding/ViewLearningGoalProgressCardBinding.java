/*
 * Binds fourteen views of a progress card onto a parent the caller supplies, the same way the
 * other parent-based bindings here do. inflate fills the parent, bind walks the parent's subtree
 * for each required ID in turn, and the private constructor runs only once all are found. Most
 * fields are TextViews; badge is a plain View, complete an ImageView and progressBar a custom
 * LearningGoalProgressBarView. A missing ID surfaces as a NullPointerException carrying its
 * resource name, never as a null field.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.activity.proficiency.learninggoal.LearningGoalProgressBarView;

public final class ViewLearningGoalProgressCardBinding implements ViewBinding {
  /**
   * Holds the parent after inflate, or the view given to bind, and is returned unchanged by
   * getRoot.
   */
  @NonNull
  private final View rootView;

  /**
   * A plain View, so its lookup cannot fail on class and callers get only the base View API.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final ImageView complete;

  @NonNull
  public final TextView dailyNeed;

  @NonNull
  public final TextView dates;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView elapsed;

  @NonNull
  public final TextView history;

  @NonNull
  public final TextView level;

  /**
   * Bound as the custom progress bar type. A view of another class under progress_bar throws
   * ClassCastException during bind.
   */
  @NonNull
  public final LearningGoalProgressBarView progressBar;

  @NonNull
  public final TextView remaining;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView scoreChange;

  @NonNull
  public final TextView startScore;

  @NonNull
  public final TextView targetScore;

  private ViewLearningGoalProgressCardBinding(@NonNull View rootView, @NonNull View badge,
      @NonNull ImageView complete, @NonNull TextView dailyNeed, @NonNull TextView dates,
      @NonNull TextView edit, @NonNull TextView elapsed, @NonNull TextView history,
      @NonNull TextView level, @NonNull LearningGoalProgressBarView progressBar,
      @NonNull TextView remaining, @NonNull TextView score, @NonNull TextView scoreChange,
      @NonNull TextView startScore, @NonNull TextView targetScore) {
    this.rootView = rootView;
    this.badge = badge;
    this.complete = complete;
    this.dailyNeed = dailyNeed;
    this.dates = dates;
    this.edit = edit;
    this.elapsed = elapsed;
    this.history = history;
    this.level = level;
    this.progressBar = progressBar;
    this.remaining = remaining;
    this.score = score;
    this.scoreChange = scoreChange;
    this.startScore = startScore;
    this.targetScore = targetScore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLearningGoalProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the layout is inflated into it and it becomes the
    // bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned parent is ignored, because parent itself is bound. Several IDs here, such as
    // badge, history, start_score and score, are also used by other layouts in this package.
    // Inflating two of them into one parent lets a lookup pick the other layout's view.
    inflater.inflate(R.layout.view_learning_goal_progress_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLearningGoalProgressCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the declaration order of the fields. id always holds the one being tried, so
    // a break leaves the missing ID for the message below.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.complete;
      ImageView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.daily_need;
      TextView dailyNeed = ViewBindings.findChildViewById(rootView, id);
      if (dailyNeed == null) {
        break missingId;
      }

      id = R.id.dates;
      TextView dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.elapsed;
      TextView elapsed = ViewBindings.findChildViewById(rootView, id);
      if (elapsed == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // If progress_bar is absent, badge through level have already been found, but the bind still
      // fails and nothing is returned.
      LearningGoalProgressBarView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.remaining;
      TextView remaining = ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_change;
      TextView scoreChange = ViewBindings.findChildViewById(rootView, id);
      if (scoreChange == null) {
        break missingId;
      }

      id = R.id.start_score;
      TextView startScore = ViewBindings.findChildViewById(rootView, id);
      if (startScore == null) {
        break missingId;
      }

      id = R.id.target_score;
      TextView targetScore = ViewBindings.findChildViewById(rootView, id);
      if (targetScore == null) {
        break missingId;
      }

      // Only reached with all fourteen views present, so callers can use every field without null
      // checks.
      return new ViewLearningGoalProgressCardBinding(rootView, badge, complete, dailyNeed, dates,
          edit, elapsed, history, level, progressBar, remaining, score, scoreChange, startScore,
          targetScore);
    }
    // Example: with target_score absent, all thirteen earlier lookups succeed, and the exception
    // names target_score alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
