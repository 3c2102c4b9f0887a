/*
 * Binds a layout whose root must be a LinearLayout to holder fields for its two required children,
 * an AIHumanView and a FrameLayout. inflate builds the tree and hands its root to bind. bind finds
 * both ids under the root in order and builds the holder only if both exist; otherwise it throws,
 * naming the first id it could not find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.player.AIHumanView;

public final class ViewSceneCourseAiHumanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AIHumanView aiHumanContainer;

  @NonNull
  public final FrameLayout bubbleContentContainer;

  private ViewSceneCourseAiHumanBinding(@NonNull LinearLayout rootView,
      @NonNull AIHumanView aiHumanContainer, @NonNull FrameLayout bubbleContentContainer) {
    this.rootView = rootView;
    this.aiHumanContainer = aiHumanContainer;
    this.bubbleContentContainer = bubbleContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSceneCourseAiHumanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSceneCourseAiHumanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is declined here so that inflate returns the layout root, not the parent. The
    // parent only supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_scene_course_ai_human, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSceneCourseAiHumanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out to the throw with id left at that view. If ai_human_container is
    // missing, bubble_content_container is never searched.
    missingId: {
      id = R.id.ai_human_container;
      AIHumanView aiHumanContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiHumanContainer == null) {
        break missingId;
      }

      id = R.id.bubble_content_container;
      FrameLayout bubbleContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContentContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both
      // children were found.
      return new ViewSceneCourseAiHumanBinding((LinearLayout) rootView, aiHumanContainer,
          bubbleContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
