/*
 * Binds the item_learning_goal_history layout, rooted in a LinearLayout, and exposes arrow and
 * status icons, status, subtitle and score-change texts, a header container and a
 * ScoreDistributionChartView. inflate creates the view tree and passes it to bind. bind looks up
 * the seven ids in order and either returns a binding with all of them set or throws naming the
 * first missing id. Holders of an instance read views only through its final fields.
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
import com.prironex.android.activity.proficiency.learninggoal.ScoreDistributionChartView;

public final class ItemLearningGoalHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * findChildViewById is generic, so a view of another class under R.id.chart fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ScoreDistributionChartView chart;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView scoreChange;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView subtitle;

  /**
   * Private; bind is the only caller, and it calls this only after every lookup has returned
   * non-null.
   */
  private ItemLearningGoalHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ScoreDistributionChartView chart, @NonNull LinearLayout header,
      @NonNull TextView scoreChange, @NonNull TextView status, @NonNull ImageView statusIcon,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.chart = chart;
    this.header = header;
    this.scoreChange = scoreChange;
    this.status = status;
    this.statusIcon = statusIcon;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningGoalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningGoalHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_learning_goal_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningGoalHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order arrow, chart, header, score_change, status, status_icon,
    // subtitle, and that order decides which id is reported when several are missing.
    missingId: {
      // id is assigned before each lookup so the code after the block knows which one failed.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.chart;
      ScoreDistributionChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.score_change;
      TextView scoreChange = ViewBindings.findChildViewById(rootView, id);
      if (scoreChange == null) {
        break missingId;
      }

      // Example: if both status and subtitle are missing, the break happens here with id equal to
      // R.id.status, so only status appears in the message.
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemLearningGoalHistoryBinding((LinearLayout) rootView, arrow, chart, header,
          scoreChange, status, statusIcon, subtitle);
    }
    // Reached only through a break; the resource name is taken from the id left by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
