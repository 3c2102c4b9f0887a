/*
 * Holds typed references to the views of the layout_scene_course_question_guidance_bubble layout.
 * Either inflate overload creates the layout's root view and passes it to bind. bind looks up
 * every required child by ID and only then calls the private constructor, so an instance exists
 * only when all thirteen children were found. Callers read the public final fields afterwards, and
 * nothing in the class reassigns them.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class LayoutSceneCourseQuestionGuidanceBubbleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout; the cast in
   * bind is what makes that type a requirement of the root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout audioPlayView;

  @NonNull
  public final View circleIcon;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ImageButton playRateButton;

  @NonNull
  public final FrameLayout playRateContainer;

  @NonNull
  public final TextView playRateText;

  @NonNull
  public final TextView playingText;

  @NonNull
  public final TextView quickQText;

  @NonNull
  public final TextView quickQaOthersSayText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalDurationText;

  private LayoutSceneCourseQuestionGuidanceBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout audioPlayView, @NonNull View circleIcon,
      @NonNull TextView currentTimeText, @NonNull TextView descriptionText,
      @NonNull ImageView playPauseButton, @NonNull ImageButton playRateButton,
      @NonNull FrameLayout playRateContainer, @NonNull TextView playRateText,
      @NonNull TextView playingText, @NonNull TextView quickQText,
      @NonNull TextView quickQaOthersSayText, @NonNull TextView titleText,
      @NonNull TextView totalDurationText) {
    this.rootView = rootView;
    this.audioPlayView = audioPlayView;
    this.circleIcon = circleIcon;
    this.currentTimeText = currentTimeText;
    this.descriptionText = descriptionText;
    this.playPauseButton = playPauseButton;
    this.playRateButton = playRateButton;
    this.playRateContainer = playRateContainer;
    this.playRateText = playRateText;
    this.playingText = playingText;
    this.quickQText = quickQText;
    this.quickQaOthersSayText = quickQaOthersSayText;
    this.titleText = titleText;
    this.totalDurationText = totalDurationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSceneCourseQuestionGuidanceBubbleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSceneCourseQuestionGuidanceBubbleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent. The parent still supplies layout parameters, and the explicit addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.layout_scene_course_question_guidance_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSceneCourseQuestionGuidanceBubbleBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out of the block and its ID is reported.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that failed. For
    // example, if audio_play_view is found but circle_icon is not, the block ends with id set to
    // R.id.circle_icon and the remaining eleven lookups are skipped.
    missingId: {
      id = R.id.audio_play_view;
      LinearLayout audioPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayView == null) {
        break missingId;
      }

      id = R.id.circle_icon;
      View circleIcon = ViewBindings.findChildViewById(rootView, id);
      if (circleIcon == null) {
        break missingId;
      }

      id = R.id.current_time_text;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.play_rate_button;
      ImageButton playRateButton = ViewBindings.findChildViewById(rootView, id);
      if (playRateButton == null) {
        break missingId;
      }

      id = R.id.play_rate_container;
      FrameLayout playRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (playRateContainer == null) {
        break missingId;
      }

      id = R.id.play_rate_text;
      TextView playRateText = ViewBindings.findChildViewById(rootView, id);
      if (playRateText == null) {
        break missingId;
      }

      id = R.id.playing_text;
      TextView playingText = ViewBindings.findChildViewById(rootView, id);
      if (playingText == null) {
        break missingId;
      }

      id = R.id.quick_q_text;
      TextView quickQText = ViewBindings.findChildViewById(rootView, id);
      if (quickQText == null) {
        break missingId;
      }

      id = R.id.quick_qa_others_say_text;
      TextView quickQaOthersSayText = ViewBindings.findChildViewById(rootView, id);
      if (quickQaOthersSayText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.total_duration_text;
      TextView totalDurationText = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new LayoutSceneCourseQuestionGuidanceBubbleBinding((LinearLayout) rootView,
          audioPlayView, circleIcon, currentTimeText, descriptionText, playPauseButton,
          playRateButton, playRateContainer, playRateText, playingText, quickQText,
          quickQaOthersSayText, titleText, totalDurationText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message names the layout ID instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
