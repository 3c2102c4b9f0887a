/*
 * Binds fourteen views of a poster layout onto a parent the caller supplies. inflate places the
 * layout's contents into that parent and binds the parent itself, so the root held here is the
 * caller's ViewGroup. bind can also be called directly on any view whose subtree already contains
 * these IDs. Lookups run in a fixed order, and the first ID not found aborts the whole bind with a
 * NullPointerException naming it. No partly filled binding is returned. The fields mix plain
 * Views, text and image views, two layouts and two custom drawing views, each typed as its lookup
 * casts it.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.activity.proficiency.learninggoal.ScoreDistributionChartView;
import com.prironex.android.utils.RadarView;

public final class ViewLearningGoalPosterBinding implements ViewBinding {
  /**
   * After inflate this is the parent given to inflate. Otherwise it is whatever view bind
   * received. getRoot returns this same object.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so its lookup never fails on class. Only the base View API is available
   * without a cast by the caller.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final View badge2;

  /**
   * Uses the same custom chart type and the same chart ID name as the distribution card's chart
   * field.
   */
  @NonNull
  public final ScoreDistributionChartView chart;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final TextView delta;

  @NonNull
  public final ImageView deltaIcon;

  @NonNull
  public final TextView endScore;

  @NonNull
  public final TextView headline;

  @NonNull
  public final RadarView radar;

  @NonNull
  public final TextView startScore;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout summaryList;

  @NonNull
  public final LinearLayout summarySection;

  @NonNull
  public final TextView title;

  private ViewLearningGoalPosterBinding(@NonNull View rootView, @NonNull View badge,
      @NonNull View badge2, @NonNull ScoreDistributionChartView chart,
      @NonNull TextView dateRange, @NonNull TextView delta, @NonNull ImageView deltaIcon,
      @NonNull TextView endScore, @NonNull TextView headline, @NonNull RadarView radar,
      @NonNull TextView startScore, @NonNull TextView subtitle, @NonNull LinearLayout summaryList,
      @NonNull LinearLayout summarySection, @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.badge2 = badge2;
    this.chart = chart;
    this.dateRange = dateRange;
    this.delta = delta;
    this.deltaIcon = deltaIcon;
    this.endScore = endScore;
    this.headline = headline;
    this.radar = radar;
    this.startScore = startScore;
    this.subtitle = subtitle;
    this.summaryList = summaryList;
    this.summarySection = summarySection;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLearningGoalPosterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Keeps a null parent from reaching the inflater and throws with the message "parent" instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent and returns parent. The parent should hold no other view under one of
    // these fourteen IDs, because each lookup returns the first match anywhere in its subtree.
    inflater.inflate(R.layout.view_learning_goal_poster, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLearningGoalPosterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it still holds the ID that came back null.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badge2;
      View badge2 = ViewBindings.findChildViewById(rootView, id);
      if (badge2 == null) {
        break missingId;
      }

      id = R.id.chart;
      // The lookup result is cast to ScoreDistributionChartView. A different view class under
      // chart throws ClassCastException rather than the missing-ID error. The same holds for every
      // typed lookup below.
      ScoreDistributionChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.date_range;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.delta;
      TextView delta = ViewBindings.findChildViewById(rootView, id);
      if (delta == null) {
        break missingId;
      }

      id = R.id.delta_icon;
      ImageView deltaIcon = ViewBindings.findChildViewById(rootView, id);
      if (deltaIcon == null) {
        break missingId;
      }

      id = R.id.end_score;
      TextView endScore = ViewBindings.findChildViewById(rootView, id);
      if (endScore == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.radar;
      // RadarView comes from the utilities package. A mismatched class under radar fails the cast
      // like the other typed lookups.
      RadarView radar = ViewBindings.findChildViewById(rootView, id);
      if (radar == null) {
        break missingId;
      }

      id = R.id.start_score;
      TextView startScore = ViewBindings.findChildViewById(rootView, id);
      if (startScore == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.summary_list;
      LinearLayout summaryList = ViewBindings.findChildViewById(rootView, id);
      if (summaryList == null) {
        break missingId;
      }

      id = R.id.summary_section;
      LinearLayout summarySection = ViewBindings.findChildViewById(rootView, id);
      if (summarySection == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed, so every field of the result is non-null.
      return new ViewLearningGoalPosterBinding(rootView, badge, badge2, chart, dateRange, delta,
          deltaIcon, endScore, headline, radar, startScore, subtitle, summaryList, summarySection,
          title);
    }
    // Example: if badge and badge2 are found but chart is not, id still holds R.id.chart, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
