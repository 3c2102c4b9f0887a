/*
 * Binds the views of the activity_talk_setting layout to typed final fields, so callers reach each
 * child without doing their own lookups. A caller either uses one of the two inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up every
 * id under the root in a fixed order. It stops at the first id that is absent and throws with that
 * id's resource name; only when all are present does it hand every view to the private
 * constructor. The root must be a LinearLayout, because bind casts it to that type before storing
 * it for getRoot.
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
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

/**
 * Instances come only from bind, because the constructor is private, so every field is set once to
 * a view that was actually found under the root.
 */
public final class ActivityTalkSettingBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to LinearLayout. getRoot returns it, and it is the only
   * field kept private.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accentImg;

  @NonNull
  public final ImageView accentImg1;

  @NonNull
  public final LinearLayout guidanceStep2Container;

  @NonNull
  public final LinearLayout guidanceStep3Container;

  @NonNull
  public final ImageView imgPronunciation;

  @NonNull
  public final RelativeLayout layoutLevel;

  /**
   * Holds only the view reference: nothing here sets an adapter or layout manager, and a
   * RecyclerView shows no items until the owning screen supplies both.
   */
  @NonNull
  public final RecyclerView makePlanList;

  @NonNull
  public final ImageView popupTitleClose;

  /**
   * bind assigns the view found under scroll_view to this type, so the layout must use
   * NestedScrollView or a subclass there. Any other class makes bind throw a ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView talkAccentTxt;

  @NonNull
  public final TextView talkDifficultyTxt;

  /**
   * Typed as ConstraintLayout, so the view under talk_pronunciation_style must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout talkPronunciationStyle;

  @NonNull
  public final RelativeLayout talkScoreEffect;

  /**
   * The switch fields use the XUI library's SwitchButton, so each view under these ids must be
   * that class; a plain framework switch there would fail the assignment in bind.
   */
  @NonNull
  public final SwitchButton talkScoreEffectSwitch;

  @NonNull
  public final RelativeLayout talkSettingAccent;

  @NonNull
  public final TextView talkSettingAccentNotice;

  @NonNull
  public final TextView talkSettingAccentTitle;

  @NonNull
  public final RelativeLayout talkSettingAsrModel;

  @NonNull
  public final LinearLayout talkSettingBgContainer;

  /**
   * Like makePlanList, this list and talkSettingPortraitList are only references, and whoever owns
   * the binding must attach adapters and layout managers.
   */
  @NonNull
  public final RecyclerView talkSettingBgList;

  @NonNull
  public final RelativeLayout talkSettingBlindListening;

  @NonNull
  public final SwitchButton talkSettingBlindListeningCheck;

  @NonNull
  public final RelativeLayout talkSettingClearConversation;

  /**
   * Filled from the id talk_setting_Font, whose capital F differs from the other ids. The field
   * and the id are linked only through that lookup in bind.
   */
  @NonNull
  public final RelativeLayout talkSettingFont;

  @NonNull
  public final SwitchButton talkSettingFontCheck;

  @NonNull
  public final RelativeLayout talkSettingLinkRead;

  @NonNull
  public final SwitchButton talkSettingLinkReadCheck;

  @NonNull
  public final LinearLayout talkSettingPortraitContainer;

  @NonNull
  public final RecyclerView talkSettingPortraitList;

  @NonNull
  public final RelativeLayout talkSettingSmartReview;

  @NonNull
  public final SwitchButton talkSettingSmartReviewCheck;

  @NonNull
  public final RelativeLayout talkSettingSpeed;

  @NonNull
  public final TextView talkSettingSpeedTxt1;

  @NonNull
  public final RelativeLayout talkSettingSure;

  @NonNull
  public final LinearLayout talkSettingToBg;

  @NonNull
  public final RelativeLayout talkSettingTts;

  @NonNull
  public final RelativeLayout talkSpeedUp;

  @NonNull
  public final SwitchButton talkSpeedUpCheck;

  /**
   * Bound as a plain RelativeLayout under the title id, with no nested binding, so any views
   * inside it are reached only through fields bound by their own ids.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final TextView titleTitle;

  /**
   * The tv-prefixed TextViews are bound by their own ids, and nothing in this class sets their
   * text; the owner fills them in after binding.
   */
  @NonNull
  public final TextView tvAsrModel;

  @NonNull
  public final TextView tvAsrModelDesc;

  @NonNull
  public final TextView tvBlindListeningDesc;

  @NonNull
  public final TextView tvLinkReadDesc;

  @NonNull
  public final TextView tvMyProficiency;

  @NonNull
  public final TextView tvPronunciationStyle;

  @NonNull
  public final TextView tvSmartReviewDesc;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTts;

  @NonNull
  public final TextView tvTtsDesc;

  /**
   * Stores each argument in the field of the same name and does nothing else. Many parameters
   * share a type, such as the runs of RelativeLayout and TextView. Swapping two of them in the
   * call at the end of bind would still compile but would wire a field to the wrong view, so the
   * argument order there must follow this parameter list exactly.
   */
  private ActivityTalkSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView accentImg,
      @NonNull ImageView accentImg1, @NonNull LinearLayout guidanceStep2Container,
      @NonNull LinearLayout guidanceStep3Container, @NonNull ImageView imgPronunciation,
      @NonNull RelativeLayout layoutLevel, @NonNull RecyclerView makePlanList,
      @NonNull ImageView popupTitleClose, @NonNull NestedScrollView scrollView,
      @NonNull TextView talkAccentTxt, @NonNull TextView talkDifficultyTxt,
      @NonNull ConstraintLayout talkPronunciationStyle, @NonNull RelativeLayout talkScoreEffect,
      @NonNull SwitchButton talkScoreEffectSwitch, @NonNull RelativeLayout talkSettingAccent,
      @NonNull TextView talkSettingAccentNotice, @NonNull TextView talkSettingAccentTitle,
      @NonNull RelativeLayout talkSettingAsrModel, @NonNull LinearLayout talkSettingBgContainer,
      @NonNull RecyclerView talkSettingBgList, @NonNull RelativeLayout talkSettingBlindListening,
      @NonNull SwitchButton talkSettingBlindListeningCheck,
      @NonNull RelativeLayout talkSettingClearConversation, @NonNull RelativeLayout talkSettingFont,
      @NonNull SwitchButton talkSettingFontCheck, @NonNull RelativeLayout talkSettingLinkRead,
      @NonNull SwitchButton talkSettingLinkReadCheck,
      @NonNull LinearLayout talkSettingPortraitContainer,
      @NonNull RecyclerView talkSettingPortraitList,
      @NonNull RelativeLayout talkSettingSmartReview,
      @NonNull SwitchButton talkSettingSmartReviewCheck, @NonNull RelativeLayout talkSettingSpeed,
      @NonNull TextView talkSettingSpeedTxt1, @NonNull RelativeLayout talkSettingSure,
      @NonNull LinearLayout talkSettingToBg, @NonNull RelativeLayout talkSettingTts,
      @NonNull RelativeLayout talkSpeedUp, @NonNull SwitchButton talkSpeedUpCheck,
      @NonNull RelativeLayout title, @NonNull RelativeLayout titleBack,
      @NonNull TextView titleTitle, @NonNull TextView tvAsrModel,
      @NonNull TextView tvAsrModelDesc, @NonNull TextView tvBlindListeningDesc,
      @NonNull TextView tvLinkReadDesc, @NonNull TextView tvMyProficiency,
      @NonNull TextView tvPronunciationStyle, @NonNull TextView tvSmartReviewDesc,
      @NonNull TextView tvSpeed, @NonNull TextView tvTts, @NonNull TextView tvTtsDesc) {
    this.rootView = rootView;
    this.accentImg = accentImg;
    this.accentImg1 = accentImg1;
    this.guidanceStep2Container = guidanceStep2Container;
    this.guidanceStep3Container = guidanceStep3Container;
    this.imgPronunciation = imgPronunciation;
    this.layoutLevel = layoutLevel;
    this.makePlanList = makePlanList;
    this.popupTitleClose = popupTitleClose;
    this.scrollView = scrollView;
    this.talkAccentTxt = talkAccentTxt;
    this.talkDifficultyTxt = talkDifficultyTxt;
    this.talkPronunciationStyle = talkPronunciationStyle;
    this.talkScoreEffect = talkScoreEffect;
    this.talkScoreEffectSwitch = talkScoreEffectSwitch;
    this.talkSettingAccent = talkSettingAccent;
    this.talkSettingAccentNotice = talkSettingAccentNotice;
    this.talkSettingAccentTitle = talkSettingAccentTitle;
    this.talkSettingAsrModel = talkSettingAsrModel;
    this.talkSettingBgContainer = talkSettingBgContainer;
    this.talkSettingBgList = talkSettingBgList;
    this.talkSettingBlindListening = talkSettingBlindListening;
    this.talkSettingBlindListeningCheck = talkSettingBlindListeningCheck;
    this.talkSettingClearConversation = talkSettingClearConversation;
    this.talkSettingFont = talkSettingFont;
    this.talkSettingFontCheck = talkSettingFontCheck;
    this.talkSettingLinkRead = talkSettingLinkRead;
    this.talkSettingLinkReadCheck = talkSettingLinkReadCheck;
    this.talkSettingPortraitContainer = talkSettingPortraitContainer;
    this.talkSettingPortraitList = talkSettingPortraitList;
    this.talkSettingSmartReview = talkSettingSmartReview;
    this.talkSettingSmartReviewCheck = talkSettingSmartReviewCheck;
    this.talkSettingSpeed = talkSettingSpeed;
    this.talkSettingSpeedTxt1 = talkSettingSpeedTxt1;
    this.talkSettingSure = talkSettingSure;
    this.talkSettingToBg = talkSettingToBg;
    this.talkSettingTts = talkSettingTts;
    this.talkSpeedUp = talkSpeedUp;
    this.talkSpeedUpCheck = talkSpeedUpCheck;
    this.title = title;
    this.titleBack = titleBack;
    this.titleTitle = titleTitle;
    this.tvAsrModel = tvAsrModel;
    this.tvAsrModelDesc = tvAsrModelDesc;
    this.tvBlindListeningDesc = tvBlindListeningDesc;
    this.tvLinkReadDesc = tvLinkReadDesc;
    this.tvMyProficiency = tvMyProficiency;
    this.tvPronunciationStyle = tvPronunciationStyle;
    this.tvSmartReviewDesc = tvSmartReviewDesc;
    this.tvSpeed = tvSpeed;
    this.tvTts = tvTts;
    this.tvTtsDesc = tvTtsDesc;
  }

  /**
   * Returns the same LinearLayout that bind received, never a new view. This is the view to place
   * on screen, for example with setContentView, since every field was found under it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters on the root's XML are not resolved against
   * any container, and the result stays detached for the caller to place.
   */
  @NonNull
  public static ActivityTalkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater.inflate only so that the root gets layout parameters generated
   * by that parent, while inflate's own attach flag stays false. Attaching happens separately
   * below, so bind always receives the inflated root; inflate would return the parent instead if
   * it attached.
   */
  @NonNull
  public static ActivityTalkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_talk_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so a layout lacking any required id fails here
    // as well.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, including one that was not inflated through this
   * class. The view itself must be a LinearLayout, or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityTalkSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // The lookups run in field order and stop at the first failure. For example, if both
    // talk_setting_tts and tv_tts are absent, only talk_setting_tts is reported, because it is
    // looked up first.
    missingId: {
      id = R.id.accent_img;
      // findChildViewById searches below rootView, and its return type is inferred from this
      // variable. A view of another class under accent_img therefore throws ClassCastException
      // here instead of taking the missing-view path.
      ImageView accentImg = ViewBindings.findChildViewById(rootView, id);
      if (accentImg == null) {
        break missingId;
      }

      id = R.id.accent_img1;
      ImageView accentImg1 = ViewBindings.findChildViewById(rootView, id);
      if (accentImg1 == null) {
        break missingId;
      }

      id = R.id.guidance_step2_container;
      LinearLayout guidanceStep2Container = ViewBindings.findChildViewById(rootView, id);
      if (guidanceStep2Container == null) {
        break missingId;
      }

      id = R.id.guidance_step3_container;
      LinearLayout guidanceStep3Container = ViewBindings.findChildViewById(rootView, id);
      if (guidanceStep3Container == null) {
        break missingId;
      }

      id = R.id.img_pronunciation;
      ImageView imgPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (imgPronunciation == null) {
        break missingId;
      }

      id = R.id.layout_level;
      RelativeLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.make_plan_list;
      RecyclerView makePlanList = ViewBindings.findChildViewById(rootView, id);
      if (makePlanList == null) {
        break missingId;
      }

      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The NestedScrollView type requirement on the field is enforced at this assignment.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.talk_accent_txt;
      TextView talkAccentTxt = ViewBindings.findChildViewById(rootView, id);
      if (talkAccentTxt == null) {
        break missingId;
      }

      id = R.id.talk_difficulty_txt;
      TextView talkDifficultyTxt = ViewBindings.findChildViewById(rootView, id);
      if (talkDifficultyTxt == null) {
        break missingId;
      }

      id = R.id.talk_pronunciation_style;
      // The ConstraintLayout type requirement is enforced at this assignment, as with the other
      // typed lookups.
      ConstraintLayout talkPronunciationStyle = ViewBindings.findChildViewById(rootView, id);
      if (talkPronunciationStyle == null) {
        break missingId;
      }

      id = R.id.talk_score_effect;
      RelativeLayout talkScoreEffect = ViewBindings.findChildViewById(rootView, id);
      if (talkScoreEffect == null) {
        break missingId;
      }

      id = R.id.talk_score_effect_switch;
      // A view under talk_score_effect_switch that is not a SwitchButton fails at this assignment.
      SwitchButton talkScoreEffectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (talkScoreEffectSwitch == null) {
        break missingId;
      }

      id = R.id.talk_setting_accent;
      RelativeLayout talkSettingAccent = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingAccent == null) {
        break missingId;
      }

      id = R.id.talk_setting_accent_notice;
      TextView talkSettingAccentNotice = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingAccentNotice == null) {
        break missingId;
      }

      id = R.id.talk_setting_accent_title;
      TextView talkSettingAccentTitle = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingAccentTitle == null) {
        break missingId;
      }

      id = R.id.talk_setting_asr_model;
      RelativeLayout talkSettingAsrModel = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingAsrModel == null) {
        break missingId;
      }

      id = R.id.talk_setting_bg_container;
      LinearLayout talkSettingBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingBgContainer == null) {
        break missingId;
      }

      id = R.id.talk_setting_bg_list;
      RecyclerView talkSettingBgList = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingBgList == null) {
        break missingId;
      }

      id = R.id.talk_setting_blind_listening;
      RelativeLayout talkSettingBlindListening = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingBlindListening == null) {
        break missingId;
      }

      id = R.id.talk_setting_blind_listening_check;
      SwitchButton talkSettingBlindListeningCheck = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingBlindListeningCheck == null) {
        break missingId;
      }

      id = R.id.talk_setting_clear_conversation;
      RelativeLayout talkSettingClearConversation = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingClearConversation == null) {
        break missingId;
      }

      // The id keeps its capital F. Resource names are case-sensitive, so the layout must declare
      // talk_setting_Font exactly, or this lookup reports it as missing.
      id = R.id.talk_setting_Font;
      RelativeLayout talkSettingFont = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingFont == null) {
        break missingId;
      }

      id = R.id.talk_setting_font_check;
      SwitchButton talkSettingFontCheck = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingFontCheck == null) {
        break missingId;
      }

      id = R.id.talk_setting_link_read;
      RelativeLayout talkSettingLinkRead = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingLinkRead == null) {
        break missingId;
      }

      id = R.id.talk_setting_link_read_check;
      SwitchButton talkSettingLinkReadCheck = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingLinkReadCheck == null) {
        break missingId;
      }

      id = R.id.talk_setting_portrait_container;
      LinearLayout talkSettingPortraitContainer = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingPortraitContainer == null) {
        break missingId;
      }

      id = R.id.talk_setting_portrait_list;
      RecyclerView talkSettingPortraitList = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingPortraitList == null) {
        break missingId;
      }

      id = R.id.talk_setting_smart_review;
      RelativeLayout talkSettingSmartReview = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingSmartReview == null) {
        break missingId;
      }

      id = R.id.talk_setting_smart_review_check;
      SwitchButton talkSettingSmartReviewCheck = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingSmartReviewCheck == null) {
        break missingId;
      }

      id = R.id.talk_setting_speed;
      RelativeLayout talkSettingSpeed = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingSpeed == null) {
        break missingId;
      }

      id = R.id.talk_setting_speed_txt1;
      TextView talkSettingSpeedTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingSpeedTxt1 == null) {
        break missingId;
      }

      id = R.id.talk_setting_sure;
      RelativeLayout talkSettingSure = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingSure == null) {
        break missingId;
      }

      id = R.id.talk_setting_to_bg;
      LinearLayout talkSettingToBg = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingToBg == null) {
        break missingId;
      }

      id = R.id.talk_setting_tts;
      RelativeLayout talkSettingTts = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingTts == null) {
        break missingId;
      }

      id = R.id.talk_speed_up;
      RelativeLayout talkSpeedUp = ViewBindings.findChildViewById(rootView, id);
      if (talkSpeedUp == null) {
        break missingId;
      }

      id = R.id.talk_speed_up_check;
      SwitchButton talkSpeedUpCheck = ViewBindings.findChildViewById(rootView, id);
      if (talkSpeedUpCheck == null) {
        break missingId;
      }

      // Only the title view itself is found here; nothing binds its children.
      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_title;
      TextView titleTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleTitle == null) {
        break missingId;
      }

      id = R.id.tv_asr_model;
      TextView tvAsrModel = ViewBindings.findChildViewById(rootView, id);
      if (tvAsrModel == null) {
        break missingId;
      }

      id = R.id.tv_asr_model_desc;
      TextView tvAsrModelDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAsrModelDesc == null) {
        break missingId;
      }

      id = R.id.tv_blind_listening_desc;
      TextView tvBlindListeningDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBlindListeningDesc == null) {
        break missingId;
      }

      id = R.id.tv_link_read_desc;
      TextView tvLinkReadDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkReadDesc == null) {
        break missingId;
      }

      id = R.id.tv_my_proficiency;
      TextView tvMyProficiency = ViewBindings.findChildViewById(rootView, id);
      if (tvMyProficiency == null) {
        break missingId;
      }

      id = R.id.tv_pronunciation_style;
      TextView tvPronunciationStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvPronunciationStyle == null) {
        break missingId;
      }

      id = R.id.tv_smart_review_desc;
      TextView tvSmartReviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartReviewDesc == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_tts;
      TextView tvTts = ViewBindings.findChildViewById(rootView, id);
      if (tvTts == null) {
        break missingId;
      }

      id = R.id.tv_tts_desc;
      TextView tvTtsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTtsDesc == null) {
        break missingId;
      }

      // Reached only when no check broke out, so every argument is non-null, which is what lets
      // the fields carry @NonNull. The cast to LinearLayout is the last check and fails for any
      // other root type.
      return new ActivityTalkSettingBinding((LinearLayout) rootView, accentImg, accentImg1,
          guidanceStep2Container, guidanceStep3Container, imgPronunciation, layoutLevel,
          makePlanList, popupTitleClose, scrollView, talkAccentTxt, talkDifficultyTxt,
          talkPronunciationStyle, talkScoreEffect, talkScoreEffectSwitch, talkSettingAccent,
          talkSettingAccentNotice, talkSettingAccentTitle, talkSettingAsrModel,
          talkSettingBgContainer, talkSettingBgList, talkSettingBlindListening,
          talkSettingBlindListeningCheck, talkSettingClearConversation, talkSettingFont,
          talkSettingFontCheck, talkSettingLinkRead, talkSettingLinkReadCheck,
          talkSettingPortraitContainer, talkSettingPortraitList, talkSettingSmartReview,
          talkSettingSmartReviewCheck, talkSettingSpeed, talkSettingSpeedTxt1, talkSettingSure,
          talkSettingToBg, talkSettingTts, talkSpeedUp, talkSpeedUpCheck, title, titleBack,
          titleTitle, tvAsrModel, tvAsrModelDesc, tvBlindListeningDesc, tvLinkReadDesc,
          tvMyProficiency, tvPronunciationStyle, tvSmartReviewDesc, tvSpeed, tvTts, tvTtsDesc);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing accent_img1
    // would be reported with a name ending in id/accent_img1.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that name. No binding object is returned, so
    // callers never receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
