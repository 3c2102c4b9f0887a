/*
 * Gives typed access to the views of the learning-goal editor dialog: a score distribution chart,
 * a slider, two stepper cards, and close, delete and save controls. inflate builds the tree from
 * R.layout.dialog_learning_goal_editor and passes it to bind. bind resolves all seven children by
 * id and either returns a binding with every field set or throws, naming the first missing id. The
 * binding only holds references. Wiring the views together is left to the caller.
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
import com.prironex.android.activity.proficiency.learninggoal.LearningGoalScoreSliderView;
import com.prironex.android.activity.proficiency.learninggoal.LearningGoalStepperCardView;
import com.prironex.android.activity.proficiency.learninggoal.ScoreDistributionChartView;

public final class DialogLearningGoalEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScoreDistributionChartView chart;

  @NonNull
  public final ImageView close;

  /**
   * daysCard and scoreCard share one class, so only their ids tell them apart. Swapping the ids in
   * the layout would swap the two fields without any error.
   */
  @NonNull
  public final LearningGoalStepperCardView daysCard;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView save;

  @NonNull
  public final LearningGoalStepperCardView scoreCard;

  @NonNull
  public final LearningGoalScoreSliderView slider;

  private DialogLearningGoalEditorBinding(@NonNull LinearLayout rootView,
      @NonNull ScoreDistributionChartView chart, @NonNull ImageView close,
      @NonNull LearningGoalStepperCardView daysCard, @NonNull ImageView delete,
      @NonNull TextView save, @NonNull LearningGoalStepperCardView scoreCard,
      @NonNull LearningGoalScoreSliderView slider) {
    // Called only from bind, once every lookup has returned a view.
    this.rootView = rootView;
    this.chart = chart;
    this.close = close;
    this.daysCard = daysCard;
    this.delete = delete;
    this.save = save;
    this.scoreCard = scoreCard;
    this.slider = slider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLearningGoalEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLearningGoalEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here. Attaching is done separately below, so bind
    // always gets the dialog's own root.
    View root = inflater.inflate(R.layout.dialog_learning_goal_editor, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLearningGoalEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order from chart to slider. The first null ends the block, and that
    // view's id is the one reported.
    missingId: {
      id = R.id.chart;
      ScoreDistributionChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.days_card;
      LearningGoalStepperCardView daysCard = ViewBindings.findChildViewById(rootView, id);
      if (daysCard == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.score_card;
      // Found by its own id, separately from days_card, even though both have the same type.
      LearningGoalStepperCardView scoreCard = ViewBindings.findChildViewById(rootView, id);
      if (scoreCard == null) {
        break missingId;
      }

      id = R.id.slider;
      LearningGoalScoreSliderView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // If the dialog's top view is not a LinearLayout, this cast throws ClassCastException.
      return new DialogLearningGoalEditorBinding((LinearLayout) rootView, chart, close, daysCard,
          delete, save, scoreCard, slider);
    }
    // For example, if slider is absent, the message ends in "<package>:id/slider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
