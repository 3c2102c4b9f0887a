/*
 * Binds the children of the view_proficiency_change_trend layout, whose root is a LinearLayout, to
 * typed final fields. The two inflate overloads inflate the layout and pass its root to bind,
 * which looks up each required child by id in order and throws a NullPointerException naming the
 * first id it cannot find, so a binding that is returned never holds a null view.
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
import com.prironex.android.activity.proficiency.view.ProficiencyAbilityLineChartView;

public final class ViewProficiencyChangeTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View badge;

  @NonNull
  public final LinearLayout dateFilterContainer;

  @NonNull
  public final LinearLayout dimensionFilterContainer;

  @NonNull
  public final ProficiencyAbilityLineChartView lineChart;

  /**
   * Set from the root itself rather than by id lookup, so it is the same LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout proficiencyChangeTrendRoot;

  @NonNull
  public final ImageView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView todayChange;

  private ViewProficiencyChangeTrendBinding(@NonNull LinearLayout rootView, @NonNull View badge,
      @NonNull LinearLayout dateFilterContainer, @NonNull LinearLayout dimensionFilterContainer,
      @NonNull ProficiencyAbilityLineChartView lineChart,
      @NonNull LinearLayout proficiencyChangeTrendRoot, @NonNull ImageView tips,
      @NonNull TextView title, @NonNull TextView todayChange) {
    this.rootView = rootView;
    this.badge = badge;
    this.dateFilterContainer = dateFilterContainer;
    this.dimensionFilterContainer = dimensionFilterContainer;
    this.lineChart = lineChart;
    this.proficiencyChangeTrendRoot = proficiencyChangeTrendRoot;
    this.tips = tips;
    this.title = title;
    this.todayChange = todayChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProficiencyChangeTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProficiencyChangeTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_proficiency_change_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProficiencyChangeTrendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id first, so breaking out leaves id on the missing view; for example,
    // if badge is absent the search stops there and title is never checked.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.date_filter_container;
      LinearLayout dateFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterContainer == null) {
        break missingId;
      }

      id = R.id.dimension_filter_container;
      LinearLayout dimensionFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (dimensionFilterContainer == null) {
        break missingId;
      }

      id = R.id.line_chart;
      ProficiencyAbilityLineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // A cast, not a lookup: it throws ClassCastException if rootView is not a LinearLayout, and
      // only after badge through line_chart were found.
      LinearLayout proficiencyChangeTrendRoot = (LinearLayout) rootView;

      id = R.id.tips;
      ImageView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.today_change;
      TextView todayChange = ViewBindings.findChildViewById(rootView, id);
      if (todayChange == null) {
        break missingId;
      }

      return new ViewProficiencyChangeTrendBinding((LinearLayout) rootView, badge,
          dateFilterContainer, dimensionFilterContainer, lineChart, proficiencyChangeTrendRoot,
          tips, title, todayChange);
    }
    // Converts the id to its resource name so the message names the missing view, for example
    // ending in id/today_change when that is the first absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
