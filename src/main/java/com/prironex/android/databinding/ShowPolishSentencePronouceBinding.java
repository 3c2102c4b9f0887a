/*
 * Holds typed references to the views of the show_polish_sentence_pronouce layout, so callers can
 * reach them without their own findViewById calls. Control runs from either inflate overload into
 * bind. inflate inflates the layout and may add it to a parent. bind looks up each required child
 * by its resource ID and passes them all to the private constructor. Every public field is final
 * and set once there, and bind never returns a partial object, because the first missing child
 * aborts with an exception naming its ID. One field, container2, is not looked up at all but is
 * the root view itself cast to LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.ArcProgressBar;
import com.prironex.android.utils.MaxHeightNestedScrollView;
import com.prironex.android.utils.ShadowLoadingView;
import com.prironex.android.view.CurvedLineTextView;
import com.prironex.android.view.RecordLongClickView;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * A caller keeps the returned object for as long as it needs the views and uses getRoot to place
 * or show the hierarchy.
 */
public final class ShowPolishSentencePronouceBinding implements ViewBinding {
  /**
   * The top-level view passed to bind, cast to LinearLayout and handed out by getRoot. It is the
   * very same object as container2, so changing one changes the other.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found beneath the root by R.id.container1. Like every looked-up field it is non-null, because
   * bind throws before construction if the lookup fails.
   */
  @NonNull
  public final LinearLayout container1;

  /**
   * Not searched for: bind fills it by casting the root view, so it can never be missing, needs no
   * null check, and aliases rootView.
   */
  @NonNull
  public final LinearLayout container2;

  /**
   * Declared as a plain View, so callers get only the View API here. Using a subclass method would
   * need an explicit cast that bind does not check.
   */
  @NonNull
  public final View containerOut;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgDiff;

  @NonNull
  public final RelativeLayout layoutDiffValue;

  @NonNull
  public final ConstraintLayout layoutFollow;

  /**
   * Also typed as a plain View, found by R.id.line.
   */
  @NonNull
  public final View line;

  /**
   * This and the next two TextViews are bound from polish_accuracy_score, polish_fluency_score and
   * polish_grammar_score in that order. The field order here matches the lookup order in bind.
   */
  @NonNull
  public final TextView polishAccuracyScore;

  @NonNull
  public final TextView polishFluencyScore;

  @NonNull
  public final TextView polishGrammarScore;

  /**
   * Uses the app's own ArcProgressBar class, and the lookup in bind casts to that type. The layout
   * must therefore declare this class or a subclass under R.id.polish_progress; otherwise a
   * ClassCastException is thrown rather than the missing-view exception.
   */
  @NonNull
  public final ArcProgressBar polishProgress;

  @NonNull
  public final ConstraintLayout polishPronounce;

  @NonNull
  public final ImageView polishPronounceAiPlayBtn;

  @NonNull
  public final LinearLayout polishPronounceAiPlayContainer;

  @NonNull
  public final TextView polishPronounceAiPlayStatus;

  @NonNull
  public final TextView polishPronounceContentTxt;

  @NonNull
  public final ImageView polishPronounceMyPronounceBtn;

  @NonNull
  public final LinearLayout polishPronounceMyPronounceContainer;

  @NonNull
  public final TextView polishPronounceMyPronounceStatus;

  @NonNull
  public final RelativeLayout polishPronounceNotVip;

  @NonNull
  public final TextView polishPronounceNotVipActivity;

  @NonNull
  public final ImageView polishPronounceRedoPlayBtn;

  @NonNull
  public final LinearLayout polishPronounceRedoPlayContainer;

  /**
   * A ShadowLoadingView from the app's utils package, bound from
   * R.id.polish_pronounce_redo_play_loading under the same type rule as the other custom views.
   */
  @NonNull
  public final ShadowLoadingView polishPronounceRedoPlayLoading;

  @NonNull
  public final TextView polishPronounceRedoPlayStatus;

  @NonNull
  public final LinearLayout polishPronounceScoreContainer;

  /**
   * A CurvedLineTextView rather than a plain TextView, so its own methods are reachable through
   * this field without casting.
   */
  @NonNull
  public final CurvedLineTextView polishPronounceSentenceContent;

  @NonNull
  public final RelativeLayout polishPronounceSentenceContentRoot;

  /**
   * Bound as the app's MaxHeightNestedScrollView. polishPronounceSentenceContentRoot and
   * polishPronounceSentenceContent are found separately by their own IDs, so the binding keeps no
   * record of how the three are nested.
   */
  @NonNull
  public final MaxHeightNestedScrollView polishPronounceSentenceContentScroll;

  @NonNull
  public final TextView polishPronounceStatus;

  @NonNull
  public final LinearLayout polishPronounceStatusContainer;

  @NonNull
  public final TextView polishPronounceTime;

  @NonNull
  public final ConstraintLayout polishPronounceVip;

  @NonNull
  public final ImageView polishPronounceVipImg;

  @NonNull
  public final ConstraintLayout polishReadSentence;

  @NonNull
  public final TextView polishTotalScore;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final RelativeLayout popupTitleCloseContainer;

  /**
   * Field name and ID match exactly here, because the layout ID recordLongClick is written in
   * camel case rather than with underscores.
   */
  @NonNull
  public final RecordLongClickView recordLongClick;

  @NonNull
  public final RelativeLayout scoreContainer1;

  @NonNull
  public final LinearLayout scoreContainer2;

  /**
   * A SwitchButton from the XUI widget library rather than an Android framework switch, so its API
   * comes from that library.
   */
  @NonNull
  public final SwitchButton showPolishSentenceLinkCheck;

  /**
   * Typed as a plain View even though its name resembles showPolishSentenceLinkCheck. The two are
   * separate views with separate IDs.
   */
  @NonNull
  public final View showPolishSentenceLinkCheckNotice;

  /**
   * Bound from R.id.tab_1; the underscore before the digit is dropped in the field name.
   */
  @NonNull
  public final LinearLayout tab1;

  @NonNull
  public final TextView tvDiffValue;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  /**
   * The last field, matching the last lookup in bind, R.id.word_shadow_huangguan.
   */
  @NonNull
  public final ImageView wordShadowHuangguan;

  /**
   * Stores views that bind has already validated and performs no checks of its own. Many
   * parameters share a type, such as the TextViews, so swapping two in the call from bind would
   * still compile but attach views to the wrong fields. The parameter order is the contract
   * between the two methods.
   */
  private ShowPolishSentencePronouceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container1, @NonNull LinearLayout container2,
      @NonNull View containerOut, @NonNull ImageView img, @NonNull ImageView imgBg,
      @NonNull ImageView imgDiff, @NonNull RelativeLayout layoutDiffValue,
      @NonNull ConstraintLayout layoutFollow, @NonNull View line,
      @NonNull TextView polishAccuracyScore, @NonNull TextView polishFluencyScore,
      @NonNull TextView polishGrammarScore, @NonNull ArcProgressBar polishProgress,
      @NonNull ConstraintLayout polishPronounce, @NonNull ImageView polishPronounceAiPlayBtn,
      @NonNull LinearLayout polishPronounceAiPlayContainer,
      @NonNull TextView polishPronounceAiPlayStatus, @NonNull TextView polishPronounceContentTxt,
      @NonNull ImageView polishPronounceMyPronounceBtn,
      @NonNull LinearLayout polishPronounceMyPronounceContainer,
      @NonNull TextView polishPronounceMyPronounceStatus,
      @NonNull RelativeLayout polishPronounceNotVip,
      @NonNull TextView polishPronounceNotVipActivity,
      @NonNull ImageView polishPronounceRedoPlayBtn,
      @NonNull LinearLayout polishPronounceRedoPlayContainer,
      @NonNull ShadowLoadingView polishPronounceRedoPlayLoading,
      @NonNull TextView polishPronounceRedoPlayStatus,
      @NonNull LinearLayout polishPronounceScoreContainer,
      @NonNull CurvedLineTextView polishPronounceSentenceContent,
      @NonNull RelativeLayout polishPronounceSentenceContentRoot,
      @NonNull MaxHeightNestedScrollView polishPronounceSentenceContentScroll,
      @NonNull TextView polishPronounceStatus, @NonNull LinearLayout polishPronounceStatusContainer,
      @NonNull TextView polishPronounceTime, @NonNull ConstraintLayout polishPronounceVip,
      @NonNull ImageView polishPronounceVipImg, @NonNull ConstraintLayout polishReadSentence,
      @NonNull TextView polishTotalScore, @NonNull ImageView popupTitleClose,
      @NonNull RelativeLayout popupTitleCloseContainer, @NonNull RecordLongClickView recordLongClick,
      @NonNull RelativeLayout scoreContainer1, @NonNull LinearLayout scoreContainer2,
      @NonNull SwitchButton showPolishSentenceLinkCheck,
      @NonNull View showPolishSentenceLinkCheckNotice, @NonNull LinearLayout tab1,
      @NonNull TextView tvDiffValue, @NonNull TextView tvLast, @NonNull TextView tvLink,
      @NonNull TextView tvScore, @NonNull TextView tvTitle, @NonNull ImageView wordShadowHuangguan) {
    // Plain one-time assignments. Since every field is final, the views a binding refers to can't
    // be replaced later; binding again means calling bind for a new object.
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
    this.containerOut = containerOut;
    this.img = img;
    this.imgBg = imgBg;
    this.imgDiff = imgDiff;
    this.layoutDiffValue = layoutDiffValue;
    this.layoutFollow = layoutFollow;
    this.line = line;
    this.polishAccuracyScore = polishAccuracyScore;
    this.polishFluencyScore = polishFluencyScore;
    this.polishGrammarScore = polishGrammarScore;
    this.polishProgress = polishProgress;
    this.polishPronounce = polishPronounce;
    this.polishPronounceAiPlayBtn = polishPronounceAiPlayBtn;
    this.polishPronounceAiPlayContainer = polishPronounceAiPlayContainer;
    this.polishPronounceAiPlayStatus = polishPronounceAiPlayStatus;
    this.polishPronounceContentTxt = polishPronounceContentTxt;
    this.polishPronounceMyPronounceBtn = polishPronounceMyPronounceBtn;
    this.polishPronounceMyPronounceContainer = polishPronounceMyPronounceContainer;
    this.polishPronounceMyPronounceStatus = polishPronounceMyPronounceStatus;
    this.polishPronounceNotVip = polishPronounceNotVip;
    this.polishPronounceNotVipActivity = polishPronounceNotVipActivity;
    this.polishPronounceRedoPlayBtn = polishPronounceRedoPlayBtn;
    this.polishPronounceRedoPlayContainer = polishPronounceRedoPlayContainer;
    this.polishPronounceRedoPlayLoading = polishPronounceRedoPlayLoading;
    this.polishPronounceRedoPlayStatus = polishPronounceRedoPlayStatus;
    this.polishPronounceScoreContainer = polishPronounceScoreContainer;
    this.polishPronounceSentenceContent = polishPronounceSentenceContent;
    this.polishPronounceSentenceContentRoot = polishPronounceSentenceContentRoot;
    this.polishPronounceSentenceContentScroll = polishPronounceSentenceContentScroll;
    this.polishPronounceStatus = polishPronounceStatus;
    this.polishPronounceStatusContainer = polishPronounceStatusContainer;
    this.polishPronounceTime = polishPronounceTime;
    this.polishPronounceVip = polishPronounceVip;
    this.polishPronounceVipImg = polishPronounceVipImg;
    this.polishReadSentence = polishReadSentence;
    this.polishTotalScore = polishTotalScore;
    this.popupTitleClose = popupTitleClose;
    this.popupTitleCloseContainer = popupTitleCloseContainer;
    this.recordLongClick = recordLongClick;
    this.scoreContainer1 = scoreContainer1;
    this.scoreContainer2 = scoreContainer2;
    this.showPolishSentenceLinkCheck = showPolishSentenceLinkCheck;
    this.showPolishSentenceLinkCheckNotice = showPolishSentenceLinkCheckNotice;
    this.tab1 = tab1;
    this.tvDiffValue = tvDiffValue;
    this.tvLast = tvLast;
    this.tvLink = tvLink;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
    this.wordShadowHuangguan = wordShadowHuangguan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding by returning the same root that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ShowPolishSentencePronouceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root comes back detached. With no
    // parent to build LayoutParams from, the inflater does not turn the layout_ attributes on the
    // layout's top-level element into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowPolishSentencePronouceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards. A given parent is
    // still used to create matching LayoutParams for the root. Because attachToRoot is false, the
    // inflater returns the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.show_polish_sentence_pronouce, parent, false);
    // Precondition: passing attachToParent as true requires a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object describes a hierarchy that is already
    // in its final place.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout, since it is cast to that type both for container2 and
   * for the constructor. Any other root type throws ClassCastException rather than the
   * missing-view exception. A missing container1 is still reported first, because its lookup comes
   * before the first cast.
   */
  @NonNull
  public static ShowPolishSentencePronouceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block turns every failed lookup into a jump past the return, to the error code
    // after the block. The only normal way out of the block is returning a complete binding.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed; for
      // example, it holds R.id.img_bg if only that view is absent.
      id = R.id.container1;
      // findChildViewById walks the root's children and their subtrees, so a view matches only
      // beneath rootView, never the root itself. It returns null when no such view exists, and its
      // result is cast to the declared local type.
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself becomes container2. The id variable still
      // holds R.id.container1 here, but no break can happen on this step.
      LinearLayout container2 = (LinearLayout) rootView;

      id = R.id.container_out;
      View containerOut = ViewBindings.findChildViewById(rootView, id);
      if (containerOut == null) {
        break missingId;
      }

      id = R.id.img;
      // A view that exists but has another class, here anything not an ImageView, fails with
      // ClassCastException from the cast. The missing-view message therefore covers only absence,
      // never a wrong type.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_diff;
      ImageView imgDiff = ViewBindings.findChildViewById(rootView, id);
      if (imgDiff == null) {
        break missingId;
      }

      id = R.id.layout_diff_value;
      RelativeLayout layoutDiffValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiffValue == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      ConstraintLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.polish_accuracy_score;
      TextView polishAccuracyScore = ViewBindings.findChildViewById(rootView, id);
      if (polishAccuracyScore == null) {
        break missingId;
      }

      id = R.id.polish_fluency_score;
      TextView polishFluencyScore = ViewBindings.findChildViewById(rootView, id);
      if (polishFluencyScore == null) {
        break missingId;
      }

      id = R.id.polish_grammar_score;
      TextView polishGrammarScore = ViewBindings.findChildViewById(rootView, id);
      if (polishGrammarScore == null) {
        break missingId;
      }

      id = R.id.polish_progress;
      ArcProgressBar polishProgress = ViewBindings.findChildViewById(rootView, id);
      if (polishProgress == null) {
        break missingId;
      }

      // Each remaining step follows the same pattern: set id, look up, break on null. Adding a new
      // required view means adding one such step and one matching constructor argument in the same
      // position.
      id = R.id.polish_pronounce;
      ConstraintLayout polishPronounce = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounce == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_ai_play_btn;
      ImageView polishPronounceAiPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceAiPlayBtn == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_ai_play_container;
      LinearLayout polishPronounceAiPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceAiPlayContainer == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_ai_play_status;
      TextView polishPronounceAiPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceAiPlayStatus == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_content_txt;
      TextView polishPronounceContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceContentTxt == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_my_pronounce_btn;
      ImageView polishPronounceMyPronounceBtn = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceMyPronounceBtn == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_my_pronounce_container;
      LinearLayout polishPronounceMyPronounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceMyPronounceContainer == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_my_pronounce_status;
      TextView polishPronounceMyPronounceStatus = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceMyPronounceStatus == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_not_vip;
      RelativeLayout polishPronounceNotVip = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceNotVip == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_not_vip_activity;
      TextView polishPronounceNotVipActivity = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceNotVipActivity == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_redo_play_btn;
      ImageView polishPronounceRedoPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceRedoPlayBtn == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_redo_play_container;
      LinearLayout polishPronounceRedoPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceRedoPlayContainer == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_redo_play_loading;
      ShadowLoadingView polishPronounceRedoPlayLoading = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceRedoPlayLoading == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_redo_play_status;
      TextView polishPronounceRedoPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceRedoPlayStatus == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_score_container;
      LinearLayout polishPronounceScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceScoreContainer == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_sentence_content;
      CurvedLineTextView polishPronounceSentenceContent = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceSentenceContent == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_sentence_content_root;
      RelativeLayout polishPronounceSentenceContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceSentenceContentRoot == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_sentence_content_scroll;
      MaxHeightNestedScrollView polishPronounceSentenceContentScroll = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceSentenceContentScroll == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_status;
      TextView polishPronounceStatus = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceStatus == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_status_container;
      LinearLayout polishPronounceStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceStatusContainer == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_time;
      TextView polishPronounceTime = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceTime == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_vip;
      ConstraintLayout polishPronounceVip = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceVip == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_vip_img;
      ImageView polishPronounceVipImg = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceVipImg == null) {
        break missingId;
      }

      id = R.id.polish_read_sentence;
      ConstraintLayout polishReadSentence = ViewBindings.findChildViewById(rootView, id);
      if (polishReadSentence == null) {
        break missingId;
      }

      id = R.id.polish_total_score;
      TextView polishTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (polishTotalScore == null) {
        break missingId;
      }

      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.popup_title_close_container;
      RelativeLayout popupTitleCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleCloseContainer == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported when several views are absent. With both
      // recordLongClick and tv_title missing, the message names recordLongClick, since it is
      // checked first.
      id = R.id.recordLongClick;
      RecordLongClickView recordLongClick = ViewBindings.findChildViewById(rootView, id);
      if (recordLongClick == null) {
        break missingId;
      }

      id = R.id.score_container1;
      RelativeLayout scoreContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer1 == null) {
        break missingId;
      }

      id = R.id.score_container2;
      LinearLayout scoreContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer2 == null) {
        break missingId;
      }

      id = R.id.show_polish_sentence_link_check;
      SwitchButton showPolishSentenceLinkCheck = ViewBindings.findChildViewById(rootView, id);
      if (showPolishSentenceLinkCheck == null) {
        break missingId;
      }

      id = R.id.show_polish_sentence_link_check_notice;
      View showPolishSentenceLinkCheckNotice = ViewBindings.findChildViewById(rootView, id);
      if (showPolishSentenceLinkCheckNotice == null) {
        break missingId;
      }

      id = R.id.tab_1;
      LinearLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tv_diff_value;
      TextView tvDiffValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiffValue == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView tvLast = ViewBindings.findChildViewById(rootView, id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passing this check means every lookup succeeded, so every constructor argument below is
      // non-null.
      id = R.id.word_shadow_huangguan;
      ImageView wordShadowHuangguan = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowHuangguan == null) {
        break missingId;
      }

      // rootView is cast again here for the root field. container2 receives the same object, so
      // the two fields always refer to one view.
      return new ShowPolishSentencePronouceBinding((LinearLayout) rootView, container1, container2,
          containerOut, img, imgBg, imgDiff, layoutDiffValue, layoutFollow, line,
          polishAccuracyScore, polishFluencyScore, polishGrammarScore, polishProgress,
          polishPronounce, polishPronounceAiPlayBtn, polishPronounceAiPlayContainer,
          polishPronounceAiPlayStatus, polishPronounceContentTxt, polishPronounceMyPronounceBtn,
          polishPronounceMyPronounceContainer, polishPronounceMyPronounceStatus,
          polishPronounceNotVip, polishPronounceNotVipActivity, polishPronounceRedoPlayBtn,
          polishPronounceRedoPlayContainer, polishPronounceRedoPlayLoading,
          polishPronounceRedoPlayStatus, polishPronounceScoreContainer,
          polishPronounceSentenceContent, polishPronounceSentenceContentRoot,
          polishPronounceSentenceContentScroll, polishPronounceStatus,
          polishPronounceStatusContainer, polishPronounceTime, polishPronounceVip,
          polishPronounceVipImg, polishReadSentence, polishTotalScore, popupTitleClose,
          popupTitleCloseContainer, recordLongClick, scoreContainer1, scoreContainer2,
          showPolishSentenceLinkCheck, showPolishSentenceLinkCheckNotice, tab1, tvDiffValue, tvLast,
          tvLink, tvScore, tvTitle, wordShadowHuangguan);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so a missing img_bg is reported with a name ending in :id/img_bg
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return promise of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
