/*
 * Binds the course-details header layout, a LinearLayout root holding thirteen required views: the
 * cover, name, difficulty and intro texts, an intro toggle, a more button, the study-plan and
 * interaction-party rows, and a LearningProgressBar with its percent label. inflate creates the
 * layout and delegates to bind. bind resolves every child once and builds the instance only when
 * all are present. Callers then fill or update the header through the public final fields, without
 * any further findViewById calls.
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
import com.prironex.android.view.LearningProgressBar;

public final class ItemSceneCourseDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView btnToggleIntro;

  @NonNull
  public final LinearLayout interactionPartiesContainer;

  @NonNull
  public final LinearLayout interactionPartiesRow;

  @NonNull
  public final ImageView ivCourseCover;

  /**
   * The lookup result is assigned to LearningProgressBar, so the layout element must be that class
   * or a subclass. A plain ProgressBar under this ID would throw ClassCastException in bind.
   */
  @NonNull
  public final LearningProgressBar progressBar;

  @NonNull
  public final LinearLayout studyPlanRow;

  @NonNull
  public final TextView tvCourseIntro;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvDifficulty;

  @NonNull
  public final TextView tvStudyPlanName;

  @NonNull
  public final TextView tvUnitPercent;

  @NonNull
  public final TextView tvUnitsIntro;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemSceneCourseDetailsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnMore, @NonNull TextView btnToggleIntro,
      @NonNull LinearLayout interactionPartiesContainer,
      @NonNull LinearLayout interactionPartiesRow, @NonNull ImageView ivCourseCover,
      @NonNull LearningProgressBar progressBar, @NonNull LinearLayout studyPlanRow,
      @NonNull TextView tvCourseIntro, @NonNull TextView tvCourseName,
      @NonNull TextView tvDifficulty, @NonNull TextView tvStudyPlanName,
      @NonNull TextView tvUnitPercent, @NonNull TextView tvUnitsIntro) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnToggleIntro = btnToggleIntro;
    this.interactionPartiesContainer = interactionPartiesContainer;
    this.interactionPartiesRow = interactionPartiesRow;
    this.ivCourseCover = ivCourseCover;
    this.progressBar = progressBar;
    this.studyPlanRow = studyPlanRow;
    this.tvCourseIntro = tvCourseIntro;
    this.tvCourseName = tvCourseName;
    this.tvDifficulty = tvDifficulty;
    this.tvStudyPlanName = tvStudyPlanName;
    this.tvUnitPercent = tvUnitPercent;
    this.tvUnitsIntro = tvUnitsIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneCourseDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneCourseDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. The view is added afterwards only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_scene_course_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneCourseDetailsHeaderBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its resource ID.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id pointing at the view
    // that failed. Checks run in declaration order. For example, if both btn_more and
    // tv_difficulty are absent, the exception names btn_more, and the remaining lookups are never
    // made.
    missingId: {
      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_toggle_intro;
      TextView btnToggleIntro = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleIntro == null) {
        break missingId;
      }

      id = R.id.interaction_parties_container;
      LinearLayout interactionPartiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactionPartiesContainer == null) {
        break missingId;
      }

      id = R.id.interaction_parties_row;
      LinearLayout interactionPartiesRow = ViewBindings.findChildViewById(rootView, id);
      if (interactionPartiesRow == null) {
        break missingId;
      }

      id = R.id.iv_course_cover;
      ImageView ivCourseCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LearningProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.study_plan_row;
      LinearLayout studyPlanRow = ViewBindings.findChildViewById(rootView, id);
      if (studyPlanRow == null) {
        break missingId;
      }

      id = R.id.tv_course_intro;
      TextView tvCourseIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseIntro == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_difficulty;
      TextView tvDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficulty == null) {
        break missingId;
      }

      id = R.id.tv_study_plan_name;
      TextView tvStudyPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyPlanName == null) {
        break missingId;
      }

      id = R.id.tv_unit_percent;
      TextView tvUnitPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPercent == null) {
        break missingId;
      }

      id = R.id.tv_units_intro;
      TextView tvUnitsIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitsIntro == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A root that is not a LinearLayout
      // therefore throws ClassCastException, even when all thirteen children exist.
      return new ItemSceneCourseDetailsHeaderBinding((LinearLayout) rootView, btnMore,
          btnToggleIntro, interactionPartiesContainer, interactionPartiesRow, ivCourseCover,
          progressBar, studyPlanRow, tvCourseIntro, tvCourseName, tvDifficulty, tvStudyPlanName,
          tvUnitPercent, tvUnitsIntro);
    }
    // Turns the numeric ID saved before the break into its package:type/entry name, so the message
    // identifies the absent view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
