/*
 * Binds a layout whose ConstraintLayout root also serves as the container field, plus four
 * required children. inflate builds the tree and passes its root to bind. bind checks each child
 * id in turn and constructs the holder only if all are present; otherwise it throws, naming the
 * first id not found.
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

public final class ViewSceneCourseAnswerTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View tagBg;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView tagText;

  private ViewSceneCourseAnswerTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View tagBg,
      @NonNull LinearLayout tagContainer, @NonNull ImageView tagIcon, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.container = container;
    this.tagBg = tagBg;
    this.tagContainer = tagContainer;
    this.tagIcon = tagIcon;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSceneCourseAnswerTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSceneCourseAnswerTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, which needs a non-null parent, is
    // done separately so that the layout root is what gets bound.
    View root = inflater.inflate(R.layout.view_scene_course_answer_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSceneCourseAnswerTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Taken from the root itself rather than looked up, because findChildViewById searches only
      // below the root. This cast runs before any lookup, so a root of another type throws
      // ClassCastException before any missing child is reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Each failed lookup from here breaks to the throw with id naming that view. tagBg is
      // checked first, so if several children are missing, only tagBg is reported.
      id = R.id.tagBg;
      View tagBg = ViewBindings.findChildViewById(rootView, id);
      if (tagBg == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tagIcon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      return new ViewSceneCourseAnswerTagBinding((ConstraintLayout) rootView, container, tagBg,
          tagContainer, tagIcon, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
