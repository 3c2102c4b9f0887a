/*
 * Gives typed access to the item_course_report_title layout: a LinearLayout root with a title text
 * and an underline image. inflate creates the layout, optionally adds it to a parent, and passes
 * the root to bind. bind looks up the title, casts the root to the container field, and then looks
 * up the underline. It throws with the name of whichever child is missing first.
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

public final class ItemCourseReportTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView courseReportTitle;

  /**
   * This is the same object as rootView, because bind casts the root instead of finding it by ID.
   */
  @NonNull
  public final LinearLayout courseReportTitleContainer;

  @NonNull
  public final ImageView courseReportUnderLine;

  private ItemCourseReportTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView courseReportTitle, @NonNull LinearLayout courseReportTitleContainer,
      @NonNull ImageView courseReportUnderLine) {
    this.rootView = rootView;
    this.courseReportTitle = courseReportTitle;
    this.courseReportTitleContainer = courseReportTitleContainer;
    this.courseReportUnderLine = courseReportUnderLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseReportTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseReportTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_report_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseReportTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.course_report_title;
      TextView courseReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseReportTitle == null) {
        break missingId;
      }

      // The container is the root cast, placed between the two lookups. A missing
      // course_report_title is therefore reported before the root's type is checked.
      LinearLayout courseReportTitleContainer = (LinearLayout) rootView;

      // If the title is found but the underline is missing, id is left as
      // R.id.course_report_under_line. The exception below then names that resource.
      id = R.id.course_report_under_line;
      ImageView courseReportUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (courseReportUnderLine == null) {
        break missingId;
      }

      return new ItemCourseReportTitleBinding((LinearLayout) rootView, courseReportTitle,
          courseReportTitleContainer, courseReportUnderLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
