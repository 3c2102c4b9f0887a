/*
 * Gives typed access to the study_item_sentence_retell layout. Inflate builds the tree and passes
 * its root to bind. Bind looks up 27 descendant views by id and, together with the root itself,
 * stores them in 28 public final fields. The root also serves as the sentenceRetellContainer
 * field, so that field and getRoot reach the same RelativeLayout. Binding is all or nothing: the
 * first id not found stops the search and throws, so no holder is ever built over a partial tree.
 * Nothing here changes a view after binding; callers work on the fields directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.view.scenecourse.SentenceTranslationExplanationView;

public final class StudyItemSentenceRetellBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the very object that sentenceRetellContainer
   * also refers to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three answer titles each have their own id and field. Bind looks them up first, in numeric
   * order.
   */
  @NonNull
  public final TextView answerTitle1;

  @NonNull
  public final TextView answerTitle2;

  @NonNull
  public final TextView answerTitle3;

  /**
   * Declared as plain View, so any view class under blur_view passes binding. Callers only get
   * View methods unless they cast.
   */
  @NonNull
  public final View blurView;

  @NonNull
  public final ImageView imgAnswerMore;

  @NonNull
  public final ImageView imgContentMore;

  /**
   * Unlike the other fields, this one is not found by id. Bind assigns it from the root.
   */
  @NonNull
  public final RelativeLayout sentenceRetellContainer;

  /**
   * A project view type. The view under sentence_translation_explanation_view must be this class
   * or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SentenceTranslationExplanationView sentenceTranslationExplanationView;

  @NonNull
  public final LinearLayout studyItemExpandContainer;

  /**
   * The expand and retract containers are separate views with separate ids. Binding neither checks
   * nor sets which of them is visible.
   */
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
  public final LinearLayout studyItemShadowSentenceAnswer;

  /**
   * The view under this id must be an AttributedTextView, as must the one behind
   * studyItemShadowSentenceAnswerMy, or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final AttributedTextView studyItemShadowSentenceAnswerExample;

  @NonNull
  public final RelativeLayout studyItemShadowSentenceAnswerExampleRoot;

  @NonNull
  public final AttributedTextView studyItemShadowSentenceAnswerMy;

  @NonNull
  public final RelativeLayout studyItemShadowSentenceAnswerMyRoot;

  @NonNull
  public final TextView studyItemShadowSentenceAnswerResult;

  @NonNull
  public final TextView studyItemShadowSentenceContent;

  @NonNull
  public final ImageView studyItemShadowSentenceHideAnswer;

  @NonNull
  public final TextView studyItemShadowSentenceNotice;

  @NonNull
  public final TextView studyItemShadowSentenceTitle;

  /**
   * Bind only locates this RecyclerView. Nothing in this class sets an adapter or a layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView studyItemShadowWordSentenceList;

  @NonNull
  public final TextView studyItemType;

  @NonNull
  public final TextView tvOtherAnswer;

  /**
   * Private, so instances come only from bind. It stores each of its 29 arguments unchanged and
   * performs no checks, relying on bind having rejected every null.
   */
  private StudyItemSentenceRetellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView answerTitle1, @NonNull TextView answerTitle2,
      @NonNull TextView answerTitle3, @NonNull View blurView, @NonNull ImageView imgAnswerMore,
      @NonNull ImageView imgContentMore, @NonNull RelativeLayout sentenceRetellContainer,
      @NonNull SentenceTranslationExplanationView sentenceTranslationExplanationView,
      @NonNull LinearLayout studyItemExpandContainer,
      @NonNull RelativeLayout studyItemRetractContainer,
      @NonNull TextView studyItemRetractContent, @NonNull ImageView studyItemRetractDoneImg,
      @NonNull ImageView studyItemRetractExpandImg, @NonNull ImageView studyItemRetractRetractImg,
      @NonNull RelativeLayout studyItemRetractRetractImgContainer,
      @NonNull LinearLayout studyItemShadowSentenceAnswer,
      @NonNull AttributedTextView studyItemShadowSentenceAnswerExample,
      @NonNull RelativeLayout studyItemShadowSentenceAnswerExampleRoot,
      @NonNull AttributedTextView studyItemShadowSentenceAnswerMy,
      @NonNull RelativeLayout studyItemShadowSentenceAnswerMyRoot,
      @NonNull TextView studyItemShadowSentenceAnswerResult,
      @NonNull TextView studyItemShadowSentenceContent,
      @NonNull ImageView studyItemShadowSentenceHideAnswer,
      @NonNull TextView studyItemShadowSentenceNotice,
      @NonNull TextView studyItemShadowSentenceTitle,
      @NonNull RecyclerView studyItemShadowWordSentenceList, @NonNull TextView studyItemType,
      @NonNull TextView tvOtherAnswer) {
    this.rootView = rootView;
    this.answerTitle1 = answerTitle1;
    this.answerTitle2 = answerTitle2;
    this.answerTitle3 = answerTitle3;
    this.blurView = blurView;
    this.imgAnswerMore = imgAnswerMore;
    this.imgContentMore = imgContentMore;
    this.sentenceRetellContainer = sentenceRetellContainer;
    this.sentenceTranslationExplanationView = sentenceTranslationExplanationView;
    this.studyItemExpandContainer = studyItemExpandContainer;
    this.studyItemRetractContainer = studyItemRetractContainer;
    this.studyItemRetractContent = studyItemRetractContent;
    this.studyItemRetractDoneImg = studyItemRetractDoneImg;
    this.studyItemRetractExpandImg = studyItemRetractExpandImg;
    this.studyItemRetractRetractImg = studyItemRetractRetractImg;
    this.studyItemRetractRetractImgContainer = studyItemRetractRetractImgContainer;
    this.studyItemShadowSentenceAnswer = studyItemShadowSentenceAnswer;
    this.studyItemShadowSentenceAnswerExample = studyItemShadowSentenceAnswerExample;
    this.studyItemShadowSentenceAnswerExampleRoot = studyItemShadowSentenceAnswerExampleRoot;
    this.studyItemShadowSentenceAnswerMy = studyItemShadowSentenceAnswerMy;
    this.studyItemShadowSentenceAnswerMyRoot = studyItemShadowSentenceAnswerMyRoot;
    this.studyItemShadowSentenceAnswerResult = studyItemShadowSentenceAnswerResult;
    this.studyItemShadowSentenceContent = studyItemShadowSentenceContent;
    this.studyItemShadowSentenceHideAnswer = studyItemShadowSentenceHideAnswer;
    this.studyItemShadowSentenceNotice = studyItemShadowSentenceNotice;
    this.studyItemShadowSentenceTitle = studyItemShadowSentenceTitle;
    this.studyItemShadowWordSentenceList = studyItemShadowWordSentenceList;
    this.studyItemType = studyItemType;
    this.tvOtherAnswer = tvOtherAnswer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyItemSentenceRetellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML have no parent LayoutParams to be
    // applied to. Use the three-argument form when the destination container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyItemSentenceRetellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated root that bind needs rather
    // than the parent. The parent, if any, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.study_item_sentence_retell, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, after inflation
      // but before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyItemSentenceRetellBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several ids are missing the error names the earliest
      // in this sequence. For example, with both answerTitle2 and tv_other_answer absent, it
      // reports answerTitle2.
      id = R.id.answerTitle1;
      TextView answerTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (answerTitle1 == null) {
        break missingId;
      }

      id = R.id.answerTitle2;
      TextView answerTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (answerTitle2 == null) {
        break missingId;
      }

      id = R.id.answerTitle3;
      TextView answerTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (answerTitle3 == null) {
        break missingId;
      }

      id = R.id.blur_view;
      // Typed as View, so this lookup can fail only when the id is absent, never through a
      // ClassCastException.
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.img_answer_more;
      ImageView imgAnswerMore = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswerMore == null) {
        break missingId;
      }

      id = R.id.img_content_more;
      ImageView imgContentMore = ViewBindings.findChildViewById(rootView, id);
      if (imgContentMore == null) {
        break missingId;
      }

      // The lookup helper searches only beneath the root, and this container is the root itself,
      // so it is taken by cast instead. A root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view error.
      RelativeLayout sentenceRetellContainer = (RelativeLayout) rootView;

      id = R.id.sentence_translation_explanation_view;
      // The generic result is cast on assignment. A different view class under this id throws
      // ClassCastException instead of breaking to the missing-id path.
      SentenceTranslationExplanationView sentenceTranslationExplanationView = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTranslationExplanationView == null) {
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
      // Nested views such as this container and the image inside it are each found directly from
      // rootView, because the helper searches the whole subtree below the root. Their parents need
      // not be bound first.
      RelativeLayout studyItemRetractRetractImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (studyItemRetractRetractImgContainer == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_sentence_answer;
      LinearLayout studyItemShadowSentenceAnswer = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowSentenceAnswer == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_sentence_answer_example;
      AttributedTextView studyItemShadowSentenceAnswerExample = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowSentenceAnswerExample == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_sentence_answer_example_root;
      RelativeLayout studyItemShadowSentenceAnswerExampleRoot = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowSentenceAnswerExampleRoot == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_sentence_answer_my;
      AttributedTextView studyItemShadowSentenceAnswerMy = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowSentenceAnswerMy == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_sentence_answer_my_root;
      RelativeLayout studyItemShadowSentenceAnswerMyRoot = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowSentenceAnswerMyRoot == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_sentence_answer_result;
      TextView studyItemShadowSentenceAnswerResult = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowSentenceAnswerResult == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_sentence_content;
      TextView studyItemShadowSentenceContent = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowSentenceContent == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_sentence_hide_answer;
      ImageView studyItemShadowSentenceHideAnswer = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowSentenceHideAnswer == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_sentence_notice;
      TextView studyItemShadowSentenceNotice = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowSentenceNotice == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_sentence_title;
      TextView studyItemShadowSentenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowSentenceTitle == null) {
        break missingId;
      }

      id = R.id.study_item_shadow_word_sentence_list;
      // The declared type is the androidx RecyclerView. A framework or other list view under this
      // id fails with ClassCastException.
      RecyclerView studyItemShadowWordSentenceList = ViewBindings.findChildViewById(rootView, id);
      if (studyItemShadowWordSentenceList == null) {
        break missingId;
      }

      id = R.id.study_item_type;
      TextView studyItemType = ViewBindings.findChildViewById(rootView, id);
      if (studyItemType == null) {
        break missingId;
      }

      id = R.id.tv_other_answer;
      // Last lookup. If it fails, id still holds R.id.tv_other_answer when control leaves the
      // block.
      TextView tvOtherAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAnswer == null) {
        break missingId;
      }

      // All 27 lookups succeeded, so every argument is non-null. The root is cast once more and
      // passed next to sentenceRetellContainer, so two constructor arguments are the same object.
      return new StudyItemSentenceRetellBinding((RelativeLayout) rootView, answerTitle1, answerTitle2,
          answerTitle3, blurView, imgAnswerMore, imgContentMore, sentenceRetellContainer,
          sentenceTranslationExplanationView, studyItemExpandContainer, studyItemRetractContainer,
          studyItemRetractContent, studyItemRetractDoneImg, studyItemRetractExpandImg,
          studyItemRetractRetractImg, studyItemRetractRetractImgContainer,
          studyItemShadowSentenceAnswer, studyItemShadowSentenceAnswerExample,
          studyItemShadowSentenceAnswerExampleRoot, studyItemShadowSentenceAnswerMy,
          studyItemShadowSentenceAnswerMyRoot, studyItemShadowSentenceAnswerResult,
          studyItemShadowSentenceContent, studyItemShadowSentenceHideAnswer,
          studyItemShadowSentenceNotice, studyItemShadowSentenceTitle,
          studyItemShadowWordSentenceList, studyItemType, tvOtherAnswer);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName renders it
    // in package:type/entry form, so a missing study_item_type gives a message ending in
    // :id/study_item_type.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it. A layout that lacks a
    // required view fails at bind time rather than later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
