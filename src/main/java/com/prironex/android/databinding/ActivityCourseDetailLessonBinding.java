/*
 * Binds the views of the course-detail-lesson layout into typed fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and then calls bind, and
 * bind can also be called on a tree that already exists. bind looks up each required child by ID
 * in a fixed order and wraps the title container in its own TitleViewBinding. It then passes
 * everything to the private constructor, or throws at the first child it cannot find. As a result,
 * every instance holds non-null references, and getRoot returns the top-level LinearLayout given
 * to bind.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final, so each
 * keeps pointing at a view of the one tree bound.
 */
public final class ActivityCourseDetailLessonBinding implements ViewBinding {
  /**
   * The view handed to bind, kept after a cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final TextView courseDetailDescription;

  @NonNull
  public final TextView courseDetailName;

  @NonNull
  public final Button courseDetailReStart;

  @NonNull
  public final RecyclerView courseDetailRecord;

  @NonNull
  public final TextView courseDetailRecordTxt;

  @NonNull
  public final Button courseDetailRecover;

  @NonNull
  public final Button courseDetailStart;

  /**
   * Holds a TitleViewBinding made from the view at course_detail_title_container, not the view
   * itself.
   */
  @NonNull
  public final TitleViewBinding courseDetailTitleContainer;

  @NonNull
  public final RelativeLayout courseLessonContainer;

  @NonNull
  public final TextView courseLessonDescription;

  @NonNull
  public final TextView courseLessonIcon;

  @NonNull
  public final TextView courseLessonTitle;

  @NonNull
  public final LinearLayout courseLessonTitleContainer;

  /**
   * Only stores references; all null checks have already happened in bind before this runs.
   */
  private ActivityCourseDetailLessonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container1, @NonNull TextView courseDetailDescription,
      @NonNull TextView courseDetailName, @NonNull Button courseDetailReStart,
      @NonNull RecyclerView courseDetailRecord, @NonNull TextView courseDetailRecordTxt,
      @NonNull Button courseDetailRecover, @NonNull Button courseDetailStart,
      @NonNull TitleViewBinding courseDetailTitleContainer,
      @NonNull RelativeLayout courseLessonContainer, @NonNull TextView courseLessonDescription,
      @NonNull TextView courseLessonIcon, @NonNull TextView courseLessonTitle,
      @NonNull LinearLayout courseLessonTitleContainer) {
    this.rootView = rootView;
    this.container1 = container1;
    this.courseDetailDescription = courseDetailDescription;
    this.courseDetailName = courseDetailName;
    this.courseDetailReStart = courseDetailReStart;
    this.courseDetailRecord = courseDetailRecord;
    this.courseDetailRecordTxt = courseDetailRecordTxt;
    this.courseDetailRecover = courseDetailRecover;
    this.courseDetailStart = courseDetailStart;
    this.courseDetailTitleContainer = courseDetailTitleContainer;
    this.courseLessonContainer = courseLessonContainer;
    this.courseLessonDescription = courseLessonDescription;
    this.courseLessonIcon = courseLessonIcon;
    this.courseLessonTitle = courseLessonTitle;
    this.courseLessonTitleContainer = courseLessonTitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout's own root rather than the parent, which is
    // what bind needs. parent is still given so the root's layout parameters are built for it.
    // Attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_course_detail_lesson, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailLessonBinding bind(@NonNull View rootView) {
    // On the first missing view, its ID is kept and the block is left to report it.
    int id;
    // Lookups run in this order, so only the first absent ID is reported. If course_detail_name
    // and course_lesson_icon were both missing, the message names course_detail_name and the later
    // IDs are never checked.
    missingId: {
      // findChildViewById is generic, so the result is cast to the local variable's type at this
      // assignment. A view of another class under this ID throws ClassCastException instead of
      // giving null.
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, R.id.container1);
      if (container1 == null) {
        id = R.id.container1;
        break missingId;
      }

      TextView courseDetailDescription = ViewBindings.findChildViewById(rootView, R.id.course_detail_description);
      if (courseDetailDescription == null) {
        id = R.id.course_detail_description;
        break missingId;
      }

      TextView courseDetailName = ViewBindings.findChildViewById(rootView, R.id.course_detail_name);
      if (courseDetailName == null) {
        id = R.id.course_detail_name;
        break missingId;
      }

      Button courseDetailReStart = ViewBindings.findChildViewById(rootView, R.id.course_detail_ReStart);
      if (courseDetailReStart == null) {
        id = R.id.course_detail_ReStart;
        break missingId;
      }

      RecyclerView courseDetailRecord = ViewBindings.findChildViewById(rootView, R.id.course_detail_record);
      if (courseDetailRecord == null) {
        id = R.id.course_detail_record;
        break missingId;
      }

      TextView courseDetailRecordTxt = ViewBindings.findChildViewById(rootView, R.id.course_detail_record_txt);
      if (courseDetailRecordTxt == null) {
        id = R.id.course_detail_record_txt;
        break missingId;
      }

      Button courseDetailRecover = ViewBindings.findChildViewById(rootView, R.id.course_detail_recover);
      if (courseDetailRecover == null) {
        id = R.id.course_detail_recover;
        break missingId;
      }

      Button courseDetailStart = ViewBindings.findChildViewById(rootView, R.id.course_detail_start);
      if (courseDetailStart == null) {
        id = R.id.course_detail_start;
        break missingId;
      }

      // Fetched as a plain View because it is passed to TitleViewBinding.bind rather than stored
      // as is.
      View courseDetailTitleContainer = ViewBindings.findChildViewById(rootView, R.id.course_detail_title_container);
      if (courseDetailTitleContainer == null) {
        id = R.id.course_detail_title_container;
        break missingId;
      }
      // Runs before the remaining lookups, so it is called even if a later required view turns out
      // to be missing.
      TitleViewBinding binding_courseDetailTitleContainer = TitleViewBinding.bind(courseDetailTitleContainer);

      RelativeLayout courseLessonContainer = ViewBindings.findChildViewById(rootView, R.id.course_lesson_container);
      if (courseLessonContainer == null) {
        id = R.id.course_lesson_container;
        break missingId;
      }

      TextView courseLessonDescription = ViewBindings.findChildViewById(rootView, R.id.course_lesson_description);
      if (courseLessonDescription == null) {
        id = R.id.course_lesson_description;
        break missingId;
      }

      TextView courseLessonIcon = ViewBindings.findChildViewById(rootView, R.id.course_lesson_icon);
      if (courseLessonIcon == null) {
        id = R.id.course_lesson_icon;
        break missingId;
      }

      TextView courseLessonTitle = ViewBindings.findChildViewById(rootView, R.id.course_lesson_title);
      if (courseLessonTitle == null) {
        id = R.id.course_lesson_title;
        break missingId;
      }

      LinearLayout courseLessonTitleContainer = ViewBindings.findChildViewById(rootView, R.id.course_lesson_title_container);
      if (courseLessonTitleContainer == null) {
        id = R.id.course_lesson_title_container;
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the root given to bind
      // to be a LinearLayout.
      return new ActivityCourseDetailLessonBinding((LinearLayout) rootView, container1,
          courseDetailDescription, courseDetailName, courseDetailReStart, courseDetailRecord,
          courseDetailRecordTxt, courseDetailRecover, courseDetailStart, binding_courseDetailTitleContainer,
          courseLessonContainer, courseLessonDescription, courseLessonIcon, courseLessonTitle,
          courseLessonTitleContainer);
    }
    // getResourceName turns the numeric ID into its full name in the package:type/entry form, so
    // the message names the entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly built binding is returned; the caller gets this exception with the resource name
    // appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
