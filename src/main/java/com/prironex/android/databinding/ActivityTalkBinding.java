/*
 * Gives typed references to the views of the activity_talk layout, so callers do not have to look
 * them up one by one. inflate builds the view tree from R.layout.activity_talk and passes its root
 * to bind. bind looks up each required id under that root in a fixed order and hands the results
 * to the private constructor, which stores them in final fields. If any id is absent, bind throws
 * instead of returning a partly filled object. getRoot returns the same root that bind received,
 * and talkContainer refers to that same object.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.RecordView;
import com.prironex.android.utils.player.AIHumanView;
import com.prironex.android.view.RecordLongClickView;

/**
 * Instances come only from bind, because the constructor is private. Each field is assigned
 * exactly once, and after a successful bind none is null, since bind stops at the first lookup
 * that returns null.
 */
public final class ActivityTalkBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the view bind received, cast to
   * RelativeLayout, and it is the same object stored in talkContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.bottom, a different id from talk_bottom and bottom_btn. Each of those is
   * looked up and required on its own.
   */
  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final ConstraintLayout bottomBtn;

  @NonNull
  public final LinearLayout bottomReport;

  @NonNull
  public final LinearLayout bottomText;

  @NonNull
  public final LinearLayout bottomTime;

  @NonNull
  public final LinearLayout bottomTimeContainer1;

  /**
   * Declared as RecordView, so the view found under R.id.bottom_time_play must be a RecordView or
   * a subclass. Otherwise bind fails with ClassCastException rather than with the missing-view
   * error.
   */
  @NonNull
  public final RecordView bottomTimePlay;

  @NonNull
  public final HorizontalScrollView bottomTimeTool;

  @NonNull
  public final LinearLayout challengeModeTipsView;

  @NonNull
  public final LinearLayout chatTaskBtn;

  /**
   * The numbered ids chat_task_btn, chat_task_btn1 and chat_task_btn2 are three separate required
   * entries. A layout lacking any one of them makes bind fail even if the other two exist.
   */
  @NonNull
  public final LinearLayout chatTaskBtn1;

  @NonNull
  public final LinearLayout chatTaskBtn2;

  @NonNull
  public final TextView chatTaskTitle;

  @NonNull
  public final TextView chatTaskTitle1;

  @NonNull
  public final TextView chatTaskTitle2;

  @NonNull
  public final LinearLayout container1;

  /**
   * Like the chat task buttons, the plain and the 1 and 2 variants of exit_challenge_mode_btn are
   * independent ids, all required and all typed LinearLayout.
   */
  @NonNull
  public final LinearLayout exitChallengeModeBtn;

  @NonNull
  public final LinearLayout exitChallengeModeBtn1;

  @NonNull
  public final LinearLayout exitChallengeModeBtn2;

  @NonNull
  public final ImageView imgClickSpeak;

  /**
   * Bound from R.id.img_close, which is separate from R.id.title_close. Both must be present, and
   * each is checked at its own place in bind.
   */
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgGif;

  /**
   * Bound from R.id.img_hand_1. The ids img_hand_2 and img_hand_3 are looked up separately, and
   * all three must exist as ImageViews.
   */
  @NonNull
  public final ImageView imgHand1;

  @NonNull
  public final ImageView imgHand2;

  @NonNull
  public final ImageView imgHand3;

  @NonNull
  public final ImageView imgHeadExpand;

  @NonNull
  public final FrameLayout layoutHand;

  @NonNull
  public final LinearLayout layoutRecordHand;

  @NonNull
  public final LinearLayout layoutSpeakHand;

  /**
   * Typed as plain View, so any view class carrying R.id.line satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View line;

  /**
   * Its id resource is spelled recordLongClick in camel case, unlike most ids here. The found view
   * must be a RecordLongClickView or a subclass.
   */
  @NonNull
  public final RecordLongClickView recordLongClick;

  /**
   * Only the reference is held here. No adapter or layout manager is set, so the caller must
   * configure this RecyclerView before it can show any rows.
   */
  @NonNull
  public final RecyclerView recyclerviewMessages;

  @NonNull
  public final TextView speakTime;

  /**
   * Bound from R.id.speech as a RelativeLayout, while the similarly named speechTimeLimit and
   * speechTimeText are TextViews. Each field's type comes from its own declaration, not from a
   * shared prefix.
   */
  @NonNull
  public final RelativeLayout speech;

  @NonNull
  public final TextView speechTimeLimit;

  @NonNull
  public final TextView speechTimeText;

  @NonNull
  public final LinearLayout speekCancel;

  @NonNull
  public final ImageView speekCancelContinue;

  @NonNull
  public final RelativeLayout speekEnsure;

  @NonNull
  public final TextView speekEnsureTxt;

  @NonNull
  public final LinearLayout speekEnsureTxtContainer;

  @NonNull
  public final LinearLayout talkBottom;

  @NonNull
  public final RelativeLayout talkChange;

  @NonNull
  public final RelativeLayout talkChange1;

  @NonNull
  public final RelativeLayout talkChange2;

  @NonNull
  public final RelativeLayout talkChinese;

  @NonNull
  public final RelativeLayout talkChinese1;

  @NonNull
  public final RelativeLayout talkChinese2;

  /**
   * Not looked up by id. bind stores the root view itself here, so talkContainer and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout talkContainer;

  @NonNull
  public final ImageView talkContinueTalk;

  @NonNull
  public final ImageView talkExpand;

  @NonNull
  public final RelativeLayout talkHandPaper;

  @NonNull
  public final RelativeLayout talkHandPaper1;

  @NonNull
  public final RelativeLayout talkHandPaper2;

  @NonNull
  public final RelativeLayout talkInspire;

  @NonNull
  public final RelativeLayout talkInspire1;

  @NonNull
  public final RelativeLayout talkInspire2;

  @NonNull
  public final LinearLayout talkInspireImgCotnainer;

  @NonNull
  public final LinearLayout talkInspireImgCotnainer2;

  /**
   * Declared as plain View, like the other notice fields, so only presence is enforced for
   * R.id.talk_inspire_notice and its 1 and 2 variants.
   */
  @NonNull
  public final View talkInspireNotice;

  @NonNull
  public final View talkInspireNotice1;

  @NonNull
  public final View talkInspireNotice2;

  @NonNull
  public final ImageView talkKeyboard;

  /**
   * The view under R.id.talk_refresh must be an androidx SwipeRefreshLayout or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final SwipeRefreshLayout talkRefresh;

  @NonNull
  public final ImageView talkSetting;

  /**
   * Unlike talkSetting, which is an ImageView, talkSetting1 is a RelativeLayout; a numbered suffix
   * does not imply the same view class.
   */
  @NonNull
  public final RelativeLayout talkSetting1;

  @NonNull
  public final ImageView talkSettingImg;

  @NonNull
  public final ImageView talkSettingImg1;

  @NonNull
  public final LinearLayout talkSettingImgCotnainer1;

  @NonNull
  public final View talkSettingNotice;

  @NonNull
  public final View talkSettingNotice1;

  @NonNull
  public final ImageView talkShare;

  @NonNull
  public final ImageView talkShowChinese;

  @NonNull
  public final Button talkShowReport;

  /**
   * Holds the EditText itself, not its contents. Text typed by the user is read later through this
   * reference, not captured at bind time.
   */
  @NonNull
  public final EditText talkTextInput;

  @NonNull
  public final ImageView talkTextSend;

  @NonNull
  public final ImageView talkTitlePortrait;

  @NonNull
  public final ImageView talkToSpeech;

  @NonNull
  public final RelativeLayout talkVideoBgContainer;

  /**
   * Declared as AIHumanView, so R.id.talk_video_container must name a view of that class or a
   * subclass. A different class fails the cast in bind.
   */
  @NonNull
  public final AIHumanView talkVideoContainer;

  @NonNull
  public final ImageView talkVideoContainerBg;

  @NonNull
  public final ImageView talkVideoContainerFront;

  @NonNull
  public final LinearLayout targetContainer;

  @NonNull
  public final ConstraintLayout targetListContainer;

  /**
   * A second RecyclerView, separate from recyclerviewMessages. It is likewise bound without an
   * adapter, which the caller must supply.
   */
  @NonNull
  public final RecyclerView targetTextList;

  @NonNull
  public final TextView taskDescription;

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
  public final TextView tvClickSpeak;

  /**
   * Bound from R.id.vip_icon_container, the last id bind checks. It is reached only after every
   * earlier lookup has succeeded.
   */
  @NonNull
  public final ConstraintLayout vipIconContainer;

  /**
   * Only bind calls this, with each argument already checked for null. It stores the references
   * exactly as given and checks nothing itself. Many neighbouring parameters share a type, for
   * example chatTaskBtn, chatTaskBtn1 and chatTaskBtn2 are all LinearLayout, so a swapped argument
   * would still compile but bind the wrong view.
   */
  private ActivityTalkBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottom,
      @NonNull ConstraintLayout bottomBtn, @NonNull LinearLayout bottomReport,
      @NonNull LinearLayout bottomText, @NonNull LinearLayout bottomTime,
      @NonNull LinearLayout bottomTimeContainer1, @NonNull RecordView bottomTimePlay,
      @NonNull HorizontalScrollView bottomTimeTool,
      @NonNull LinearLayout challengeModeTipsView, @NonNull LinearLayout chatTaskBtn,
      @NonNull LinearLayout chatTaskBtn1, @NonNull LinearLayout chatTaskBtn2,
      @NonNull TextView chatTaskTitle, @NonNull TextView chatTaskTitle1,
      @NonNull TextView chatTaskTitle2, @NonNull LinearLayout container1,
      @NonNull LinearLayout exitChallengeModeBtn, @NonNull LinearLayout exitChallengeModeBtn1,
      @NonNull LinearLayout exitChallengeModeBtn2, @NonNull ImageView imgClickSpeak,
      @NonNull ImageView imgClose, @NonNull ImageView imgGif, @NonNull ImageView imgHand1,
      @NonNull ImageView imgHand2, @NonNull ImageView imgHand3, @NonNull ImageView imgHeadExpand,
      @NonNull FrameLayout layoutHand, @NonNull LinearLayout layoutRecordHand,
      @NonNull LinearLayout layoutSpeakHand, @NonNull View line,
      @NonNull RecordLongClickView recordLongClick, @NonNull RecyclerView recyclerviewMessages,
      @NonNull TextView speakTime, @NonNull RelativeLayout speech, @NonNull TextView speechTimeLimit,
      @NonNull TextView speechTimeText, @NonNull LinearLayout speekCancel,
      @NonNull ImageView speekCancelContinue, @NonNull RelativeLayout speekEnsure,
      @NonNull TextView speekEnsureTxt, @NonNull LinearLayout speekEnsureTxtContainer,
      @NonNull LinearLayout talkBottom, @NonNull RelativeLayout talkChange,
      @NonNull RelativeLayout talkChange1, @NonNull RelativeLayout talkChange2,
      @NonNull RelativeLayout talkChinese, @NonNull RelativeLayout talkChinese1,
      @NonNull RelativeLayout talkChinese2, @NonNull RelativeLayout talkContainer,
      @NonNull ImageView talkContinueTalk, @NonNull ImageView talkExpand,
      @NonNull RelativeLayout talkHandPaper, @NonNull RelativeLayout talkHandPaper1,
      @NonNull RelativeLayout talkHandPaper2, @NonNull RelativeLayout talkInspire,
      @NonNull RelativeLayout talkInspire1, @NonNull RelativeLayout talkInspire2,
      @NonNull LinearLayout talkInspireImgCotnainer, @NonNull LinearLayout talkInspireImgCotnainer2,
      @NonNull View talkInspireNotice, @NonNull View talkInspireNotice1,
      @NonNull View talkInspireNotice2, @NonNull ImageView talkKeyboard,
      @NonNull SwipeRefreshLayout talkRefresh, @NonNull ImageView talkSetting,
      @NonNull RelativeLayout talkSetting1, @NonNull ImageView talkSettingImg,
      @NonNull ImageView talkSettingImg1, @NonNull LinearLayout talkSettingImgCotnainer1,
      @NonNull View talkSettingNotice, @NonNull View talkSettingNotice1,
      @NonNull ImageView talkShare, @NonNull ImageView talkShowChinese,
      @NonNull Button talkShowReport, @NonNull EditText talkTextInput,
      @NonNull ImageView talkTextSend, @NonNull ImageView talkTitlePortrait,
      @NonNull ImageView talkToSpeech, @NonNull RelativeLayout talkVideoBgContainer,
      @NonNull AIHumanView talkVideoContainer, @NonNull ImageView talkVideoContainerBg,
      @NonNull ImageView talkVideoContainerFront, @NonNull LinearLayout targetContainer,
      @NonNull ConstraintLayout targetListContainer, @NonNull RecyclerView targetTextList,
      @NonNull TextView taskDescription, @NonNull RelativeLayout titleBack,
      @NonNull ImageView titleClose, @NonNull RelativeLayout titleContainer,
      @NonNull TextView titleTitle, @NonNull ConstraintLayout titleTitleContainer,
      @NonNull LinearLayout titleTool, @NonNull TextView tvClickSpeak,
      @NonNull ConstraintLayout vipIconContainer) {
    // rootView and talkContainer (assigned further down) receive the same object from bind, so
    // both fields refer to one root.
    this.rootView = rootView;
    this.bottom = bottom;
    this.bottomBtn = bottomBtn;
    this.bottomReport = bottomReport;
    this.bottomText = bottomText;
    this.bottomTime = bottomTime;
    this.bottomTimeContainer1 = bottomTimeContainer1;
    this.bottomTimePlay = bottomTimePlay;
    this.bottomTimeTool = bottomTimeTool;
    this.challengeModeTipsView = challengeModeTipsView;
    this.chatTaskBtn = chatTaskBtn;
    this.chatTaskBtn1 = chatTaskBtn1;
    this.chatTaskBtn2 = chatTaskBtn2;
    this.chatTaskTitle = chatTaskTitle;
    this.chatTaskTitle1 = chatTaskTitle1;
    this.chatTaskTitle2 = chatTaskTitle2;
    this.container1 = container1;
    this.exitChallengeModeBtn = exitChallengeModeBtn;
    this.exitChallengeModeBtn1 = exitChallengeModeBtn1;
    this.exitChallengeModeBtn2 = exitChallengeModeBtn2;
    this.imgClickSpeak = imgClickSpeak;
    this.imgClose = imgClose;
    this.imgGif = imgGif;
    this.imgHand1 = imgHand1;
    this.imgHand2 = imgHand2;
    this.imgHand3 = imgHand3;
    this.imgHeadExpand = imgHeadExpand;
    this.layoutHand = layoutHand;
    this.layoutRecordHand = layoutRecordHand;
    this.layoutSpeakHand = layoutSpeakHand;
    this.line = line;
    this.recordLongClick = recordLongClick;
    this.recyclerviewMessages = recyclerviewMessages;
    this.speakTime = speakTime;
    this.speech = speech;
    this.speechTimeLimit = speechTimeLimit;
    this.speechTimeText = speechTimeText;
    this.speekCancel = speekCancel;
    this.speekCancelContinue = speekCancelContinue;
    this.speekEnsure = speekEnsure;
    this.speekEnsureTxt = speekEnsureTxt;
    this.speekEnsureTxtContainer = speekEnsureTxtContainer;
    this.talkBottom = talkBottom;
    this.talkChange = talkChange;
    this.talkChange1 = talkChange1;
    this.talkChange2 = talkChange2;
    this.talkChinese = talkChinese;
    this.talkChinese1 = talkChinese1;
    this.talkChinese2 = talkChinese2;
    this.talkContainer = talkContainer;
    this.talkContinueTalk = talkContinueTalk;
    this.talkExpand = talkExpand;
    this.talkHandPaper = talkHandPaper;
    this.talkHandPaper1 = talkHandPaper1;
    this.talkHandPaper2 = talkHandPaper2;
    this.talkInspire = talkInspire;
    this.talkInspire1 = talkInspire1;
    this.talkInspire2 = talkInspire2;
    this.talkInspireImgCotnainer = talkInspireImgCotnainer;
    this.talkInspireImgCotnainer2 = talkInspireImgCotnainer2;
    this.talkInspireNotice = talkInspireNotice;
    this.talkInspireNotice1 = talkInspireNotice1;
    this.talkInspireNotice2 = talkInspireNotice2;
    this.talkKeyboard = talkKeyboard;
    this.talkRefresh = talkRefresh;
    this.talkSetting = talkSetting;
    this.talkSetting1 = talkSetting1;
    this.talkSettingImg = talkSettingImg;
    this.talkSettingImg1 = talkSettingImg1;
    this.talkSettingImgCotnainer1 = talkSettingImgCotnainer1;
    this.talkSettingNotice = talkSettingNotice;
    this.talkSettingNotice1 = talkSettingNotice1;
    this.talkShare = talkShare;
    this.talkShowChinese = talkShowChinese;
    this.talkShowReport = talkShowReport;
    this.talkTextInput = talkTextInput;
    this.talkTextSend = talkTextSend;
    this.talkTitlePortrait = talkTitlePortrait;
    this.talkToSpeech = talkToSpeech;
    this.talkVideoBgContainer = talkVideoBgContainer;
    this.talkVideoContainer = talkVideoContainer;
    this.talkVideoContainerBg = talkVideoContainerBg;
    this.talkVideoContainerFront = talkVideoContainerFront;
    this.targetContainer = targetContainer;
    this.targetListContainer = targetListContainer;
    this.targetTextList = targetTextList;
    this.taskDescription = taskDescription;
    this.titleBack = titleBack;
    this.titleClose = titleClose;
    this.titleContainer = titleContainer;
    this.titleTitle = titleTitle;
    this.titleTitleContainer = titleTitleContainer;
    this.titleTool = titleTool;
    this.tvClickSpeak = tvClickSpeak;
    this.vipIconContainer = vipIconContainer;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers can use
   * RelativeLayout methods without casting. The view returned is the one inflated or passed to
   * bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and with attaching off. The inflater then has no parent against which
   * to resolve the root's layout parameters, and the caller must place the returned root in a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because with true the code calls
   * parent.addView on it.
   */
  @NonNull
  public static ActivityTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching. With true,
    // LayoutInflater.inflate would return the parent rather than the layout's own root, and bind
    // needs the root. Passing parent still lets the inflater build layout parameters that fit it.
    View root = inflater.inflate(R.layout.activity_talk, parent, false);
    // The root is added to parent before bind runs, so if bind then throws for a missing id, the
    // root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and checks happen in bind; inflate adds none of its own.
    return bind(root);
  }

  /**
   * Works on any root that is a RelativeLayout and whose descendants carry every listed id,
   * whether or not inflate produced it. Each lookup goes through ViewBindings.findChildViewById.
   * Its generic result is cast to the local variable's type at assignment, so a view of the wrong
   * class fails there with ClassCastException and stops bind before later ids are checked.
   */
  @NonNull
  public static ActivityTalkBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup attempt, which is what makes the error
    // message after the block name the right view.
    int id;
    // Each lookup leaves the block on a missing view so the last id can be reported below.
    missingId: {
      id = R.id.bottom;
      // findChildViewById returns null both when no descendant has the id and when rootView is not
      // a ViewGroup. A root with no children therefore fails on this first lookup.
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // Trace: with bottom present but bottom_btn absent, id becomes R.id.bottom_btn, the lookup
      // returns null, the break leaves the block, and the exception names bottom_btn.
      id = R.id.bottom_btn;
      ConstraintLayout bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.bottom_report;
      LinearLayout bottomReport = ViewBindings.findChildViewById(rootView, id);
      if (bottomReport == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      LinearLayout bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.bottom_time;
      LinearLayout bottomTime = ViewBindings.findChildViewById(rootView, id);
      if (bottomTime == null) {
        break missingId;
      }

      id = R.id.bottom_time_container1;
      LinearLayout bottomTimeContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomTimeContainer1 == null) {
        break missingId;
      }

      // If R.id.bottom_time_play sits on a view that is not a RecordView, the implicit cast on
      // this assignment throws ClassCastException, and the remaining lookups never run.
      id = R.id.bottom_time_play;
      RecordView bottomTimePlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomTimePlay == null) {
        break missingId;
      }

      id = R.id.bottom_time_tool;
      HorizontalScrollView bottomTimeTool = ViewBindings.findChildViewById(rootView, id);
      if (bottomTimeTool == null) {
        break missingId;
      }

      id = R.id.challenge_mode_tips_view;
      LinearLayout challengeModeTipsView = ViewBindings.findChildViewById(rootView, id);
      if (challengeModeTipsView == null) {
        break missingId;
      }

      id = R.id.chat_task_btn;
      LinearLayout chatTaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatTaskBtn == null) {
        break missingId;
      }

      // A layout that has chat_task_btn but not chat_task_btn1 passes the previous check and fails
      // here, so the message names chat_task_btn1.
      id = R.id.chat_task_btn1;
      LinearLayout chatTaskBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (chatTaskBtn1 == null) {
        break missingId;
      }

      id = R.id.chat_task_btn2;
      LinearLayout chatTaskBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (chatTaskBtn2 == null) {
        break missingId;
      }

      id = R.id.chat_task_title;
      TextView chatTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTaskTitle == null) {
        break missingId;
      }

      id = R.id.chat_task_title1;
      TextView chatTaskTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (chatTaskTitle1 == null) {
        break missingId;
      }

      id = R.id.chat_task_title2;
      TextView chatTaskTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (chatTaskTitle2 == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.exit_challenge_mode_btn;
      LinearLayout exitChallengeModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitChallengeModeBtn == null) {
        break missingId;
      }

      id = R.id.exit_challenge_mode_btn1;
      LinearLayout exitChallengeModeBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (exitChallengeModeBtn1 == null) {
        break missingId;
      }

      id = R.id.exit_challenge_mode_btn2;
      LinearLayout exitChallengeModeBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (exitChallengeModeBtn2 == null) {
        break missingId;
      }

      id = R.id.img_click_speak;
      ImageView imgClickSpeak = ViewBindings.findChildViewById(rootView, id);
      if (imgClickSpeak == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_gif;
      ImageView imgGif = ViewBindings.findChildViewById(rootView, id);
      if (imgGif == null) {
        break missingId;
      }

      // The three hand images are checked in order 1, 2, 3. If both img_hand_2 and img_hand_3 are
      // missing, only img_hand_2 is reported, because the block ends at the first null.
      id = R.id.img_hand_1;
      ImageView imgHand1 = ViewBindings.findChildViewById(rootView, id);
      if (imgHand1 == null) {
        break missingId;
      }

      id = R.id.img_hand_2;
      ImageView imgHand2 = ViewBindings.findChildViewById(rootView, id);
      if (imgHand2 == null) {
        break missingId;
      }

      id = R.id.img_hand_3;
      ImageView imgHand3 = ViewBindings.findChildViewById(rootView, id);
      if (imgHand3 == null) {
        break missingId;
      }

      id = R.id.img_head_expand;
      ImageView imgHeadExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadExpand == null) {
        break missingId;
      }

      id = R.id.layout_hand;
      FrameLayout layoutHand = ViewBindings.findChildViewById(rootView, id);
      if (layoutHand == null) {
        break missingId;
      }

      id = R.id.layout_record_hand;
      LinearLayout layoutRecordHand = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordHand == null) {
        break missingId;
      }

      id = R.id.layout_speak_hand;
      LinearLayout layoutSpeakHand = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeakHand == null) {
        break missingId;
      }

      // Typed as View, so this check can fail only on absence, never on a class mismatch.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The lookup uses the camel-case constant R.id.recordLongClick, and the result must be a
      // RecordLongClickView.
      id = R.id.recordLongClick;
      RecordLongClickView recordLongClick = ViewBindings.findChildViewById(rootView, id);
      if (recordLongClick == null) {
        break missingId;
      }

      id = R.id.recyclerview_messages;
      RecyclerView recyclerviewMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMessages == null) {
        break missingId;
      }

      id = R.id.speak_time;
      TextView speakTime = ViewBindings.findChildViewById(rootView, id);
      if (speakTime == null) {
        break missingId;
      }

      // Returns a RelativeLayout, while the next two lookups with similar ids return TextViews.
      // Each cast follows the local declaration.
      id = R.id.speech;
      RelativeLayout speech = ViewBindings.findChildViewById(rootView, id);
      if (speech == null) {
        break missingId;
      }

      id = R.id.speech_time_limit;
      TextView speechTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (speechTimeLimit == null) {
        break missingId;
      }

      id = R.id.speech_time_text;
      TextView speechTimeText = ViewBindings.findChildViewById(rootView, id);
      if (speechTimeText == null) {
        break missingId;
      }

      id = R.id.speek_cancel;
      LinearLayout speekCancel = ViewBindings.findChildViewById(rootView, id);
      if (speekCancel == null) {
        break missingId;
      }

      id = R.id.speek_cancel_continue;
      ImageView speekCancelContinue = ViewBindings.findChildViewById(rootView, id);
      if (speekCancelContinue == null) {
        break missingId;
      }

      id = R.id.speek_ensure;
      RelativeLayout speekEnsure = ViewBindings.findChildViewById(rootView, id);
      if (speekEnsure == null) {
        break missingId;
      }

      id = R.id.speek_ensure_txt;
      TextView speekEnsureTxt = ViewBindings.findChildViewById(rootView, id);
      if (speekEnsureTxt == null) {
        break missingId;
      }

      id = R.id.speek_ensure_txt_container;
      LinearLayout speekEnsureTxtContainer = ViewBindings.findChildViewById(rootView, id);
      if (speekEnsureTxtContainer == null) {
        break missingId;
      }

      id = R.id.talk_bottom;
      LinearLayout talkBottom = ViewBindings.findChildViewById(rootView, id);
      if (talkBottom == null) {
        break missingId;
      }

      id = R.id.talk_change;
      RelativeLayout talkChange = ViewBindings.findChildViewById(rootView, id);
      if (talkChange == null) {
        break missingId;
      }

      id = R.id.talk_change1;
      RelativeLayout talkChange1 = ViewBindings.findChildViewById(rootView, id);
      if (talkChange1 == null) {
        break missingId;
      }

      id = R.id.talk_change2;
      RelativeLayout talkChange2 = ViewBindings.findChildViewById(rootView, id);
      if (talkChange2 == null) {
        break missingId;
      }

      id = R.id.talk_chinese;
      RelativeLayout talkChinese = ViewBindings.findChildViewById(rootView, id);
      if (talkChinese == null) {
        break missingId;
      }

      id = R.id.talk_chinese1;
      RelativeLayout talkChinese1 = ViewBindings.findChildViewById(rootView, id);
      if (talkChinese1 == null) {
        break missingId;
      }

      id = R.id.talk_chinese2;
      RelativeLayout talkChinese2 = ViewBindings.findChildViewById(rootView, id);
      if (talkChinese2 == null) {
        break missingId;
      }

      // Not found by id, because findChildViewById does not test the root itself; the root is used
      // directly. The cast throws ClassCastException if rootView is not a RelativeLayout. It runs
      // only after every earlier lookup has succeeded, so a root of the wrong class that also
      // lacks, say, talk_change is reported as missing talk_change.
      RelativeLayout talkContainer = (RelativeLayout) rootView;

      // id still held R.id.talk_chinese2 from the step before the root cast. That causes no harm,
      // because no break can happen between those two steps.
      id = R.id.talk_continue_talk;
      ImageView talkContinueTalk = ViewBindings.findChildViewById(rootView, id);
      if (talkContinueTalk == null) {
        break missingId;
      }

      id = R.id.talk_expand;
      ImageView talkExpand = ViewBindings.findChildViewById(rootView, id);
      if (talkExpand == null) {
        break missingId;
      }

      id = R.id.talk_hand_paper;
      RelativeLayout talkHandPaper = ViewBindings.findChildViewById(rootView, id);
      if (talkHandPaper == null) {
        break missingId;
      }

      id = R.id.talk_hand_paper1;
      RelativeLayout talkHandPaper1 = ViewBindings.findChildViewById(rootView, id);
      if (talkHandPaper1 == null) {
        break missingId;
      }

      id = R.id.talk_hand_paper2;
      RelativeLayout talkHandPaper2 = ViewBindings.findChildViewById(rootView, id);
      if (talkHandPaper2 == null) {
        break missingId;
      }

      id = R.id.talk_inspire;
      RelativeLayout talkInspire = ViewBindings.findChildViewById(rootView, id);
      if (talkInspire == null) {
        break missingId;
      }

      id = R.id.talk_inspire1;
      RelativeLayout talkInspire1 = ViewBindings.findChildViewById(rootView, id);
      if (talkInspire1 == null) {
        break missingId;
      }

      id = R.id.talk_inspire2;
      RelativeLayout talkInspire2 = ViewBindings.findChildViewById(rootView, id);
      if (talkInspire2 == null) {
        break missingId;
      }

      id = R.id.talk_inspire_img_cotnainer;
      LinearLayout talkInspireImgCotnainer = ViewBindings.findChildViewById(rootView, id);
      if (talkInspireImgCotnainer == null) {
        break missingId;
      }

      id = R.id.talk_inspire_img_cotnainer2;
      LinearLayout talkInspireImgCotnainer2 = ViewBindings.findChildViewById(rootView, id);
      if (talkInspireImgCotnainer2 == null) {
        break missingId;
      }

      id = R.id.talk_inspire_notice;
      View talkInspireNotice = ViewBindings.findChildViewById(rootView, id);
      if (talkInspireNotice == null) {
        break missingId;
      }

      id = R.id.talk_inspire_notice1;
      View talkInspireNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (talkInspireNotice1 == null) {
        break missingId;
      }

      id = R.id.talk_inspire_notice2;
      View talkInspireNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (talkInspireNotice2 == null) {
        break missingId;
      }

      id = R.id.talk_keyboard;
      ImageView talkKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (talkKeyboard == null) {
        break missingId;
      }

      // The found view must be a SwipeRefreshLayout or a subclass, or the assignment throws
      // ClassCastException before later ids are checked.
      id = R.id.talk_refresh;
      SwipeRefreshLayout talkRefresh = ViewBindings.findChildViewById(rootView, id);
      if (talkRefresh == null) {
        break missingId;
      }

      id = R.id.talk_setting;
      ImageView talkSetting = ViewBindings.findChildViewById(rootView, id);
      if (talkSetting == null) {
        break missingId;
      }

      // This lookup expects a RelativeLayout, while R.id.talk_setting just above expects an
      // ImageView. Moving a view between these ids without matching its class fails the cast.
      id = R.id.talk_setting1;
      RelativeLayout talkSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (talkSetting1 == null) {
        break missingId;
      }

      id = R.id.talk_setting_img;
      ImageView talkSettingImg = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingImg == null) {
        break missingId;
      }

      id = R.id.talk_setting_img1;
      ImageView talkSettingImg1 = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingImg1 == null) {
        break missingId;
      }

      id = R.id.talk_setting_img_cotnainer1;
      LinearLayout talkSettingImgCotnainer1 = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingImgCotnainer1 == null) {
        break missingId;
      }

      id = R.id.talk_setting_notice;
      View talkSettingNotice = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingNotice == null) {
        break missingId;
      }

      id = R.id.talk_setting_notice1;
      View talkSettingNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingNotice1 == null) {
        break missingId;
      }

      id = R.id.talk_share;
      ImageView talkShare = ViewBindings.findChildViewById(rootView, id);
      if (talkShare == null) {
        break missingId;
      }

      id = R.id.talk_show_chinese;
      ImageView talkShowChinese = ViewBindings.findChildViewById(rootView, id);
      if (talkShowChinese == null) {
        break missingId;
      }

      id = R.id.talk_show_report;
      Button talkShowReport = ViewBindings.findChildViewById(rootView, id);
      if (talkShowReport == null) {
        break missingId;
      }

      // Binds the EditText only. Its text is read later through this reference, not copied here.
      id = R.id.talk_text_input;
      EditText talkTextInput = ViewBindings.findChildViewById(rootView, id);
      if (talkTextInput == null) {
        break missingId;
      }

      id = R.id.talk_text_send;
      ImageView talkTextSend = ViewBindings.findChildViewById(rootView, id);
      if (talkTextSend == null) {
        break missingId;
      }

      id = R.id.talk_title_portrait;
      ImageView talkTitlePortrait = ViewBindings.findChildViewById(rootView, id);
      if (talkTitlePortrait == null) {
        break missingId;
      }

      id = R.id.talk_to_speech;
      ImageView talkToSpeech = ViewBindings.findChildViewById(rootView, id);
      if (talkToSpeech == null) {
        break missingId;
      }

      id = R.id.talk_video_bg_container;
      RelativeLayout talkVideoBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (talkVideoBgContainer == null) {
        break missingId;
      }

      // The found view must be an AIHumanView or a subclass. A layout that puts a plain view under
      // R.id.talk_video_container fails here with ClassCastException.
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

      id = R.id.target_container;
      LinearLayout targetContainer = ViewBindings.findChildViewById(rootView, id);
      if (targetContainer == null) {
        break missingId;
      }

      id = R.id.target_list_container;
      ConstraintLayout targetListContainer = ViewBindings.findChildViewById(rootView, id);
      if (targetListContainer == null) {
        break missingId;
      }

      id = R.id.target_text_list;
      RecyclerView targetTextList = ViewBindings.findChildViewById(rootView, id);
      if (targetTextList == null) {
        break missingId;
      }

      id = R.id.task_description;
      TextView taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // Checked separately from R.id.img_close, looked up earlier. Both close images are required.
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

      id = R.id.tv_click_speak;
      TextView tvClickSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSpeak == null) {
        break missingId;
      }

      // Final lookup. Reaching the return below means every id above resolved to a non-null view
      // of its declared type.
      id = R.id.vip_icon_container;
      ConstraintLayout vipIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipIconContainer == null) {
        break missingId;
      }

      // Passes the root twice, first as rootView and later as talkContainer. Arguments are
      // positional, so their order must match the constructor's parameter list exactly.
      return new ActivityTalkBinding((RelativeLayout) rootView, bottom, bottomBtn, bottomReport,
          bottomText, bottomTime, bottomTimeContainer1, bottomTimePlay, bottomTimeTool,
          challengeModeTipsView, chatTaskBtn, chatTaskBtn1, chatTaskBtn2, chatTaskTitle,
          chatTaskTitle1, chatTaskTitle2, container1, exitChallengeModeBtn, exitChallengeModeBtn1,
          exitChallengeModeBtn2, imgClickSpeak, imgClose, imgGif, imgHand1, imgHand2, imgHand3,
          imgHeadExpand, layoutHand, layoutRecordHand, layoutSpeakHand, line, recordLongClick,
          recyclerviewMessages, speakTime, speech, speechTimeLimit, speechTimeText, speekCancel,
          speekCancelContinue, speekEnsure, speekEnsureTxt, speekEnsureTxtContainer, talkBottom,
          talkChange, talkChange1, talkChange2, talkChinese, talkChinese1, talkChinese2,
          talkContainer, talkContinueTalk, talkExpand, talkHandPaper, talkHandPaper1,
          talkHandPaper2, talkInspire, talkInspire1, talkInspire2, talkInspireImgCotnainer,
          talkInspireImgCotnainer2, talkInspireNotice, talkInspireNotice1, talkInspireNotice2,
          talkKeyboard, talkRefresh, talkSetting, talkSetting1, talkSettingImg, talkSettingImg1,
          talkSettingImgCotnainer1, talkSettingNotice, talkSettingNotice1, talkShare,
          talkShowChinese, talkShowReport, talkTextInput, talkTextSend, talkTitlePortrait,
          talkToSpeech, talkVideoBgContainer, talkVideoContainer, talkVideoContainerBg,
          talkVideoContainerFront, targetContainer, targetListContainer, targetTextList,
          taskDescription, titleBack, titleClose, titleContainer, titleTitle, titleTitleContainer,
          titleTool, tvClickSpeak, vipIconContainer);
    }
    // Reached only through a break, so id is the first required id that was absent.
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.prironex.android:id/bottom" when the first lookup fails.
    String resourceName = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers are not forced to catch it. The message
    // joins the fixed prefix with resourceName; for example, a missing talk_keyboard gives
    // "Missing required view with ID: com.prironex.android:id/talk_keyboard".
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
