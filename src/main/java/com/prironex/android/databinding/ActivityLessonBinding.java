/*
 * Gives typed access to the views of the activity_lesson layout, whose root is a LinearLayout.
 * inflate builds the tree and hands its root to bind, which looks up 45 required children by id in
 * a fixed order. bind stops at the first absent child and throws an exception naming it; otherwise
 * it passes every child to the private constructor. The root itself is not looked up but cast once
 * and stored twice, as rootView for getRoot and as pageContainer. Every public field is final and
 * set once, so a binding describes one inflated tree for its whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.player.AIHumanView;

/**
 * Every field is a strong reference, so holding a binding keeps all of these views reachable for
 * as long as the binding is.
 */
public final class ActivityLessonBinding implements ViewBinding {
  /**
   * The same LinearLayout object as pageContainer; both come from the one cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout challengeBtn;

  @NonNull
  public final ImageView challengeModeSelectedIcon;

  @NonNull
  public final ImageView exampleSentenceMaskBtn;

  @NonNull
  public final ImageView imgHeadExpand;

  @NonNull
  public final ImageView imgShare;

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

  /**
   * The binding only holds this reference; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView lessonStepList;

  @NonNull
  public final RecyclerView lessonTagList;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final LinearLayout lessonToBtnContainer;

  @NonNull
  public final LinearLayout lessonToHasRecord;

  @NonNull
  public final LinearLayout lessonToRecord;

  @NonNull
  public final TextView lessonToRecover;

  @NonNull
  public final TextView lessonToRestart;

  @NonNull
  public final TextView lessonToShizhan;

  @NonNull
  public final View lessonToView;

  @NonNull
  public final TextView lessonType;

  /**
   * Not looked up: it is the root view itself, so it equals getRoot() and is never the view
   * reported as missing.
   */
  @NonNull
  public final LinearLayout pageContainer;

  @NonNull
  public final TextView practiceFreeBadge;

  @NonNull
  public final ImageView talkExpand;

  @NonNull
  public final ImageView talkTitlePortrait;

  @NonNull
  public final RelativeLayout talkVideoBgContainer;

  @NonNull
  public final AIHumanView talkVideoContainer;

  @NonNull
  public final ImageView talkVideoContainerBg;

  @NonNull
  public final ImageView talkVideoContainerFront;

  @NonNull
  public final TextView text1;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final ImageView titleClose;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView titleTitle;

  @NonNull
  public final ConstraintLayout titleTitleContainer;

  @NonNull
  public final LinearLayout titleTool;

  @NonNull
  public final View view1;

  @NonNull
  public final ConstraintLayout vipIconContainer;

  @NonNull
  public final RelativeLayout xinShouClose;

  @NonNull
  public final RelativeLayout xinShouClose2;

  @NonNull
  public final RelativeLayout xinShouContainer;

  @NonNull
  public final RelativeLayout xinShouContainer2;

  @NonNull
  public final LinearLayout xinShouContainerBlow;

  private ActivityLessonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout challengeBtn, @NonNull ImageView challengeModeSelectedIcon,
      @NonNull ImageView exampleSentenceMaskBtn, @NonNull ImageView imgHeadExpand,
      @NonNull ImageView imgShare, @NonNull TextView lessonDescription, @NonNull ImageView lessonImg,
      @NonNull RelativeLayout lessonImgContainer, @NonNull TextView lessonLevel,
      @NonNull TextView lessonName, @NonNull LinearLayout lessonNotice1,
      @NonNull LinearLayout lessonNotice2, @NonNull NestedScrollView lessonNoticeScrollview,
      @NonNull RecyclerView lessonStepList, @NonNull RecyclerView lessonTagList,
      @NonNull TextView lessonTitle, @NonNull LinearLayout lessonToBtnContainer,
      @NonNull LinearLayout lessonToHasRecord, @NonNull LinearLayout lessonToRecord,
      @NonNull TextView lessonToRecover, @NonNull TextView lessonToRestart,
      @NonNull TextView lessonToShizhan, @NonNull View lessonToView, @NonNull TextView lessonType,
      @NonNull LinearLayout pageContainer, @NonNull TextView practiceFreeBadge,
      @NonNull ImageView talkExpand, @NonNull ImageView talkTitlePortrait,
      @NonNull RelativeLayout talkVideoBgContainer, @NonNull AIHumanView talkVideoContainer,
      @NonNull ImageView talkVideoContainerBg, @NonNull ImageView talkVideoContainerFront,
      @NonNull TextView text1, @NonNull RelativeLayout titleBack, @NonNull ImageView titleClose,
      @NonNull RelativeLayout titleContainer, @NonNull TextView titleTitle,
      @NonNull ConstraintLayout titleTitleContainer, @NonNull LinearLayout titleTool,
      @NonNull View view1, @NonNull ConstraintLayout vipIconContainer,
      @NonNull RelativeLayout xinShouClose, @NonNull RelativeLayout xinShouClose2,
      @NonNull RelativeLayout xinShouContainer, @NonNull RelativeLayout xinShouContainer2,
      @NonNull LinearLayout xinShouContainerBlow) {
    this.rootView = rootView;
    this.challengeBtn = challengeBtn;
    this.challengeModeSelectedIcon = challengeModeSelectedIcon;
    this.exampleSentenceMaskBtn = exampleSentenceMaskBtn;
    this.imgHeadExpand = imgHeadExpand;
    this.imgShare = imgShare;
    this.lessonDescription = lessonDescription;
    this.lessonImg = lessonImg;
    this.lessonImgContainer = lessonImgContainer;
    this.lessonLevel = lessonLevel;
    this.lessonName = lessonName;
    this.lessonNotice1 = lessonNotice1;
    this.lessonNotice2 = lessonNotice2;
    this.lessonNoticeScrollview = lessonNoticeScrollview;
    this.lessonStepList = lessonStepList;
    this.lessonTagList = lessonTagList;
    this.lessonTitle = lessonTitle;
    this.lessonToBtnContainer = lessonToBtnContainer;
    this.lessonToHasRecord = lessonToHasRecord;
    this.lessonToRecord = lessonToRecord;
    this.lessonToRecover = lessonToRecover;
    this.lessonToRestart = lessonToRestart;
    this.lessonToShizhan = lessonToShizhan;
    this.lessonToView = lessonToView;
    this.lessonType = lessonType;
    this.pageContainer = pageContainer;
    this.practiceFreeBadge = practiceFreeBadge;
    this.talkExpand = talkExpand;
    this.talkTitlePortrait = talkTitlePortrait;
    this.talkVideoBgContainer = talkVideoBgContainer;
    this.talkVideoContainer = talkVideoContainer;
    this.talkVideoContainerBg = talkVideoContainerBg;
    this.talkVideoContainerFront = talkVideoContainerFront;
    this.text1 = text1;
    this.titleBack = titleBack;
    this.titleClose = titleClose;
    this.titleContainer = titleContainer;
    this.titleTitle = titleTitle;
    this.titleTitleContainer = titleTitleContainer;
    this.titleTool = titleTool;
    this.view1 = view1;
    this.vipIconContainer = vipIconContainer;
    this.xinShouClose = xinShouClose;
    this.xinShouClose2 = xinShouClose2;
    this.xinShouContainer = xinShouContainer;
    this.xinShouContainer2 = xinShouContainer2;
    this.xinShouContainerBlow = xinShouContainerBlow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Part of the ViewBinding contract; returns the LinearLayout that bind cast from the inflated
    // root.
    return rootView;
  }

  @NonNull
  public static ActivityLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so XML layout_ attributes on the root create no layout params
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and attaching is done by hand below. Passing parent still lets
    // the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.activity_lesson, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or addView throws NullPointerException.
      parent.addView(root);
    }
    // The lookups run after attaching, so a missing child throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLessonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is written before every lookup so that a break leaves it on the failing view. The order
      // of these blocks therefore decides which view is reported when several are missing.
      id = R.id.challenge_btn;
      // findChildViewById searches only the root's descendants and returns null when the root is
      // not a ViewGroup, so such a root ends the block here and challenge_btn is reported.
      LinearLayout challengeBtn = ViewBindings.findChildViewById(rootView, id);
      if (challengeBtn == null) {
        break missingId;
      }

      id = R.id.challenge_mode_selected_icon;
      ImageView challengeModeSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (challengeModeSelectedIcon == null) {
        break missingId;
      }

      id = R.id.example_sentence_mask_btn;
      ImageView exampleSentenceMaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (exampleSentenceMaskBtn == null) {
        break missingId;
      }

      id = R.id.img_head_expand;
      ImageView imgHeadExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadExpand == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.lesson_description;
      TextView lessonDescription = ViewBindings.findChildViewById(rootView, id);
      if (lessonDescription == null) {
        break missingId;
      }

      id = R.id.lesson_img;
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

      id = R.id.lesson_step_list;
      RecyclerView lessonStepList = ViewBindings.findChildViewById(rootView, id);
      if (lessonStepList == null) {
        break missingId;
      }

      id = R.id.lesson_tag_list;
      RecyclerView lessonTagList = ViewBindings.findChildViewById(rootView, id);
      if (lessonTagList == null) {
        break missingId;
      }

      id = R.id.lesson_title;
      TextView lessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (lessonTitle == null) {
        break missingId;
      }

      id = R.id.lesson_to_btn_container;
      LinearLayout lessonToBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (lessonToBtnContainer == null) {
        break missingId;
      }

      id = R.id.lesson_to_has_record;
      LinearLayout lessonToHasRecord = ViewBindings.findChildViewById(rootView, id);
      if (lessonToHasRecord == null) {
        break missingId;
      }

      id = R.id.lesson_to_record;
      LinearLayout lessonToRecord = ViewBindings.findChildViewById(rootView, id);
      if (lessonToRecord == null) {
        break missingId;
      }

      id = R.id.lesson_to_recover;
      TextView lessonToRecover = ViewBindings.findChildViewById(rootView, id);
      if (lessonToRecover == null) {
        break missingId;
      }

      id = R.id.lesson_to_restart;
      TextView lessonToRestart = ViewBindings.findChildViewById(rootView, id);
      if (lessonToRestart == null) {
        break missingId;
      }

      id = R.id.lesson_to_shizhan;
      TextView lessonToShizhan = ViewBindings.findChildViewById(rootView, id);
      if (lessonToShizhan == null) {
        break missingId;
      }

      id = R.id.lesson_to_view;
      View lessonToView = ViewBindings.findChildViewById(rootView, id);
      if (lessonToView == null) {
        break missingId;
      }

      id = R.id.lesson_type;
      TextView lessonType = ViewBindings.findChildViewById(rootView, id);
      if (lessonType == null) {
        break missingId;
      }

      // Sits in the alphabetical field sequence with no null check, since the root cannot be
      // missing. If the root is a ViewGroup other than LinearLayout, this cast throws
      // ClassCastException after the 24 lookups above succeed and before any of the rest.
      LinearLayout pageContainer = (LinearLayout) rootView;

      id = R.id.practice_free_badge;
      TextView practiceFreeBadge = ViewBindings.findChildViewById(rootView, id);
      if (practiceFreeBadge == null) {
        break missingId;
      }

      id = R.id.talk_expand;
      ImageView talkExpand = ViewBindings.findChildViewById(rootView, id);
      if (talkExpand == null) {
        break missingId;
      }

      id = R.id.talk_title_portrait;
      ImageView talkTitlePortrait = ViewBindings.findChildViewById(rootView, id);
      if (talkTitlePortrait == null) {
        break missingId;
      }

      id = R.id.talk_video_bg_container;
      RelativeLayout talkVideoBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (talkVideoBgContainer == null) {
        break missingId;
      }

      id = R.id.talk_video_container;
      // findChildViewById is generic, so the cast to AIHumanView happens at this assignment. A
      // view of another class under this id throws ClassCastException here instead of reaching the
      // null check below.
      AIHumanView talkVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (talkVideoContainer == null) {
        break missingId;
      }

      id = R.id.talk_video_container_bg;
      ImageView talkVideoContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (talkVideoContainerBg == null) {
        break missingId;
      }

      id = R.id.talk_video_container_front;
      ImageView talkVideoContainerFront = ViewBindings.findChildViewById(rootView, id);
      if (talkVideoContainerFront == null) {
        break missingId;
      }

      // R here is com.prironex.android.R, so only a view tagged with the app's own text1 id
      // matches. A view using the platform id of the same name is not found and ends the block.
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_close;
      ImageView titleClose = ViewBindings.findChildViewById(rootView, id);
      if (titleClose == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_title;
      TextView titleTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleTitle == null) {
        break missingId;
      }

      id = R.id.title_title_container;
      ConstraintLayout titleTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleTitleContainer == null) {
        break missingId;
      }

      id = R.id.title_tool;
      LinearLayout titleTool = ViewBindings.findChildViewById(rootView, id);
      if (titleTool == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.vip_icon_container;
      ConstraintLayout vipIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipIconContainer == null) {
        break missingId;
      }

      id = R.id.xin_shou_close;
      RelativeLayout xinShouClose = ViewBindings.findChildViewById(rootView, id);
      if (xinShouClose == null) {
        break missingId;
      }

      id = R.id.xin_shou_close2;
      RelativeLayout xinShouClose2 = ViewBindings.findChildViewById(rootView, id);
      if (xinShouClose2 == null) {
        break missingId;
      }

      id = R.id.xin_shou_container;
      RelativeLayout xinShouContainer = ViewBindings.findChildViewById(rootView, id);
      if (xinShouContainer == null) {
        break missingId;
      }

      id = R.id.xin_shou_container2;
      RelativeLayout xinShouContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (xinShouContainer2 == null) {
        break missingId;
      }

      // Last check: once past it every local is non-null, so the constructor call below never
      // receives a null.
      id = R.id.xin_shou_container_blow;
      LinearLayout xinShouContainerBlow = ViewBindings.findChildViewById(rootView, id);
      if (xinShouContainerBlow == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. The root is cast to
      // LinearLayout again, which the earlier cast for pageContainer has already shown to succeed.
      return new ActivityLessonBinding((LinearLayout) rootView, challengeBtn,
          challengeModeSelectedIcon, exampleSentenceMaskBtn, imgHeadExpand, imgShare,
          lessonDescription, lessonImg, lessonImgContainer, lessonLevel, lessonName, lessonNotice1,
          lessonNotice2, lessonNoticeScrollview, lessonStepList, lessonTagList, lessonTitle,
          lessonToBtnContainer, lessonToHasRecord, lessonToRecord, lessonToRecover, lessonToRestart,
          lessonToShizhan, lessonToView, lessonType, pageContainer, practiceFreeBadge, talkExpand,
          talkTitlePortrait, talkVideoBgContainer, talkVideoContainer, talkVideoContainerBg,
          talkVideoContainerFront, text1, titleBack, titleClose, titleContainer, titleTitle,
          titleTitleContainer, titleTool, view1, vipIconContainer, xinShouClose, xinShouClose2,
          xinShouContainer, xinShouContainer2, xinShouContainerBlow);
    }
    // Example: if only lesson_level and title_tool are absent, the block breaks at lesson_level
    // first. The message names package:id/lesson_level, and title_tool appears only once
    // lesson_level is present.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so any caller catching that type also catches this layout
    // mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
