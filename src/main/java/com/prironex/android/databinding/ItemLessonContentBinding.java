/*
 * Binds the lesson content layout: a RelativeLayout root with a content TextView, a translation
 * TextView and a BlurView from the blurview library. inflate delegates to bind, which looks up the
 * three children and reuses the root as itemLessonContentContainer. If a child is missing, bind
 * throws and names the first missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

import eightbitlab.com.blurview.BlurView;

/**
 * 课程页面课程内容布局的视图绑定类
 */
public final class ItemLessonContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemLessonContent;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout itemLessonContentContainer;

  @NonNull
  public final TextView itemLessonTranslation;

  /**
   * Only the reference is held here, and no blur setup is done in this binding.
   */
  @NonNull
  public final BlurView maskView;

  private ItemLessonContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemLessonContent, @NonNull RelativeLayout itemLessonContentContainer,
      @NonNull TextView itemLessonTranslation, @NonNull BlurView maskView) {
    this.rootView = rootView;
    this.itemLessonContent = itemLessonContent;
    this.itemLessonContentContainer = itemLessonContentContainer;
    this.itemLessonTranslation = itemLessonTranslation;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params, and attachToRoot false keeps the returned view as this
    // layout's own root.
    View root = inflater.inflate(R.layout.item_lesson_content, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_lesson_content;
      TextView itemLessonContent = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonContent == null) {
        break missingId;
      }

      // The root is reused rather than looked up. If it is not a RelativeLayout,
      // ClassCastException is thrown after item_lesson_content is found but before
      // item_lesson_translation is checked.
      RelativeLayout itemLessonContentContainer = (RelativeLayout) rootView;

      id = R.id.item_lesson_translation;
      TextView itemLessonTranslation = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonTranslation == null) {
        break missingId;
      }

      id = R.id.mask_view;
      BlurView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // Reached only when the content, translation and mask views were all found.
      return new ItemLessonContentBinding((RelativeLayout) rootView, itemLessonContent,
          itemLessonContentContainer, itemLessonTranslation, maskView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
