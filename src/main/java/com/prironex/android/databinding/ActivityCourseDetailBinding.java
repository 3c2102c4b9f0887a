/*
 * Binds the activity_course_detail layout to typed views under a LinearLayout root: text views,
 * three buttons, a RecyclerView and a nested TitleViewBinding for the view at
 * course_detail_title_container. The one-argument inflate delegates to the three-argument one,
 * which inflates without letting the inflater attach, optionally adds the root to the parent, and
 * passes it to bind. bind checks fourteen ids in a fixed order and builds the nested title binding
 * partway through. It constructs this object only once all fourteen are found and otherwise throws
 * a NullPointerException with the first missing id's resource name.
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

public final class ActivityCourseDetailBinding implements ViewBinding {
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
   * Wraps the view found at course_detail_title_container through TitleViewBinding.bind, so
   * callers reach its children through this nested binding rather than through separate fields as
   * ActivityCourseBinding does.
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

  private ActivityCourseDetailBinding(@NonNull LinearLayout rootView,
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
    // Returns the same LinearLayout that bind received, so it is the view to place in a hierarchy
    // after the no-parent inflate.
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root needed by bind, while a non-null
    // parent still provides layout params; when attachToParent is true, parent must not be null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container1;
      // findChildViewById returns null for an absent id, which triggers the break; a view of a
      // different class at the id fails instead with ClassCastException on this assignment.
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.course_detail_description;
      TextView courseDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (courseDetailDescription == null) {
        break missingId;
      }

      id = R.id.course_detail_name;
      TextView courseDetailName = ViewBindings.findChildViewById(rootView, id);
      if (courseDetailName == null) {
        break missingId;
      }

      id = R.id.course_detail_ReStart;
      Button courseDetailReStart = ViewBindings.findChildViewById(rootView, id);
      if (courseDetailReStart == null) {
        break missingId;
      }

      id = R.id.course_detail_record;
      RecyclerView courseDetailRecord = ViewBindings.findChildViewById(rootView, id);
      if (courseDetailRecord == null) {
        break missingId;
      }

      id = R.id.course_detail_record_txt;
      TextView courseDetailRecordTxt = ViewBindings.findChildViewById(rootView, id);
      if (courseDetailRecordTxt == null) {
        break missingId;
      }

      id = R.id.course_detail_recover;
      Button courseDetailRecover = ViewBindings.findChildViewById(rootView, id);
      if (courseDetailRecover == null) {
        break missingId;
      }

      id = R.id.course_detail_start;
      Button courseDetailStart = ViewBindings.findChildViewById(rootView, id);
      if (courseDetailStart == null) {
        break missingId;
      }

      id = R.id.course_detail_title_container;
      // Fetched as a plain View so any class is accepted here; TitleViewBinding.bind then works on
      // it, and any exception from that call propagates out unchanged, since nothing here catches
      // it.
      View courseDetailTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseDetailTitleContainer == null) {
        break missingId;
      }
      // The nested binding is created before the remaining five lookups, so if one of them fails,
      // this object is built and then dropped when the throw happens.
      TitleViewBinding binding_courseDetailTitleContainer = TitleViewBinding.bind(courseDetailTitleContainer);

      id = R.id.course_lesson_container;
      RelativeLayout courseLessonContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseLessonContainer == null) {
        break missingId;
      }

      id = R.id.course_lesson_description;
      TextView courseLessonDescription = ViewBindings.findChildViewById(rootView, id);
      if (courseLessonDescription == null) {
        break missingId;
      }

      id = R.id.course_lesson_icon;
      TextView courseLessonIcon = ViewBindings.findChildViewById(rootView, id);
      if (courseLessonIcon == null) {
        break missingId;
      }

      id = R.id.course_lesson_title;
      TextView courseLessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseLessonTitle == null) {
        break missingId;
      }

      id = R.id.course_lesson_title_container;
      LinearLayout courseLessonTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseLessonTitleContainer == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups succeed; the LinearLayout cast of the root comes
      // last.
      return new ActivityCourseDetailBinding((LinearLayout) rootView, container1,
          courseDetailDescription, courseDetailName, courseDetailReStart, courseDetailRecord,
          courseDetailRecordTxt, courseDetailRecover, courseDetailStart,
          binding_courseDetailTitleContainer, courseLessonContainer, courseLessonDescription,
          courseLessonIcon, courseLessonTitle, courseLessonTitleContainer);
    }
    // Example: if course_detail_record is missing, the break skips every later lookup, including
    // the title binding, and the message names course_detail_record even if later ids are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
