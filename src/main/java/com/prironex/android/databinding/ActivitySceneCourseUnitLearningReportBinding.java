/*
 * Binds the learning-report screen layout to typed fields, so callers reach its views without
 * repeated id lookups. Either inflate overload builds the view tree from
 * R.layout.activity_scene_course_unit_learning_report and hands the root to bind. bind finds each
 * required view by id in a fixed order, wraps the title_view subtree in a TitleViewBinding, and
 * only then calls the private constructor. A single missing view stops binding with an exception
 * that names its id, so an instance exists only when every field was found. getRoot returns the
 * same RelativeLayout that bind received.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.SceneCourseAIHumanView;
import com.prironex.android.view.scenecourse.DonutChartView;

public final class ActivitySceneCourseUnitLearningReportBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout; getRoot hands it out, and bind casts the incoming root to
   * this type before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionTitle;

  /**
   * Stored with its SceneCourseAIHumanView type, so callers can use that class's own methods
   * without a cast.
   */
  @NonNull
  public final SceneCourseAIHumanView aiHumanView;

  @NonNull
  public final TextView avgSecondsPerQuestion;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout btnPrimaryAction;

  @NonNull
  public final DonutChartView donutChart;

  @NonNull
  public final LinearLayout durationSection;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final LinearLayout performanceSection;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final LinearLayout titleSection;

  @NonNull
  public final TextView titleText;

  /**
   * Holds a nested binding rather than the included view itself: bind passes the view with id
   * title_view to TitleViewBinding.bind, so that layout's children are reached through this
   * object.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final TextView tvActionPrompt;

  @NonNull
  public final TextView tvBeatPercent;

  @NonNull
  public final TextView tvExcellentLabel;

  @NonNull
  public final TextView tvExcellentNumber;

  @NonNull
  public final TextView tvLabelDuration;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvMinutesLabel;

  @NonNull
  public final TextView tvPoorLabel;

  @NonNull
  public final TextView tvPoorNumber;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final TextView tvSecondsLabel;

  @NonNull
  public final TextView tvUptoLabel;

  @NonNull
  public final TextView tvUptoNumber;

  /**
   * Private, so instances come only from bind, and only after each of the 27 child lookups has
   * returned non-null.
   */
  private ActivitySceneCourseUnitLearningReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionIcon, @NonNull TextView actionTitle,
      @NonNull SceneCourseAIHumanView aiHumanView, @NonNull TextView avgSecondsPerQuestion,
      @NonNull View bottomLine, @NonNull LinearLayout btnPrimaryAction,
      @NonNull DonutChartView donutChart, @NonNull LinearLayout durationSection,
      @NonNull ImageView leftArrow, @NonNull LinearLayout performanceSection,
      @NonNull ImageView rightArrow, @NonNull LinearLayout titleSection,
      @NonNull TextView titleText, @NonNull TitleViewBinding titleView,
      @NonNull TextView tvActionPrompt, @NonNull TextView tvBeatPercent,
      @NonNull TextView tvExcellentLabel, @NonNull TextView tvExcellentNumber,
      @NonNull TextView tvLabelDuration, @NonNull TextView tvMinutes,
      @NonNull TextView tvMinutesLabel, @NonNull TextView tvPoorLabel,
      @NonNull TextView tvPoorNumber, @NonNull TextView tvSeconds,
      @NonNull TextView tvSecondsLabel, @NonNull TextView tvUptoLabel,
      @NonNull TextView tvUptoNumber) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionTitle = actionTitle;
    this.aiHumanView = aiHumanView;
    this.avgSecondsPerQuestion = avgSecondsPerQuestion;
    this.bottomLine = bottomLine;
    this.btnPrimaryAction = btnPrimaryAction;
    this.donutChart = donutChart;
    this.durationSection = durationSection;
    this.leftArrow = leftArrow;
    this.performanceSection = performanceSection;
    this.rightArrow = rightArrow;
    this.titleSection = titleSection;
    this.titleText = titleText;
    this.titleView = titleView;
    this.tvActionPrompt = tvActionPrompt;
    this.tvBeatPercent = tvBeatPercent;
    this.tvExcellentLabel = tvExcellentLabel;
    this.tvExcellentNumber = tvExcellentNumber;
    this.tvLabelDuration = tvLabelDuration;
    this.tvMinutes = tvMinutes;
    this.tvMinutesLabel = tvMinutesLabel;
    this.tvPoorLabel = tvPoorLabel;
    this.tvPoorNumber = tvPoorNumber;
    this.tvSeconds = tvSeconds;
    this.tvSecondsLabel = tvSecondsLabel;
    this.tvUptoLabel = tvUptoLabel;
    this.tvUptoNumber = tvUptoNumber;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the layout's root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent, the root's layout_ attributes are not resolved against
   * any container, and the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActivitySceneCourseUnitLearningReportBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneCourseUnitLearningReportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its XML
    // attributes; attachment is left as false here and done explicitly below.
    View root = inflater.inflate(R.layout.activity_scene_course_unit_learning_report, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so if a required view is missing, the exception from bind
    // leaves root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySceneCourseUnitLearningReportBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step assigns id before its lookup, so the break carries the failing id out and the
    // later lookups are skipped. With tv_minutes and tv_seconds both absent, tv_minutes is
    // reported because it is checked first.
    missingId: {
      id = R.id.action_icon;
      // ViewBindings.findChildViewById searches inside the children of rootView, not rootView
      // itself, and returns null when nothing matches; a root that is not a ViewGroup therefore
      // fails at this first lookup.
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.ai_human_view;
      SceneCourseAIHumanView aiHumanView = ViewBindings.findChildViewById(rootView, id);
      if (aiHumanView == null) {
        break missingId;
      }

      id = R.id.avg_seconds_per_question;
      TextView avgSecondsPerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (avgSecondsPerQuestion == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btn_primary_action;
      LinearLayout btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      id = R.id.donut_chart;
      DonutChartView donutChart = ViewBindings.findChildViewById(rootView, id);
      if (donutChart == null) {
        break missingId;
      }

      id = R.id.duration_section;
      LinearLayout durationSection = ViewBindings.findChildViewById(rootView, id);
      if (durationSection == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.performance_section;
      LinearLayout performanceSection = ViewBindings.findChildViewById(rootView, id);
      if (performanceSection == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.title_section;
      LinearLayout titleSection = ViewBindings.findChildViewById(rootView, id);
      if (titleSection == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Looked up as a plain View because the field stores a binding, not the view; a null here is
      // reported like any other missing id.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Runs the included layout's own checks; any exception it throws leaves this method directly
      // and skips the lookups below.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      id = R.id.tv_action_prompt;
      TextView tvActionPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPrompt == null) {
        break missingId;
      }

      id = R.id.tv_beat_percent;
      TextView tvBeatPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBeatPercent == null) {
        break missingId;
      }

      id = R.id.tv_excellent_label;
      TextView tvExcellentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExcellentLabel == null) {
        break missingId;
      }

      id = R.id.tv_excellent_number;
      TextView tvExcellentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExcellentNumber == null) {
        break missingId;
      }

      id = R.id.tv_label_duration;
      TextView tvLabelDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDuration == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_minutes_label;
      TextView tvMinutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutesLabel == null) {
        break missingId;
      }

      id = R.id.tv_poor_label;
      TextView tvPoorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPoorLabel == null) {
        break missingId;
      }

      id = R.id.tv_poor_number;
      TextView tvPoorNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPoorNumber == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tv_seconds_label;
      TextView tvSecondsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondsLabel == null) {
        break missingId;
      }

      id = R.id.tv_upto_label;
      TextView tvUptoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUptoLabel == null) {
        break missingId;
      }

      id = R.id.tv_upto_number;
      TextView tvUptoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUptoNumber == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new ActivitySceneCourseUnitLearningReportBinding((RelativeLayout) rootView, actionIcon,
          actionTitle, aiHumanView, avgSecondsPerQuestion, bottomLine, btnPrimaryAction, donutChart,
          durationSection, leftArrow, performanceSection, rightArrow, titleSection, titleText,
          binding_titleView, tvActionPrompt, tvBeatPercent, tvExcellentLabel, tvExcellentNumber,
          tvLabelDuration, tvMinutes, tvMinutesLabel, tvPoorLabel, tvPoorNumber, tvSeconds,
          tvSecondsLabel, tvUptoLabel, tvUptoNumber);
    }
    // Reached only through a break, since success returns inside the block; getResourceName turns
    // the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the id's entry name, for example :id/tv_upto_number when that is the
    // first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
