/*
 * Binds the course record row, which shows a title, a score and a time under a LinearLayout root.
 * inflate produces the tree and passes it to bind. bind resolves the three text children in order
 * and throws naming the first one missing. courseItemRecordContainer is the root itself, not a
 * separate child.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class RvItemCourseRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind obtains it by casting the root.
   */
  @NonNull
  public final LinearLayout courseItemRecordContainer;

  @NonNull
  public final TextView courseItemRecordScore;

  @NonNull
  public final TextView courseItemRecordTime;

  @NonNull
  public final TextView tvTitle;

  private RvItemCourseRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout courseItemRecordContainer, @NonNull TextView courseItemRecordScore,
      @NonNull TextView courseItemRecordTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.courseItemRecordContainer = courseItemRecordContainer;
    this.courseItemRecordScore = courseItemRecordScore;
    this.courseItemRecordTime = courseItemRecordTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCourseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so attachment happens only through the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_course_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCourseRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Order is score, time, title. A row missing both the time and the title reports
    // course_item_record_time.
    missingId: {
      // The cast precedes every lookup, so a wrong root type throws ClassCastException before any
      // missing-ID error.
      LinearLayout courseItemRecordContainer = (LinearLayout) rootView;

      id = R.id.course_item_record_score;
      TextView courseItemRecordScore = ViewBindings.findChildViewById(rootView, id);
      if (courseItemRecordScore == null) {
        break missingId;
      }

      id = R.id.course_item_record_time;
      TextView courseItemRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (courseItemRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root appears twice in this call, so rootView and courseItemRecordContainer refer to
      // one view.
      return new RvItemCourseRecordBinding((LinearLayout) rootView, courseItemRecordContainer,
          courseItemRecordScore, courseItemRecordTime, tvTitle);
    }
    // id holds the ID that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
