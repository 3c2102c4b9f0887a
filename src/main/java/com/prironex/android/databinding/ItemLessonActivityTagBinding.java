/*
 * Binds the lesson activity tag layout: a LinearLayout root that holds a line view and a title
 * TextView. inflate delegates to bind, which looks up the two children and reuses the root as
 * messageContainer. As a result, getRoot and messageContainer return the same object.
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

/**
 * 课程活动标签布局的视图绑定类
 */
public final class ItemLessonActivityTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View itemLessonTagLine;

  @NonNull
  public final TextView itemLessonTagTitle;

  @NonNull
  public final LinearLayout messageContainer;

  private ItemLessonActivityTagBinding(@NonNull LinearLayout rootView,
      @NonNull View itemLessonTagLine, @NonNull TextView itemLessonTagTitle,
      @NonNull LinearLayout messageContainer) {
    this.rootView = rootView;
    this.itemLessonTagLine = itemLessonTagLine;
    this.itemLessonTagTitle = itemLessonTagTitle;
    this.messageContainer = messageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonActivityTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonActivityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params, while attachToRoot false keeps the
    // return value as the tag's own root.
    View root = inflater.inflate(R.layout.item_lesson_activity_tag, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonActivityTagBinding bind(@NonNull View rootView) {
    int id;
    // Only these two lookups can fail, because messageContainer is never searched for.
    missingId: {
      id = R.id.item_lesson_tag_line;
      View itemLessonTagLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonTagLine == null) {
        break missingId;
      }

      id = R.id.item_lesson_tag_title;
      TextView itemLessonTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonTagTitle == null) {
        break missingId;
      }

      // This reuses the root instead of searching for it. A root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      LinearLayout messageContainer = (LinearLayout) rootView;

      return new ItemLessonActivityTagBinding((LinearLayout) rootView, itemLessonTagLine,
          itemLessonTagTitle, messageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
