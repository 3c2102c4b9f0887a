/*
 * Binds an item_scene_course_practice_history layout, exposing the LinearLayout root twice, as
 * getRoot and as container, plus three TextViews found by id. inflate inflates and defers to bind.
 * bind checks status, time and title in that order and throws NullPointerException naming the
 * first one absent.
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

public final class ItemSceneCoursePracticeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, not a child looked up by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvPracticeStatus;

  @NonNull
  public final TextView tvPracticeTime;

  @NonNull
  public final TextView tvPracticeTitle;

  private ItemSceneCoursePracticeHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvPracticeStatus,
      @NonNull TextView tvPracticeTime, @NonNull TextView tvPracticeTitle) {
    this.rootView = rootView;
    this.container = container;
    this.tvPracticeStatus = tvPracticeStatus;
    this.tvPracticeTime = tvPracticeTime;
    this.tvPracticeTitle = tvPracticeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneCoursePracticeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneCoursePracticeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters; attaching happens only in the check below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scene_course_practice_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneCoursePracticeHistoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Set before any lookup and needs no id, so the first value id can hold is the status
      // view's. A root that is not a LinearLayout throws ClassCastException before any child is
      // searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_practice_status;
      TextView tvPracticeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeStatus == null) {
        break missingId;
      }

      id = R.id.tv_practice_time;
      TextView tvPracticeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeTime == null) {
        break missingId;
      }

      id = R.id.tv_practice_title;
      TextView tvPracticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeTitle == null) {
        break missingId;
      }

      return new ItemSceneCoursePracticeHistoryBinding((LinearLayout) rootView, container,
          tvPracticeStatus, tvPracticeTime, tvPracticeTitle);
    }
    // id still holds the lookup that returned null, so for a layout missing both time and title
    // the message names tv_practice_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
