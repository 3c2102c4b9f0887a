/*
 * Binds an item_scene_course_practice_history_expand_button layout: a LinearLayout root holding an
 * icon ImageView and a label TextView. inflate creates the tree and calls bind. bind looks both up
 * by id, icon first, and throws NullPointerException naming whichever is missing first.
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

public final class ItemSceneCoursePracticeHistoryExpandButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivButtonIcon;

  @NonNull
  public final TextView tvButtonText;

  private ItemSceneCoursePracticeHistoryExpandButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivButtonIcon, @NonNull TextView tvButtonText) {
    this.rootView = rootView;
    this.ivButtonIcon = ivButtonIcon;
    this.tvButtonText = tvButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneCoursePracticeHistoryExpandButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneCoursePracticeHistoryExpandButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; the parent only shapes the root's layout parameters. addView
    // below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_scene_course_practice_history_expand_button, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneCoursePracticeHistoryExpandButtonBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // If both children are absent, only iv_button_icon is reported, since the block exits at the
    // first null.
    missingId: {
      id = R.id.iv_button_icon;
      ImageView ivButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonIcon == null) {
        break missingId;
      }

      id = R.id.tv_button_text;
      TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException here.
      return new ItemSceneCoursePracticeHistoryExpandButtonBinding((LinearLayout) rootView,
          ivButtonIcon, tvButtonText);
    }
    // getResourceName turns the failing id into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
