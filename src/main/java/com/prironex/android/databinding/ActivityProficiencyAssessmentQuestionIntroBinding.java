/*
 * Wraps the activity_proficiency_assessment_question_intro layout in an object whose final fields
 * point at six of its views, so callers reach them without their own id lookups. Both inflate
 * overloads end in bind, which is the only caller of the private constructor. bind finds each view
 * by id in a fixed order and wraps the title view in a TitleViewBinding. It then either returns an
 * instance with every field set or throws, naming the first id it could not find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.BottomActionBar;

public final class ActivityProficiencyAssessmentQuestionIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomActionBar bottomBar;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final TextView questionTime;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleViewBinding title;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityProficiencyAssessmentQuestionIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomActionBar bottomBar, @NonNull LinearLayout iconContainer,
      @NonNull TextView questionTime, @NonNull TextView questionTitle,
      @NonNull ScrollView scrollView, @NonNull TitleViewBinding title) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.iconContainer = iconContainer;
    this.questionTime = questionTime;
    this.questionTitle = questionTitle;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProficiencyAssessmentQuestionIntroBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProficiencyAssessmentQuestionIntroBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params here. Attaching happens just below, so when
    // attachToParent is true the parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_proficiency_assessment_question_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProficiencyAssessmentQuestionIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      // findChildViewById is generic, so the cast to BottomActionBar happens at this assignment. A
      // view with this id but of another class throws ClassCastException here instead of taking
      // the break.
      BottomActionBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.icon_container;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.question_time;
      TextView questionTime = ViewBindings.findChildViewById(rootView, id);
      if (questionTime == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title field holds a nested binding for this view rather than the raw View, and any
      // exception from TitleViewBinding.bind propagates out of this bind.
      TitleViewBinding binding_title = TitleViewBinding.bind(title);

      return new ActivityProficiencyAssessmentQuestionIntroBinding((RelativeLayout) rootView,
          bottomBar, iconContainer, questionTime, questionTitle, scrollView, binding_title);
    }
    // Example: if bottom_bar and icon_container are found but question_time is not, id still holds
    // R.id.question_time, so the message ends with its resource name in the form
    // package:id/question_time. The later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
