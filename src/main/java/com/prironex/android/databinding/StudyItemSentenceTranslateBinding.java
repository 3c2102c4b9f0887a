/*
 * Holds typed references to the views of the study_item_sentence_translate layout, so callers
 * reach each one through a field instead of repeated id lookups. Both inflate overloads inflate
 * that layout and pass the root to bind. bind checks each declared view by id, in a fixed order,
 * and builds the instance through the private constructor, throwing on the first one that is
 * absent. bind can also be called directly on a root that already exists. Several ids, such as
 * blur_view, study_item_type and tv_other_answer, are also bound by
 * StudyItemSentenceShadowBinding, and each binding resolves them only within its own root.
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

/**
 * Instances exist only through bind, so every public field is non-null once a caller holds one.
 */
public final class StudyItemSentenceTranslateBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts it to RelativeLayout, so a root of
   * another type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * answerTitle1, answerTitle2 and answerTitle3 are separate views under separate ids, and bind
   * checks them first, in that order.
   */
  @NonNull
  public final TextView answerTitle1;

  @NonNull
  public final TextView answerTitle2;

  @NonNull
  public final TextView answerTitle3;

  /**
   * Declared as plain View, so bind accepts any view type under blur_view and callers see only the
   * base View API.
   */
  @NonNull
  public final View blurView;

  @NonNull
  public final ImageView imgAnswerMore;

  @NonNull
  public final ImageView imgExpressionMore;

  /**
   * Same object as rootView: bind assigns the cast root here rather than searching for a child id,
   * so it cannot be reported missing.
   */
  @NonNull
  public final RelativeLayout sentenceTranslateContainer;

  /**
   * Custom view type; bind assigns the lookup result directly to it, so a view of another class
   * under this id fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final SentenceTranslationExplanationView sentenceTranslationExplanationView;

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
  public final LinearLayout studyItemShadowSentenceAnswer;

  /**
   * Each AttributedTextView here has its own RelativeLayout field named with a Root suffix, and
   * both views of each pair are looked up separately, the text view first.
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

  /**
   * Only the reference is bound; nothing here sets an adapter or layout manager on this
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView studyItemShadowWordSentenceList;

  @NonNull
  public final TextView studyItemType;

  @NonNull
  public final TextView tvOtherAnswer;

  /**
   * Private so that construction goes through bind's checks; it only stores the references it
   * receives.
   */
  private StudyItemSentenceTranslateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView answerTitle1, @NonNull TextView answerTitle2, @NonNull TextView answerTitle3,
      @NonNull View blurView, @NonNull ImageView imgAnswerMore, @NonNull ImageView imgExpressionMore,
      @NonNull RelativeLayout sentenceTranslateContainer,
      @NonNull SentenceTranslationExplanationView sentenceTranslationExplanationView,
      @NonNull LinearLayout studyItemExpandContainer,
      @NonNull RelativeLayout studyItemRetractContainer, @NonNull TextView studyItemRetractContent,
      @NonNull ImageView studyItemRetractDoneImg, @NonNull ImageView studyItemRetractExpandImg,
      @NonNull ImageView studyItemRetractRetractImg,
      @NonNull RelativeLayout studyItemRetractRetractImgContainer,
      @NonNull LinearLayout studyItemShadowSentenceAnswer,
      @NonNull AttributedTextView studyItemShadowSentenceAnswerExample,
      @NonNull RelativeLayout studyItemShadowSentenceAnswerExampleRoot,
      @NonNull AttributedTextView studyItemShadowSentenceAnswerMy,
      @NonNull RelativeLayout studyItemShadowSentenceAnswerMyRoot,
      @NonNull TextView studyItemShadowSentenceAnswerResult,
      @NonNull TextView studyItemShadowSentenceContent,
      @NonNull ImageView studyItemShadowSentenceHideAnswer,
      @NonNull RecyclerView studyItemShadowWordSentenceList, @NonNull TextView studyItemType,
      @NonNull TextView tvOtherAnswer) {
    this.rootView = rootView;
    this.answerTitle1 = answerTitle1;
    this.answerTitle2 = answerTitle2;
    this.answerTitle3 = answerTitle3;
    this.blurView = blurView;
    this.imgAnswerMore = imgAnswerMore;
    this.imgExpressionMore = imgExpressionMore;
    this.sentenceTranslateContainer = sentenceTranslateContainer;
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
    this.studyItemShadowWordSentenceList = studyItemShadowWordSentenceList;
    this.studyItemType = studyItemType;
    this.tvOtherAnswer = tvOtherAnswer;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params generated by a parent; whoever adds
   * it to a container must provide them.
   */
  @NonNull
  public static StudyItemSentenceTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are generated for that
   * parent. The root is always inflated detached and then added by hand when attachToParent is
   * true.
   */
  @NonNull
  public static StudyItemSentenceTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the root itself, so attachment happens
    // in one place only.
    View root = inflater.inflate(R.layout.study_item_sentence_translate, parent, false);
    // With attachToParent true the parent is dereferenced, so that combination requires a non-null
    // parent even though the parameter is marked nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each declared id and returns a binding over all of them,
   * or throws on the first id that has no view.
   */
  @NonNull
  public static StudyItemSentenceTranslateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Each failed lookup breaks to the code after this block with id left at the failing value,
    // and only a run in which every check passes reaches the return. For example, with every view
    // present except img_expression_more, the three titles, blur_view and img_answer_more pass, id
    // ends as R.id.img_expression_more, and that name appears in the exception.
    missingId: {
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
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.img_answer_more;
      ImageView imgAnswerMore = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswerMore == null) {
        break missingId;
      }

      id = R.id.img_expression_more;
      ImageView imgExpressionMore = ViewBindings.findChildViewById(rootView, id);
      if (imgExpressionMore == null) {
        break missingId;
      }

      // The container is the root itself, so this step needs no lookup or null check. It is placed
      // between lookups, so a failed cast surfaces only after the earlier ids were found.
      RelativeLayout sentenceTranslateContainer = (RelativeLayout) rootView;

      id = R.id.sentence_translation_explanation_view;
      // Like every other lookup here, this one is generic, so the result is assigned straight to
      // the custom type declared for the field.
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

      id = R.id.study_item_shadow_word_sentence_list;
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
      TextView tvOtherAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAnswer == null) {
        break missingId;
      }

      // The cast root goes in twice, once as rootView and once as sentenceTranslateContainer, so
      // both fields refer to the same view.
      return new StudyItemSentenceTranslateBinding((RelativeLayout) rootView, answerTitle1,
          answerTitle2, answerTitle3, blurView, imgAnswerMore, imgExpressionMore,
          sentenceTranslateContainer, sentenceTranslationExplanationView, studyItemExpandContainer,
          studyItemRetractContainer, studyItemRetractContent, studyItemRetractDoneImg,
          studyItemRetractExpandImg, studyItemRetractRetractImg,
          studyItemRetractRetractImgContainer, studyItemShadowSentenceAnswer,
          studyItemShadowSentenceAnswerExample, studyItemShadowSentenceAnswerExampleRoot,
          studyItemShadowSentenceAnswerMy, studyItemShadowSentenceAnswerMyRoot,
          studyItemShadowSentenceAnswerResult, studyItemShadowSentenceContent,
          studyItemShadowSentenceHideAnswer, studyItemShadowWordSentenceList, studyItemType,
          tvOtherAnswer);
    }
    // getResourceName maps the numeric id back to its full package:type/entry name, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Adding or removing a view with an id in the layout must be matched by a field and lookup
    // here. Otherwise a removed view makes every bind throw, and an added one is simply not bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
