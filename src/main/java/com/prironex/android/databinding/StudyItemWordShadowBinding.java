/*
 * Wraps the view tree of the study_item_word_shadow layout and keeps twenty public, typed view
 * references, one of which is the root itself, so callers need no lookups of their own. Both
 * inflate overloads build the tree and hand its root to bind. bind finds each child by id in a
 * fixed order and stops at the first one that is absent. Only a fully resolved tree reaches the
 * private constructor, so every field is set once and stays non-null for the life of the binding.
 * A missing view surfaces as a NullPointerException that names its resource.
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
import com.prironex.android.utils.AutoNextLineLinearLayout;
import com.prironex.android.view.wordlookup.WordCollectButton;
import com.prironex.android.view.wordlookup.WordDefinitionsOrExampleSentencesToggleButton;
import com.prironex.android.view.wordlookup.WordExplainContentView;
import com.prironex.android.view.wordlookup.WordShadowingResultView;

public final class StudyItemWordShadowBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind stores the same
   * object in wordShadowContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View blurView;

  @NonNull
  public final LinearLayout studyItemExpandContainer;

  @NonNull
  public final RelativeLayout studyItemRetractContainer;

  @NonNull
  public final TextView studyItemRetractContent;

  @NonNull
  public final ImageView studyItemRetractDoneImg;

  @NonNull
  public final ImageView studyItemRetractExpandImg;

  @NonNull
  public final ImageView studyItemRetractRetractImg;

  @NonNull
  public final RelativeLayout studyItemRetractRetractImgContainer;

  @NonNull
  public final TextView studyItemRetractTitle;

  @NonNull
  public final ConstraintLayout studyItemShadowStudy;

  @NonNull
  public final TextView studyItemShadowWord;

  @NonNull
  public final LinearLayout studyItemShadowWordShadowContainer;

  @NonNull
  public final TextView studyItemType;

  @NonNull
  public final TextView tvOtherAnswer;

  @NonNull
  public final WordCollectButton wordCollectBtn;

  @NonNull
  public final WordExplainContentView wordExplainContentView;

  @NonNull
  public final WordDefinitionsOrExampleSentencesToggleButton wordExplainToggleBtn;

  @NonNull
  public final AutoNextLineLinearLayout wordPronounceContainer;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout wordShadowContainer;

  /**
   * This is the last view bind checks, so it is reported as missing only when every earlier lookup
   * has succeeded.
   */
  @NonNull
  public final WordShadowingResultView wordShadowResult;

  /**
   * Private, so an instance exists only through bind, which calls this only after every lookup has
   * returned a view; nothing here checks for null.
   */
  private StudyItemWordShadowBinding(@NonNull RelativeLayout rootView, @NonNull View blurView,
      @NonNull LinearLayout studyItemExpandContainer,
      @NonNull RelativeLayout studyItemRetractContainer,
      @NonNull TextView studyItemRetractContent, @NonNull ImageView studyItemRetractDoneImg,
      @NonNull ImageView studyItemRetractExpandImg, @NonNull ImageView studyItemRetractRetractImg,
      @NonNull RelativeLayout studyItemRetractRetractImgContainer,
      @NonNull TextView studyItemRetractTitle, @NonNull ConstraintLayout studyItemShadowStudy,
      @NonNull TextView studyItemShadowWord,
      @NonNull LinearLayout studyItemShadowWordShadowContainer, @NonNull TextView studyItemType,
      @NonNull TextView tvOtherAnswer, @NonNull WordCollectButton wordCollectBtn,
      @NonNull WordExplainContentView wordExplainContentView,
      @NonNull WordDefinitionsOrExampleSentencesToggleButton wordExplainToggleBtn,
      @NonNull AutoNextLineLinearLayout wordPronounceContainer,
      @NonNull RelativeLayout wordShadowContainer,
      @NonNull WordShadowingResultView wordShadowResult) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.studyItemExpandContainer = studyItemExpandContainer;
    this.studyItemRetractContainer = studyItemRetractContainer;
    this.studyItemRetractContent = studyItemRetractContent;
    this.studyItemRetractDoneImg = studyItemRetractDoneImg;
    this.studyItemRetractExpandImg = studyItemRetractExpandImg;
    this.studyItemRetractRetractImg = studyItemRetractRetractImg;
    this.studyItemRetractRetractImgContainer = studyItemRetractRetractImgContainer;
    this.studyItemRetractTitle = studyItemRetractTitle;
    this.studyItemShadowStudy = studyItemShadowStudy;
    this.studyItemShadowWord = studyItemShadowWord;
    this.studyItemShadowWordShadowContainer = studyItemShadowWordShadowContainer;
    this.studyItemType = studyItemType;
    this.tvOtherAnswer = tvOtherAnswer;
    this.wordCollectBtn = wordCollectBtn;
    this.wordExplainContentView = wordExplainContentView;
    this.wordExplainToggleBtn = wordExplainToggleBtn;
    this.wordPronounceContainer = wordPronounceContainer;
    this.wordShadowContainer = wordShadowContainer;
    this.wordShadowResult = wordShadowResult;
  }

  /**
   * With inflate(inflater, parent, false) or the one-argument inflate, this root has no parent
   * yet, and the caller must add it before it can be shown.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has nothing to build the root's layout params from;
   * they take effect only once the caller adds the root with params of its own.
   */
  @NonNull
  public static StudyItemWordShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyItemWordShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attach is
    // always false here because with true, inflate would return the parent instead of the layout
    // root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.study_item_word_shadow, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but when attachToParent is true it must be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyItemWordShadowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Each step below sets id before its lookup, so after a break id names exactly the view that
    // failed. The order of the steps decides which id is reported when several are missing: if
    // blur_view and tv_other_answer are both gone, only blur_view appears in the message.
    missingId: {
      id = R.id.blur_view;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.study_item_expand_container;
      LinearLayout studyItemExpandContainer = ViewBindings.findChildViewById(rootView, id);
      if (studyItemExpandContainer == null) {
        break missingId;
      }

      id = R.id.study_item_retract_container;
      RelativeLayout studyItemRetractContainer = ViewBindings.findChildViewById(rootView, id);
      if (studyItemRetractContainer == null) {
        break missingId;
      }

      id = R.id.study_item_retract_content;
      TextView studyItemRetractContent = ViewBindings.findChildViewById(rootView, id);
      if (studyItemRetractContent == null) {
        break missingId;
      }

      id = R.id.study_item_retract_done_img;
      ImageView studyItemRetractDoneImg = ViewBindings.findChildViewById(rootView, id);
      if (studyItemRetractDoneImg == null) {
        break missingId;
      }

      id = R.id.study_item_retract_expand_img;
      ImageView studyItemRetractExpandImg = ViewBindings.findChildViewById(rootView, id);
      if (studyItemRetractExpandImg == null) {
        break missingId;
      }

      id = R.id.study_item_retract_retract_img;
      ImageView studyItemRetractRetractImg = ViewBindings.findChildViewById(rootView, id);
      if (studyItemRetractRetractImg == null) {
        break missingId;
      }

      id = R.id.study_item_retract_retract_img_container;
      RelativeLayout studyItemRetractRetractImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (studyItemRetractRetractImgContainer == null) {
        break missingId;
      }

      id = R.id.study_item_retract_title;
      TextView studyItemRetractTitle = ViewBindings.findChildViewById(rootView, id);
      if (studyItemRetractTitle == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_study;
      ConstraintLayout studyItemShadowStudy = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowStudy == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_word;
      TextView studyItemShadowWord = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowWord == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_word_shadow_container;
      LinearLayout studyItemShadowWordShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowWordShadowContainer == null) {
        break missingId;
      }

      id = R.id.study_item_type;
      TextView studyItemType = ViewBindings.findChildViewById(rootView, id);
      if (studyItemType == null) {
        break missingId;
      }

      id = R.id.tv_other_answer;
      TextView tvOtherAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAnswer == null) {
        break missingId;
      }

      id = R.id.word_collect_btn;
      WordCollectButton wordCollectBtn = ViewBindings.findChildViewById(rootView, id);
      if (wordCollectBtn == null) {
        break missingId;
      }

      id = R.id.word_explain_content_view;
      WordExplainContentView wordExplainContentView = ViewBindings.findChildViewById(rootView, id);
      if (wordExplainContentView == null) {
        break missingId;
      }

      id = R.id.word_explain_toggle_btn;
      WordDefinitionsOrExampleSentencesToggleButton wordExplainToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (wordExplainToggleBtn == null) {
        break missingId;
      }

      id = R.id.word_pronounce_container;
      AutoNextLineLinearLayout wordPronounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordPronounceContainer == null) {
        break missingId;
      }

      // Takes the root itself by cast rather than by a search, and a root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view error. id keeps
      // word_pronounce_container, which is harmless because the next step sets it again before any
      // break.
      RelativeLayout wordShadowContainer = (RelativeLayout) rootView;

      id = R.id.word_shadow_result;
      WordShadowingResultView wordShadowResult = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowResult == null) {
        break missingId;
      }

      // The root is cast once more for the private rootView field, giving the same object as
      // wordShadowContainer.
      return new StudyItemWordShadowBinding((RelativeLayout) rootView, blurView,
          studyItemExpandContainer, studyItemRetractContainer, studyItemRetractContent,
          studyItemRetractDoneImg, studyItemRetractExpandImg, studyItemRetractRetractImg,
          studyItemRetractRetractImgContainer, studyItemRetractTitle, studyItemShadowStudy,
          studyItemShadowWord, studyItemShadowWordShadowContainer, studyItemType, tvOtherAnswer,
          wordCollectBtn, wordExplainContentView, wordExplainToggleBtn, wordPronounceContainer,
          wordShadowContainer, wordShadowResult);
    }
    // This is reached only through a break, with id holding the first missing view.
    // getResourceName gives the full name, for example com.prironex.android:id/blur_view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers of bind and
    // both inflate overloads never need a null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
