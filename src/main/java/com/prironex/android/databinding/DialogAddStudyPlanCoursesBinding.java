/*
 * Gives typed access to the views of the add-study-plan-courses dialog, whose root is a
 * ConstraintLayout. inflate creates the tree from R.layout.dialog_add_study_plan_courses and hands
 * it to bind. bind looks up all seven required children and either builds the binding or throws a
 * NullPointerException naming the first missing id. The fields are final and public, so callers
 * read them directly after one bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogAddStudyPlanCoursesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout courseList;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only once every lookup has succeeded, so no field is ever null.
   */
  private DialogAddStudyPlanCoursesBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull LinearLayout courseList,
      @NonNull TextView hint, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.courseList = courseList;
    this.hint = hint;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddStudyPlanCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddStudyPlanCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets matching LayoutParams be created, while false keeps root as the dialog's
    // own top view for bind.
    View root = inflater.inflate(R.layout.dialog_add_study_plan_courses, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddStudyPlanCoursesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run from bg to title and stop at the first miss. If both bg and title were
    // absent, only bg would be reported.
    missingId: {
      id = R.id.bg;
      // bg is typed as a plain View, so any view class carrying that id satisfies this check.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.course_list;
      LinearLayout courseList = ViewBindings.findChildViewById(rootView, id);
      if (courseList == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If the inflated root is not a ConstraintLayout, this cast throws ClassCastException rather
      // than the missing-view error.
      return new DialogAddStudyPlanCoursesBinding((ConstraintLayout) rootView, bg, btnCancel,
          btnConfirm, courseList, hint, icon, title);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
