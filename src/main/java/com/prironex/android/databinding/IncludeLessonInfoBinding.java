/*
 * Gives typed access to the RelativeLayout root of include_lesson_info and eleven views under it,
 * among them a NestedScrollView, a RecyclerView and an AIHumanView. inflate(inflater) delegates to
 * the three-argument inflate, which inflates the layout and hands its root to bind. bind can also
 * take a tree inflated elsewhere. It resolves the views one at a time in declaration order and
 * constructs the binding only when all eleven are present.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.player.AIHumanView;

public final class IncludeLessonInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lessonDescription;

  @NonNull
  public final ImageView lessonImg;

  @NonNull
  public final RelativeLayout lessonImgContainer;

  @NonNull
  public final TextView lessonLevel;

  @NonNull
  public final TextView lessonName;

  @NonNull
  public final LinearLayout lessonNotice1;

  @NonNull
  public final LinearLayout lessonNotice2;

  @NonNull
  public final NestedScrollView lessonNoticeScrollview;

  @NonNull
  public final RecyclerView lessonTagList;

  @NonNull
  public final TextView lessonType;

  /**
   * Typed as AIHumanView, so the view with ID talk_video_container must be that class or a
   * subclass. A view of a different class makes the assignment in bind throw ClassCastException
   * rather than reach the missing-view error.
   */
  @NonNull
  public final AIHumanView talkVideoContainer;

  /**
   * Called only from bind, once every lookup has returned a view.
   */
  private IncludeLessonInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lessonDescription, @NonNull ImageView lessonImg,
      @NonNull RelativeLayout lessonImgContainer, @NonNull TextView lessonLevel,
      @NonNull TextView lessonName, @NonNull LinearLayout lessonNotice1,
      @NonNull LinearLayout lessonNotice2, @NonNull NestedScrollView lessonNoticeScrollview,
      @NonNull RecyclerView lessonTagList, @NonNull TextView lessonType,
      @NonNull AIHumanView talkVideoContainer) {
    this.rootView = rootView;
    this.lessonDescription = lessonDescription;
    this.lessonImg = lessonImg;
    this.lessonImgContainer = lessonImgContainer;
    this.lessonLevel = lessonLevel;
    this.lessonName = lessonName;
    this.lessonNotice1 = lessonNotice1;
    this.lessonNotice2 = lessonNotice2;
    this.lessonNoticeScrollview = lessonNoticeScrollview;
    this.lessonTagList = lessonTagList;
    this.lessonType = lessonType;
    this.talkVideoContainer = talkVideoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLessonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent LayoutParams; the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLessonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects;
    // the parent, when given, only supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.include_lesson_info, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLessonInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    // Breaking out of this label skips the return, leaving id at the value of the lookup that
    // failed.
    missingId: {
      id = R.id.lesson_description;
      TextView lessonDescription = ViewBindings.findChildViewById(rootView, id);
      if (lessonDescription == null) {
        break missingId;
      }

      id = R.id.lesson_img;
      // Each local's type is inferred from the generic result of findChildViewById. A null result
      // means no view with that ID was found under rootView.
      ImageView lessonImg = ViewBindings.findChildViewById(rootView, id);
      if (lessonImg == null) {
        break missingId;
      }

      id = R.id.lesson_img_container;
      RelativeLayout lessonImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (lessonImgContainer == null) {
        break missingId;
      }

      id = R.id.lesson_level;
      TextView lessonLevel = ViewBindings.findChildViewById(rootView, id);
      if (lessonLevel == null) {
        break missingId;
      }

      id = R.id.lesson_name;
      TextView lessonName = ViewBindings.findChildViewById(rootView, id);
      if (lessonName == null) {
        break missingId;
      }

      id = R.id.lesson_notice_1;
      LinearLayout lessonNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (lessonNotice1 == null) {
        break missingId;
      }

      id = R.id.lesson_notice_2;
      LinearLayout lessonNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (lessonNotice2 == null) {
        break missingId;
      }

      id = R.id.lesson_notice_scrollview;
      NestedScrollView lessonNoticeScrollview = ViewBindings.findChildViewById(rootView, id);
      if (lessonNoticeScrollview == null) {
        break missingId;
      }

      id = R.id.lesson_tag_list;
      RecyclerView lessonTagList = ViewBindings.findChildViewById(rootView, id);
      if (lessonTagList == null) {
        break missingId;
      }

      id = R.id.lesson_type;
      TextView lessonType = ViewBindings.findChildViewById(rootView, id);
      if (lessonType == null) {
        break missingId;
      }

      id = R.id.talk_video_container;
      AIHumanView talkVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (talkVideoContainer == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; another root type throws ClassCastException here, and
      // only after every lookup has passed.
      return new IncludeLessonInfoBinding((RelativeLayout) rootView, lessonDescription, lessonImg,
          lessonImgContainer, lessonLevel, lessonName, lessonNotice1, lessonNotice2,
          lessonNoticeScrollview, lessonTagList, lessonType, talkVideoContainer);
    }
    // Lookups run in field order, so when several views are missing only the first is named, e.g.
    // "com.prironex.android:id/lesson_img".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a layout lacking a view, so the failure shows during bind instead of later at a
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
