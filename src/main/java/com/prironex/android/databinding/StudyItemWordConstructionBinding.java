/*
 * Gives typed access to every child view of the study_item_word_construction layout through public
 * final fields, so callers look each view up only once. Both inflate methods inflate the layout,
 * optionally attach it to a parent, then pass the root to bind. bind looks up each required child
 * by id in a fixed order and calls the private constructor only once all of them are found. The
 * first missing child ends the lookups and raises a NullPointerException naming its id. The layout
 * root must be a RelativeLayout, because bind casts it and stores it both as the root and as
 * wordConstructionContainer.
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
import com.prironex.android.utils.AutoNextLineLinearLayout;
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.view.scenecourse.SentenceTranslationExplanationView;
import com.prironex.android.view.wordlookup.WordCollectButton;
import com.prironex.android.view.wordlookup.WordDefinitionsOrExampleSentencesToggleButton;
import com.prironex.android.view.wordlookup.WordExplainContentView;

/**
 * Instances hold references into one inflated view tree and keep no other state. After
 * construction nothing in the class reassigns or rereads them.
 */
public final class StudyItemWordConstructionBinding implements ViewBinding {
    /**
     * Returned by getRoot. When built through bind, this is the same object as
     * wordConstructionContainer, because both come from the one cast of the root passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public view field below, this is set only by the constructor, and only with a
     * view that bind has already found under the root. So it is non-null for any instance.
     */
    @NonNull
    public final View blurView;

    @NonNull
    public final ImageView imgAnswerMore;

    /**
     * Held with its concrete type so callers need no casts of their own. Whether the view really
     * has this type is checked at the assignment in bind, not here.
     */
    @NonNull
    public final ImageView imgExpressionMore;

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
    public final TextView studyItemRetractTitle;
    @NonNull
    public final LinearLayout studyItemShadowSentenceAnswer;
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
    public final TextView studyItemShadowSentenceAnswerTitle1;
    @NonNull
    public final TextView studyItemShadowSentenceAnswerTitle2;
    @NonNull
    public final TextView studyItemShadowSentenceAnswerTitle3;
    @NonNull
    public final TextView studyItemShadowSentenceContent;
    @NonNull
    public final ImageView studyItemShadowSentenceHideAnswer;
    @NonNull
    public final TextView studyItemShadowSentenceTitle;
    @NonNull
    public final TextView studyItemShadowWord;
    /**
     * bind only checks that this list exists in the tree. Nothing here sets its adapter or layout
     * manager, so it shows no rows until other code does.
     */
    @NonNull
    public final RecyclerView studyItemShadowWordSentenceList;
    @NonNull
    public final TextView studyItemType;
    @NonNull
    public final TextView tvOtherAnswer;

    @NonNull
    public final WordCollectButton wordCollectBtn;

    /**
     * This view is never looked up by id. bind fills it with the root view itself, so changes made
     * through it also change what getRoot returns.
     */
    @NonNull
    public final RelativeLayout wordConstructionContainer;

    @NonNull
    public final View wordExplainContentBottomLine;

    @NonNull
    public final WordExplainContentView wordExplainContentView;

    @NonNull
    public final WordDefinitionsOrExampleSentencesToggleButton wordExplainToggleBtn;

    @NonNull
    public final AutoNextLineLinearLayout wordPronounceContainer;

    private StudyItemWordConstructionBinding(@NonNull RelativeLayout rootView, @NonNull View blurView, @NonNull ImageView imgAnswerMore, @NonNull ImageView imgExpressionMore, @NonNull SentenceTranslationExplanationView sentenceTranslationExplanationView, @NonNull LinearLayout studyItemExpandContainer, @NonNull RelativeLayout studyItemRetractContainer, @NonNull TextView studyItemRetractContent, @NonNull ImageView studyItemRetractDoneImg, @NonNull ImageView studyItemRetractExpandImg, @NonNull ImageView studyItemRetractRetractImg, @NonNull RelativeLayout studyItemRetractRetractImgContainer, @NonNull TextView studyItemRetractTitle, @NonNull LinearLayout studyItemShadowSentenceAnswer, @NonNull AttributedTextView studyItemShadowSentenceAnswerExample, @NonNull RelativeLayout studyItemShadowSentenceAnswerExampleRoot, @NonNull AttributedTextView studyItemShadowSentenceAnswerMy, @NonNull RelativeLayout studyItemShadowSentenceAnswerMyRoot, @NonNull TextView studyItemShadowSentenceAnswerResult, @NonNull TextView studyItemShadowSentenceAnswerTitle1, @NonNull TextView studyItemShadowSentenceAnswerTitle2, @NonNull TextView studyItemShadowSentenceAnswerTitle3, @NonNull TextView studyItemShadowSentenceContent, @NonNull ImageView studyItemShadowSentenceHideAnswer, @NonNull TextView studyItemShadowSentenceTitle, @NonNull TextView studyItemShadowWord, @NonNull RecyclerView studyItemShadowWordSentenceList, @NonNull TextView studyItemType, @NonNull TextView tvOtherAnswer, @NonNull WordCollectButton wordCollectBtn, @NonNull RelativeLayout wordConstructionContainer, @NonNull View wordExplainContentBottomLine, @NonNull WordExplainContentView wordExplainContentView, @NonNull WordDefinitionsOrExampleSentencesToggleButton wordExplainToggleBtn, @NonNull AutoNextLineLinearLayout wordPronounceContainer) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.imgAnswerMore = imgAnswerMore;
        this.imgExpressionMore = imgExpressionMore;
        this.sentenceTranslationExplanationView = sentenceTranslationExplanationView;
        this.studyItemExpandContainer = studyItemExpandContainer;
        this.studyItemRetractContainer = studyItemRetractContainer;
        this.studyItemRetractContent = studyItemRetractContent;
        this.studyItemRetractDoneImg = studyItemRetractDoneImg;
        this.studyItemRetractExpandImg = studyItemRetractExpandImg;
        this.studyItemRetractRetractImg = studyItemRetractRetractImg;
        this.studyItemRetractRetractImgContainer = studyItemRetractRetractImgContainer;
        this.studyItemRetractTitle = studyItemRetractTitle;
        this.studyItemShadowSentenceAnswer = studyItemShadowSentenceAnswer;
        this.studyItemShadowSentenceAnswerExample = studyItemShadowSentenceAnswerExample;
        this.studyItemShadowSentenceAnswerExampleRoot = studyItemShadowSentenceAnswerExampleRoot;
        this.studyItemShadowSentenceAnswerMy = studyItemShadowSentenceAnswerMy;
        this.studyItemShadowSentenceAnswerMyRoot = studyItemShadowSentenceAnswerMyRoot;
        this.studyItemShadowSentenceAnswerResult = studyItemShadowSentenceAnswerResult;
        this.studyItemShadowSentenceAnswerTitle1 = studyItemShadowSentenceAnswerTitle1;
        this.studyItemShadowSentenceAnswerTitle2 = studyItemShadowSentenceAnswerTitle2;
        this.studyItemShadowSentenceAnswerTitle3 = studyItemShadowSentenceAnswerTitle3;
        this.studyItemShadowSentenceContent = studyItemShadowSentenceContent;
        this.studyItemShadowSentenceHideAnswer = studyItemShadowSentenceHideAnswer;
        this.studyItemShadowSentenceTitle = studyItemShadowSentenceTitle;
        this.studyItemShadowWord = studyItemShadowWord;
        this.studyItemShadowWordSentenceList = studyItemShadowWordSentenceList;
        this.studyItemType = studyItemType;
        this.tvOtherAnswer = tvOtherAnswer;
        this.wordCollectBtn = wordCollectBtn;
        this.wordConstructionContainer = wordConstructionContainer;
        this.wordExplainContentBottomLine = wordExplainContentBottomLine;
        this.wordExplainContentView = wordExplainContentView;
        this.wordExplainToggleBtn = wordExplainToggleBtn;
        this.wordPronounceContainer = wordPronounceContainer;
    }

    /**
     * Narrows the View return type of ViewBinding to RelativeLayout, which holds because bind
     * casts the root to that type before constructing.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. Without a parent, the inflater has no parent type
     * to build LayoutParams from, so the layout_ attributes on the layout's root are not applied
     * to the returned root.
     */
    @NonNull
    public static StudyItemWordConstructionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true, parent.addView is called on
     * it, so a null parent throws before bind runs. When a parent is given, it still supplies
     * LayoutParams to the root even if the view is not attached.
     */
    @NonNull
    public static StudyItemWordConstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed on purpose, even when attaching. With true, the inflater would return
        // the parent rather than the layout's root, and bind would then look up ids and cast the
        // wrong view.
        View root = inflater.inflate(R.layout.study_item_word_construction, parent, false);
        // Attaching is done here, before bind, so the root is already in the parent when lookups
        // run. bind only searches below the root, so attaching does not change which views it
        // finds.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any lookup failure in bind propagates out of inflate. If the root was just added to the
        // parent, it stays there even though no binding is returned.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout, or at least a RelativeLayout that holds views with
     * all 33 ids looked up below. Any other tree fails with the NullPointerException at the end or
     * with a ClassCastException.
     */
    @NonNull
    public static StudyItemWordConstructionBinding bind(@NonNull View rootView) {
        // A missing view leaves this block with its id kept in "id" for the error message.
        int id;
        // The lookup order sets which id is reported when several are missing. If both blur_view
        // and tv_other_answer are absent, the error names blur_view, since its check comes first
        // and ends the block at once.
        missingId: {
            // id is reassigned right before each lookup, so at any break it holds exactly the id
            // that just came back null. That value is what the name lookup after the block uses.
            id = R.id.blur_view;
            View blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.img_answer_more;
            // findChildViewById is generic and returns whatever view matches the id. If that view
            // is not an ImageView, the assignment throws ClassCastException here instead of
            // returning null.
            ImageView imgAnswerMore = ViewBindings.findChildViewById(rootView, id);
            if (imgAnswerMore == null) {
                break missingId;
            }

            id = R.id.img_expression_more;
            ImageView imgExpressionMore = ViewBindings.findChildViewById(rootView, id);
            if (imgExpressionMore == null) {
                break missingId;
            }

            id = R.id.sentence_translation_explanation_view;
            // The same check applies to the custom view types. A view with this id but a different
            // class fails with ClassCastException, which bypasses the missing-id message.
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
            // Being found says nothing about visibility. Views with visibility gone are still in
            // the tree, so this and the other container lookups succeed regardless of their
            // display state.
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

            id = R.id.study_item_shadow_sentence_answer_title1;
            TextView studyItemShadowSentenceAnswerTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (studyItemShadowSentenceAnswerTitle1 == null) {
                break missingId;
            }

            id = R.id.study_item_shadow_sentence_answer_title2;
            TextView studyItemShadowSentenceAnswerTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (studyItemShadowSentenceAnswerTitle2 == null) {
                break missingId;
            }

            id = R.id.study_item_shadow_sentence_answer_title3;
            TextView studyItemShadowSentenceAnswerTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (studyItemShadowSentenceAnswerTitle3 == null) {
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

            id = R.id.study_item_shadow_sentence_title;
            TextView studyItemShadowSentenceTitle = ViewBindings.findChildViewById(rootView, id);
            if (studyItemShadowSentenceTitle == null) {
                break missingId;
            }

            id = R.id.study_item_shadow_word;
            TextView studyItemShadowWord = ViewBindings.findChildViewById(rootView, id);
            if (studyItemShadowWord == null) {
                break missingId;
            }

            id = R.id.study_item_shadow_word_sentence_list;
            // Only presence is tested. An empty list or an unset adapter does not stop the binding
            // from being built.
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

            id = R.id.word_collect_btn;
            // This is the last lookup before the root is reused below. Every id up to here has
            // been confirmed present.
            WordCollectButton wordCollectBtn = ViewBindings.findChildViewById(rootView, id);
            if (wordCollectBtn == null) {
                break missingId;
            }

            // No null check is needed, since rootView is non-null by contract. The cast throws
            // ClassCastException if the layout's root is not a RelativeLayout. It sits between
            // lookups, so a wrong root type surfaces even when later ids would be missing.
            RelativeLayout wordConstructionContainer = (RelativeLayout) rootView;

            id = R.id.word_explain_content_bottom_line;
            View wordExplainContentBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (wordExplainContentBottomLine == null) {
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
            // This is the final lookup. Reaching the next statement means all 33 ids resolved, so
            // no argument to the constructor can be null.
            AutoNextLineLinearLayout wordPronounceContainer = ViewBindings.findChildViewById(rootView, id);
            if (wordPronounceContainer == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument. It passes whenever the earlier
            // cast to wordConstructionContainer did, so the two fields hold the same object.
            // Arguments follow the constructor's parameter order, and swapping two of the same
            // type would compile silently.
            return new StudyItemWordConstructionBinding((RelativeLayout) rootView, blurView,
                    imgAnswerMore, imgExpressionMore, sentenceTranslationExplanationView,
                    studyItemExpandContainer, studyItemRetractContainer, studyItemRetractContent,
                    studyItemRetractDoneImg, studyItemRetractExpandImg, studyItemRetractRetractImg,
                    studyItemRetractRetractImgContainer, studyItemRetractTitle,
                    studyItemShadowSentenceAnswer, studyItemShadowSentenceAnswerExample,
                    studyItemShadowSentenceAnswerExampleRoot, studyItemShadowSentenceAnswerMy,
                    studyItemShadowSentenceAnswerMyRoot, studyItemShadowSentenceAnswerResult,
                    studyItemShadowSentenceAnswerTitle1, studyItemShadowSentenceAnswerTitle2,
                    studyItemShadowSentenceAnswerTitle3, studyItemShadowSentenceContent,
                    studyItemShadowSentenceHideAnswer, studyItemShadowSentenceTitle,
                    studyItemShadowWord, studyItemShadowWordSentenceList, studyItemType,
                    tvOtherAnswer, wordCollectBtn, wordConstructionContainer,
                    wordExplainContentBottomLine, wordExplainContentView, wordExplainToggleBtn,
                    wordPronounceContainer);
        }
        // Each id comes from R, so the name lookup finds it. It gives the full
        // "package:type/entry" form, e.g. "com.prironex.android:id/blur_view" when blur_view is
        // the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no binding is ever returned with a gap in its fields. For a missing
        // blur_view, the message reads "Missing required view with ID:
        // com.prironex.android:id/blur_view".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
