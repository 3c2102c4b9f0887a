/*
 * Binds the dialog_lookup_word layout, a ConstraintLayout tree, into twenty-three typed public
 * fields plus the root. Callers go through either inflate overload, which passes the tree to bind.
 * bind resolves each child in alphabetical order of the field names, stops at the first one
 * missing and throws with that id's resource name. The root is reachable both through getRoot and
 * through wordQueryContainer, because bind reuses the root for that field instead of searching for
 * it.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.AutoNextLineLinearLayout;
import com.prironex.android.view.PlayAndRecordView;
import com.prironex.android.view.wordlookup.WordCollectButton;
import com.prironex.android.view.wordlookup.WordDefinitionsOrExampleSentencesToggleButton;
import com.prironex.android.view.wordlookup.WordShadowingResultView;

public final class DialogLookupWordBinding implements ViewBinding {
  /**
   * Holds the same object as wordQueryContainer; the constructor receives it twice.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ConstraintLayout layoutDefault;

  @NonNull
  public final ConstraintLayout layoutFollow;

  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final ConstraintLayout layoutWord;

  @NonNull
  public final PlayAndRecordView playAndRecordView;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final RelativeLayout popupTitleCloseContainer;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView tvVipTip;

  @NonNull
  public final WordCollectButton wordCollectBtn;

  @NonNull
  public final FrameLayout wordExplainContentContainer;

  @NonNull
  public final ConstraintLayout wordExplainListContainer;

  @NonNull
  public final NestedScrollView wordExplainListScrollContainer;

  @NonNull
  public final TextView wordName;

  @NonNull
  public final AutoNextLineLinearLayout wordPronounceContainer;

  /**
   * Not a separate child view: bind assigns the root itself here, so changes made through this
   * field apply to the whole dialog tree.
   */
  @NonNull
  public final ConstraintLayout wordQueryContainer;

  @NonNull
  public final LinearLayout wordShadowHistory;

  @NonNull
  public final TextView wordShadowHistoryScore;

  @NonNull
  public final WordShadowingResultView wordShadowResult;

  @NonNull
  public final WordDefinitionsOrExampleSentencesToggleButton wordToggleButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogLookupWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull ImageView imgMore, @NonNull ImageView imgVip,
      @NonNull ConstraintLayout layoutDefault, @NonNull ConstraintLayout layoutFollow,
      @NonNull ConstraintLayout layoutStatus, @NonNull ConstraintLayout layoutWord,
      @NonNull PlayAndRecordView playAndRecordView, @NonNull ImageView popupTitleClose,
      @NonNull RelativeLayout popupTitleCloseContainer, @NonNull ConstraintLayout top,
      @NonNull TextView tvVipTip, @NonNull WordCollectButton wordCollectBtn,
      @NonNull FrameLayout wordExplainContentContainer,
      @NonNull ConstraintLayout wordExplainListContainer,
      @NonNull NestedScrollView wordExplainListScrollContainer, @NonNull TextView wordName,
      @NonNull AutoNextLineLinearLayout wordPronounceContainer,
      @NonNull ConstraintLayout wordQueryContainer, @NonNull LinearLayout wordShadowHistory,
      @NonNull TextView wordShadowHistoryScore, @NonNull WordShadowingResultView wordShadowResult,
      @NonNull WordDefinitionsOrExampleSentencesToggleButton wordToggleButton) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.imgMore = imgMore;
    this.imgVip = imgVip;
    this.layoutDefault = layoutDefault;
    this.layoutFollow = layoutFollow;
    this.layoutStatus = layoutStatus;
    this.layoutWord = layoutWord;
    this.playAndRecordView = playAndRecordView;
    this.popupTitleClose = popupTitleClose;
    this.popupTitleCloseContainer = popupTitleCloseContainer;
    this.top = top;
    this.tvVipTip = tvVipTip;
    this.wordCollectBtn = wordCollectBtn;
    this.wordExplainContentContainer = wordExplainContentContainer;
    this.wordExplainListContainer = wordExplainListContainer;
    this.wordExplainListScrollContainer = wordExplainListScrollContainer;
    this.wordName = wordName;
    this.wordPronounceContainer = wordPronounceContainer;
    this.wordQueryContainer = wordQueryContainer;
    this.wordShadowHistory = wordShadowHistory;
    this.wordShadowHistoryScore = wordShadowHistoryScore;
    this.wordShadowResult = wordShadowResult;
    this.wordToggleButton = wordToggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLookupWordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLookupWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater still uses the parent's layout params but returns
    // the layout's root, not the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_lookup_word, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, and the root is already in the
      // parent before bind runs, so a bind exception leaves it there.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLookupWordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so on a break id holds exactly the view just
      // sought; if bottom is absent, the error names bottom no matter what else is missing.
      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.layout_default;
      ConstraintLayout layoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefault == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      ConstraintLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_word;
      ConstraintLayout layoutWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutWord == null) {
        break missingId;
      }

      id = R.id.play_and_record_view;
      // The generic lookup returns whatever type this variable declares; if the view under this id
      // is another class, the result is a ClassCastException at this assignment, not the
      // missing-view message.
      PlayAndRecordView playAndRecordView = ViewBindings.findChildViewById(rootView, id);
      if (playAndRecordView == null) {
        break missingId;
      }

      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.popup_title_close_container;
      // Every lookup searches the descendants of rootView, not of a previously found container, so
      // a view nested inside another bound layout is found the same way as a direct child.
      RelativeLayout popupTitleCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleCloseContainer == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip;
      TextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      id = R.id.word_collect_btn;
      WordCollectButton wordCollectBtn = ViewBindings.findChildViewById(rootView, id);
      if (wordCollectBtn == null) {
        break missingId;
      }

      id = R.id.word_explain_content_container;
      FrameLayout wordExplainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordExplainContentContainer == null) {
        break missingId;
      }

      id = R.id.word_explain_list_container;
      ConstraintLayout wordExplainListContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordExplainListContainer == null) {
        break missingId;
      }

      id = R.id.word_explain_list_scroll_container;
      NestedScrollView wordExplainListScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordExplainListScrollContainer == null) {
        break missingId;
      }

      id = R.id.word_name;
      TextView wordName = ViewBindings.findChildViewById(rootView, id);
      if (wordName == null) {
        break missingId;
      }

      id = R.id.word_pronounce_container;
      // wordPronounceContainer is the last id looked up before the root cast below, so any lookup
      // from bottom to here is checked before the root's type is.
      AutoNextLineLinearLayout wordPronounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordPronounceContainer == null) {
        break missingId;
      }

      // The root is used directly, with no id search or null check, and cast to ConstraintLayout;
      // a root of any other type throws ClassCastException here, before word_shadow_history and
      // the later lookups run.
      ConstraintLayout wordQueryContainer = (ConstraintLayout) rootView;

      id = R.id.word_shadow_history;
      LinearLayout wordShadowHistory = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowHistory == null) {
        break missingId;
      }

      id = R.id.word_shadow_history_score;
      TextView wordShadowHistoryScore = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowHistoryScore == null) {
        break missingId;
      }

      id = R.id.word_shadow_result;
      WordShadowingResultView wordShadowResult = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowResult == null) {
        break missingId;
      }

      id = R.id.word_toggle_button;
      // The last lookup; only once it succeeds does control reach the return, so a holder never
      // exists with any field null.
      WordDefinitionsOrExampleSentencesToggleButton wordToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (wordToggleButton == null) {
        break missingId;
      }

      // wordQueryContainer is passed both as rootView and as its own field, which is why getRoot()
      // and wordQueryContainer return the same object.
      return new DialogLookupWordBinding(wordQueryContainer, bottom, imgMore, imgVip,
          layoutDefault, layoutFollow, layoutStatus, layoutWord, playAndRecordView, popupTitleClose,
          popupTitleCloseContainer, top, tvVipTip, wordCollectBtn, wordExplainContentContainer,
          wordExplainListContainer, wordExplainListScrollContainer, wordName,
          wordPronounceContainer, wordQueryContainer, wordShadowHistory, wordShadowHistoryScore,
          wordShadowResult, wordToggleButton);
    }
    // Reached only through a break, with id still set to the failing lookup; a missing
    // word_toggle_button, for example, yields "Missing required view with ID: " followed by that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
