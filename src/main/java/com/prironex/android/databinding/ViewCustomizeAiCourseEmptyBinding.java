/*
 * Binds the empty-state layout for customizing an AI course: a LinearLayout root holding a button
 * container and a message TextView. inflate builds the view tree and hands it to bind. bind looks
 * up each required child by ID and either returns a binding with every field filled or throws.
 * Callers reach the views through the public final fields, and getRoot returns the layout root for
 * adding to a screen.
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

public final class ViewCustomizeAiCourseEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customizeEmptyButton;

  @NonNull
  public final TextView customizeEmptyMessage;

  private ViewCustomizeAiCourseEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customizeEmptyButton, @NonNull TextView customizeEmptyMessage) {
    this.rootView = rootView;
    this.customizeEmptyButton = customizeEmptyButton;
    this.customizeEmptyMessage = customizeEmptyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomizeAiCourseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomizeAiCourseEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_customize_ai_course_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomizeAiCourseEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to one error path. id always holds the ID of
    // the lookup that failed, so when only the message view is absent, the exception names
    // customize_empty_message rather than the button.
    missingId: {
      id = R.id.customize_empty_button;
      LinearLayout customizeEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (customizeEmptyButton == null) {
        break missingId;
      }

      id = R.id.customize_empty_message;
      TextView customizeEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (customizeEmptyMessage == null) {
        break missingId;
      }

      return new ViewCustomizeAiCourseEmptyBinding((LinearLayout) rootView, customizeEmptyButton,
          customizeEmptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
