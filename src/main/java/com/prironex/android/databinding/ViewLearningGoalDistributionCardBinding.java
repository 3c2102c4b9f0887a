/*
 * Binds six views of a card onto a parent the caller supplies, not onto a new root of its own.
 * inflate adds the layout's contents straight into that parent and then binds the parent, so
 * getRoot returns the caller's own ViewGroup. bind finds each required descendant in a fixed order
 * and throws on the first one absent. It therefore never returns a binding with a null field.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.activity.proficiency.learninggoal.ScoreDistributionChartView;
import com.prironex.android.activity.proficiency.view.ProficiencyChangeTrendView;

import eightbitlab.com.blurview.BlurView;

public final class
    ViewLearningGoalDistributionCardBinding implements ViewBinding {
  /**
   * After inflate this is the parent that was passed in. After a direct bind it is whatever view
   * bind received.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ScoreDistributionChartView chart;

  @NonNull
  public final RelativeLayout chartContainer;

  @NonNull
  public final BlurView lockedBlur;

  @NonNull
  public final LinearLayout lockedCover;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ProficiencyChangeTrendView trendView;

  private ViewLearningGoalDistributionCardBinding(@NonNull View rootView,
      @NonNull ScoreDistributionChartView chart, @NonNull RelativeLayout chartContainer,
      @NonNull BlurView lockedBlur, @NonNull LinearLayout lockedCover,
      @NonNull TextView subtitle, @NonNull ProficiencyChangeTrendView trendView) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartContainer = chartContainer;
    this.lockedBlur = lockedBlur;
    this.lockedCover = lockedCover;
    this.subtitle = subtitle;
    this.trendView = trendView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLearningGoalDistributionCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop callers that ignore it. This check fails fast with the
    // parameter's name instead of failing deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the inflated content to parent and returns parent, which is
    // why the result is dropped and parent is bound. Inflating twice into one parent adds the
    // content twice, and the lookups then return the first match in traversal order.
    inflater.inflate(R.layout.view_learning_goal_distribution_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLearningGoalDistributionCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches rootView's descendants, not rootView itself. For example, if chart and
    // chart_container are found but locked_blur is not, the message names locked_blur and the
    // later three are never searched.
    missingId: {
      id = R.id.chart;
      // The generic lookup is cast to the local's type. A view of another class under this ID
      // throws ClassCastException instead of the missing-ID error.
      ScoreDistributionChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chart_container;
      RelativeLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.locked_blur;
      BlurView lockedBlur = ViewBindings.findChildViewById(rootView, id);
      if (lockedBlur == null) {
        break missingId;
      }

      id = R.id.locked_cover;
      LinearLayout lockedCover = ViewBindings.findChildViewById(rootView, id);
      if (lockedCover == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.trend_view;
      ProficiencyChangeTrendView trendView = ViewBindings.findChildViewById(rootView, id);
      if (trendView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root stays a plain View, so no cast happens
      // here.
      return new ViewLearningGoalDistributionCardBinding(rootView, chart, chartContainer, lockedBlur,
          lockedCover, subtitle, trendView);
    }
    // Only the first missing ID is reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
