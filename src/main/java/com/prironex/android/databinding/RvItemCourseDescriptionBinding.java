/*
 * Binds the course description row: a description text plus a fluency label and score, all inside
 * a LinearLayout root. inflate produces the view tree and hands it to bind. bind checks the three
 * text children in order and throws on the first one missing. courseItemDescriptionContainer is
 * not a separate child but the root itself.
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

public final class RvItemCourseDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it by casting the root, not by ID.
   */
  @NonNull
  public final LinearLayout courseItemDescriptionContainer;

  @NonNull
  public final TextView courseItemDescriptionContent;

  @NonNull
  public final TextView scoreFluencyScore;

  @NonNull
  public final TextView scoreFluencyTxt;

  private RvItemCourseDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout courseItemDescriptionContainer,
      @NonNull TextView courseItemDescriptionContent, @NonNull TextView scoreFluencyScore,
      @NonNull TextView scoreFluencyTxt) {
    this.rootView = rootView;
    this.courseItemDescriptionContainer = courseItemDescriptionContainer;
    this.courseItemDescriptionContent = courseItemDescriptionContent;
    this.scoreFluencyScore = scoreFluencyScore;
    this.scoreFluencyTxt = scoreFluencyTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCourseDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is attached only by the addView below. That call requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_course_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCourseDescriptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Checked in the order content, fluency score, fluency label. If the score and label are both
    // missing, score_fluency_score is the ID reported.
    missingId: {
      // The cast comes first, so a non-LinearLayout root throws ClassCastException before any
      // child is looked up.
      LinearLayout courseItemDescriptionContainer = (LinearLayout) rootView;

      id = R.id.course_item_description_content;
      TextView courseItemDescriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (courseItemDescriptionContent == null) {
        break missingId;
      }

      id = R.id.score_fluency_score;
      TextView scoreFluencyScore = ViewBindings.findChildViewById(rootView, id);
      if (scoreFluencyScore == null) {
        break missingId;
      }

      id = R.id.score_fluency_txt;
      TextView scoreFluencyTxt = ViewBindings.findChildViewById(rootView, id);
      if (scoreFluencyTxt == null) {
        break missingId;
      }

      return new RvItemCourseDescriptionBinding((LinearLayout) rootView,
          courseItemDescriptionContainer, courseItemDescriptionContent, scoreFluencyScore,
          scoreFluencyTxt);
    }
    // id holds the last ID tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
