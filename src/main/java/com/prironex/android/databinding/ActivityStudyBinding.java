/*
 * Keeps typed references to the views of the activity_study layout so callers can reach them
 * without repeated lookups. Either inflate method builds the view tree from
 * R.layout.activity_study and hands its root to bind. bind fetches each child view by ID in a
 * fixed order and passes them, with the root, to the private constructor. The root must be a
 * RelativeLayout; it is returned by getRoot and also stored as pageContainer. If a child ID is
 * absent, bind stops at that ID and throws a NullPointerException naming its resource, so no
 * instance is built with a null view.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.TvRecyclerView;
import com.prironex.android.utils.player.AIHumanView;
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.view.VipPriceTextView;

public final class ActivityStudyBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind sets it to the same object it
   * stores in pageContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aiHumanWithBubbleContainer;

  @NonNull
  public final TextView btnVip;

  @NonNull
  public final View circleIcon;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgHeadExpand;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ConstraintLayout layoutVip;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is the same object
   * as rootView.
   */
  @NonNull
  public final RelativeLayout pageContainer;

  @NonNull
  public final ImageButton playRateButton;

  @NonNull
  public final FrameLayout playRateContainer;

  @NonNull
  public final TextView playRateText;

  /**
   * Declared as the app's TvRecyclerView, so the view under study_list must be that class or a
   * subclass, or the lookup in bind fails with a cast error.
   */
  @NonNull
  public final TvRecyclerView studyList;

  @NonNull
  public final LinearLayout studyNotice;

  @NonNull
  public final TextView studyNoticeHeaderTitle;

  @NonNull
  public final AttributedTextView studyNoticeText;

  @NonNull
  public final ImageView talkExpand;

  @NonNull
  public final ImageView talkSetting;

  @NonNull
  public final View talkSettingNotice;

  @NonNull
  public final ImageView talkTitlePortrait;

  @NonNull
  public final RelativeLayout talkVideoBgContainer;

  /**
   * Declared as AIHumanView, so the layout must declare that class or a subclass at
   * talk_video_container for bind to succeed.
   */
  @NonNull
  public final AIHumanView talkVideoContainer;

  @NonNull
  public final ImageView talkVideoContainerBg;

  @NonNull
  public final ImageView talkVideoContainerFront;

  @NonNull
  public final LinearLayout targetContainer1;

  @NonNull
  public final LinearLayout targetContainer2;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView taskBtn;

  @NonNull
  public final HorizontalScrollView taskContainer;

  @NonNull
  public final TextView taskDescription;

  @NonNull
  public final LinearLayout taskDescriptionContainer;

  @NonNull
  public final TextView taskFinishCount;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final TextView taskTotalCount;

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
  public final VipPriceTextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout vipIconContainer;

  private ActivityStudyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aiHumanWithBubbleContainer, @NonNull TextView btnVip,
      @NonNull View circleIcon, @NonNull ImageView img, @NonNull ImageView imgHeadExpand,
      @NonNull ImageView imgShare, @NonNull ConstraintLayout layoutVip,
      @NonNull RelativeLayout pageContainer, @NonNull ImageButton playRateButton,
      @NonNull FrameLayout playRateContainer, @NonNull TextView playRateText,
      @NonNull TvRecyclerView studyList, @NonNull LinearLayout studyNotice,
      @NonNull TextView studyNoticeHeaderTitle, @NonNull AttributedTextView studyNoticeText,
      @NonNull ImageView talkExpand, @NonNull ImageView talkSetting,
      @NonNull View talkSettingNotice, @NonNull ImageView talkTitlePortrait,
      @NonNull RelativeLayout talkVideoBgContainer, @NonNull AIHumanView talkVideoContainer,
      @NonNull ImageView talkVideoContainerBg, @NonNull ImageView talkVideoContainerFront,
      @NonNull LinearLayout targetContainer1, @NonNull LinearLayout targetContainer2,
      @NonNull TextView targetText, @NonNull TextView taskBtn,
      @NonNull HorizontalScrollView taskContainer, @NonNull TextView taskDescription,
      @NonNull LinearLayout taskDescriptionContainer, @NonNull TextView taskFinishCount,
      @NonNull RecyclerView taskList, @NonNull TextView taskTotalCount,
      @NonNull RelativeLayout titleBack, @NonNull ImageView titleClose,
      @NonNull RelativeLayout titleContainer, @NonNull TextView titleTitle,
      @NonNull ConstraintLayout titleTitleContainer, @NonNull LinearLayout titleTool,
      @NonNull VipPriceTextView tvPrice, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout vipIconContainer) {
    // Assignment order here has no effect, but the parameter order must match the argument order
    // in bind's return statement; many neighbouring parameters share a type, so a swap would still
    // compile and wire the wrong view.
    this.rootView = rootView;
    this.aiHumanWithBubbleContainer = aiHumanWithBubbleContainer;
    this.btnVip = btnVip;
    this.circleIcon = circleIcon;
    this.img = img;
    this.imgHeadExpand = imgHeadExpand;
    this.imgShare = imgShare;
    this.layoutVip = layoutVip;
    this.pageContainer = pageContainer;
    this.playRateButton = playRateButton;
    this.playRateContainer = playRateContainer;
    this.playRateText = playRateText;
    this.studyList = studyList;
    this.studyNotice = studyNotice;
    this.studyNoticeHeaderTitle = studyNoticeHeaderTitle;
    this.studyNoticeText = studyNoticeText;
    this.talkExpand = talkExpand;
    this.talkSetting = talkSetting;
    this.talkSettingNotice = talkSettingNotice;
    this.talkTitlePortrait = talkTitlePortrait;
    this.talkVideoBgContainer = talkVideoBgContainer;
    this.talkVideoContainer = talkVideoContainer;
    this.talkVideoContainerBg = talkVideoContainerBg;
    this.talkVideoContainerFront = talkVideoContainerFront;
    this.targetContainer1 = targetContainer1;
    this.targetContainer2 = targetContainer2;
    this.targetText = targetText;
    this.taskBtn = taskBtn;
    this.taskContainer = taskContainer;
    this.taskDescription = taskDescription;
    this.taskDescriptionContainer = taskDescriptionContainer;
    this.taskFinishCount = taskFinishCount;
    this.taskList = taskList;
    this.taskTotalCount = taskTotalCount;
    this.titleBack = titleBack;
    this.titleClose = titleClose;
    this.titleContainer = titleContainer;
    this.titleTitle = titleTitle;
    this.titleTitleContainer = titleTitleContainer;
    this.titleTool = titleTool;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.vipIconContainer = vipIconContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root passed to bind, so callers can hand it to setContentView or add it to
    // a parent.
    return rootView;
  }

  @NonNull
  public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no parent to build params
    // from, and the returned view is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // parent; parent is still used to build the root's layout params, and the addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.activity_study, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; with a null parent this call
      // throws a NullPointerException before any binding is made.
      parent.addView(root);
    }
    // Binding happens after attaching, so if an ID is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Collects each child view under rootView by ID, checks none is missing, and builds the binding;
   * on the first missing ID it throws instead of returning.
   */
  @NonNull
  public static ActivityStudyBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its ID for the error message below.
    int id;
    // Each lookup sets id first and, on a null result, leaves this labeled block with break; the
    // return at its end is reached only when every lookup succeeded, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.ai_human_with_bubble_container;
      // findChildViewById searches below rootView and its result is cast to the declared type, so
      // a view of the wrong class under this ID throws ClassCastException here instead of reaching
      // the missing-ID message.
      LinearLayout aiHumanWithBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiHumanWithBubbleContainer == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      TextView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.circle_icon;
      View circleIcon = ViewBindings.findChildViewById(rootView, id);
      if (circleIcon == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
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

      id = R.id.layout_vip;
      ConstraintLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up because findChildViewById only searches
      // below the root; if the layout's root is not a RelativeLayout this throws
      // ClassCastException, after the earlier lookups have already run.
      RelativeLayout pageContainer = (RelativeLayout) rootView;

      id = R.id.play_rate_button;
      ImageButton playRateButton = ViewBindings.findChildViewById(rootView, id);
      if (playRateButton == null) {
        break missingId;
      }

      id = R.id.play_rate_container;
      FrameLayout playRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (playRateContainer == null) {
        break missingId;
      }

      id = R.id.play_rate_text;
      TextView playRateText = ViewBindings.findChildViewById(rootView, id);
      if (playRateText == null) {
        break missingId;
      }

      // Assigned to a TvRecyclerView variable, so the cast to that class happens on this call, not
      // later.
      id = R.id.study_list;
      TvRecyclerView studyList = ViewBindings.findChildViewById(rootView, id);
      if (studyList == null) {
        break missingId;
      }

      id = R.id.study_notice;
      LinearLayout studyNotice = ViewBindings.findChildViewById(rootView, id);
      if (studyNotice == null) {
        break missingId;
      }

      id = R.id.study_notice_header_title;
      TextView studyNoticeHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (studyNoticeHeaderTitle == null) {
        break missingId;
      }

      id = R.id.study_notice_text;
      AttributedTextView studyNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (studyNoticeText == null) {
        break missingId;
      }

      id = R.id.talk_expand;
      ImageView talkExpand = ViewBindings.findChildViewById(rootView, id);
      if (talkExpand == null) {
        break missingId;
      }

      id = R.id.talk_setting;
      ImageView talkSetting = ViewBindings.findChildViewById(rootView, id);
      if (talkSetting == null) {
        break missingId;
      }

      id = R.id.talk_setting_notice;
      View talkSettingNotice = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingNotice == null) {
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

      // Same pattern as the other lookups; a plain View under this ID fails the cast to
      // AIHumanView rather than taking the null path.
      id = R.id.talk_video_container;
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

      id = R.id.target_container1;
      LinearLayout targetContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (targetContainer1 == null) {
        break missingId;
      }

      id = R.id.target_container2;
      LinearLayout targetContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (targetContainer2 == null) {
        break missingId;
      }

      id = R.id.target_text;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      id = R.id.task_btn;
      TextView taskBtn = ViewBindings.findChildViewById(rootView, id);
      if (taskBtn == null) {
        break missingId;
      }

      id = R.id.task_container;
      HorizontalScrollView taskContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskContainer == null) {
        break missingId;
      }

      id = R.id.task_description;
      TextView taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      id = R.id.task_description_container;
      LinearLayout taskDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.task_finish_count;
      TextView taskFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (taskFinishCount == null) {
        break missingId;
      }

      // taskList is a plain RecyclerView, unlike studyList, so any RecyclerView subclass in the
      // layout satisfies this lookup.
      id = R.id.task_list;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.task_total_count;
      TextView taskTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (taskTotalCount == null) {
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

      id = R.id.tv_price;
      VipPriceTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; once it passes, id is no longer read, since the block returns.
      id = R.id.vip_icon_container;
      ConstraintLayout vipIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipIconContainer == null) {
        break missingId;
      }

      // Both the rootView and pageContainer parameters receive the root, so getRoot() and
      // pageContainer are the same reference.
      return new ActivityStudyBinding((RelativeLayout) rootView, aiHumanWithBubbleContainer, btnVip,
          circleIcon, img, imgHeadExpand, imgShare, layoutVip, pageContainer, playRateButton,
          playRateContainer, playRateText, studyList, studyNotice, studyNoticeHeaderTitle,
          studyNoticeText, talkExpand, talkSetting, talkSettingNotice, talkTitlePortrait,
          talkVideoBgContainer, talkVideoContainer, talkVideoContainerBg, talkVideoContainerFront,
          targetContainer1, targetContainer2, targetText, taskBtn, taskContainer, taskDescription,
          taskDescriptionContainer, taskFinishCount, taskList, taskTotalCount, titleBack,
          titleClose, titleContainer, titleTitle, titleTitleContainer, titleTool, tvPrice, tvTitle,
          vipIconContainer);
    }
    // Reached only through break, with id holding the first missing ID in lookup order: if both
    // img and tv_price were absent, the message names img because it is checked first.
    // getResourceName gives a package:type/entry string, for example com.prironex.android:id/img.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is an unchecked NullPointerException, so inflate and bind need no throws clause;
    // its message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
