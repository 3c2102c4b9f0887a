/*
 * Holds references to the views of the item_read_sentance layout, whose root is a FrameLayout, so
 * callers can work with the item without repeated id lookups. The item carries a not-selected
 * group of views, a selected group that includes an AttributedTextView and its root, a
 * PlayAndRecordView, and separate analyze, translate and click-study views. Both inflate overloads
 * lead into bind, which resolves eleven children by id in a fixed order and throws, naming the
 * first missing one. The lesson-conversation message container is the root itself rather than a
 * looked-up child.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.view.PlayAndRecordView;

/**
 * Item binding for ReadSentance.
 */
public final class ItemReadSentanceBinding implements ViewBinding {

    /**
     * Returned by getRoot and also stored as lessonConversationMessageContainer; both fields hold
     * the same FrameLayout.
     */
    private final FrameLayout rootView;

    /**
     * Click study.
     */
    public final LinearLayout clickStudy;

    /**
     * Item lesson conversation not selected container.
     */
    public final RelativeLayout itemLessonConversationNotSelectedContainer;

    /**
     * Item lesson conversation not selected learned.
     */
    public final ImageView itemLessonConversationNotSelectedLearned;

    /**
     * Item lesson conversation not selected txt.
     */
    public final TextView itemLessonConversationNotSelectedTxt;

    /**
     * Item lesson conversation selected container.
     */
    public final LinearLayout itemLessonConversationSelectedContainer;

    /**
     * Item lesson conversation selected tab content.
     */
    public final TextView itemLessonConversationSelectedTabContent;

    /**
     * Item lesson conversation selected txt.
     */
    public final AttributedTextView itemLessonConversationSelectedTxt;

    /**
     * Item lesson conversation selected txt root.
     */
    public final RelativeLayout itemLessonConversationSelectedTxtRoot;

    /**
     * Lesson conversation message container.
     */
    public final FrameLayout lessonConversationMessageContainer;

    /**
     * Play and record view.
     */
    public final PlayAndRecordView playAndRecordView;

    /**
     * Tv analyze.
     */
    public final TextView tvAnalyze;

    /**
     * Tv translate.
     */
    public final TextView tvTranslate;

    /**
     * Private and reached only from bind once all eleven lookups have succeeded, so every field is
     * non-null; the parameter order must match the argument order in bind's return, since
     * neighbouring parameters such as the not-selected text and the selected tab content share a
     * type and a swap would still compile.
     */
    private ItemReadSentanceBinding(FrameLayout rootView, LinearLayout clickStudy,
            RelativeLayout itemLessonConversationNotSelectedContainer,
            ImageView itemLessonConversationNotSelectedLearned,
            TextView itemLessonConversationNotSelectedTxt,
            LinearLayout itemLessonConversationSelectedContainer,
            TextView itemLessonConversationSelectedTabContent,
            AttributedTextView itemLessonConversationSelectedTxt,
            RelativeLayout itemLessonConversationSelectedTxtRoot,
            FrameLayout lessonConversationMessageContainer, PlayAndRecordView playAndRecordView,
            TextView tvAnalyze, TextView tvTranslate) {
        // Plain assignments with no checks; the non-null guarantee comes entirely from bind.
        this.rootView = rootView;
        this.clickStudy = clickStudy;
        this.itemLessonConversationNotSelectedContainer = itemLessonConversationNotSelectedContainer;
        this.itemLessonConversationNotSelectedLearned = itemLessonConversationNotSelectedLearned;
        this.itemLessonConversationNotSelectedTxt = itemLessonConversationNotSelectedTxt;
        this.itemLessonConversationSelectedContainer = itemLessonConversationSelectedContainer;
        this.itemLessonConversationSelectedTabContent = itemLessonConversationSelectedTabContent;
        this.itemLessonConversationSelectedTxt = itemLessonConversationSelectedTxt;
        this.itemLessonConversationSelectedTxtRoot = itemLessonConversationSelectedTxtRoot;
        this.lessonConversationMessageContainer = lessonConversationMessageContainer;
        this.playAndRecordView = playAndRecordView;
        this.tvAnalyze = tvAnalyze;
        this.tvTranslate = tvTranslate;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate read sentance binding.
     *
     * @param inflater to use.
     * @return item binding.
     */
    public static ItemReadSentanceBinding inflate(LayoutInflater inflater) {
        // A null parent with false gives an unattached item that has no parent to build layout
        // params for its root from.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate read sentance binding.
     *
     * @param inflater to use.
     * @param parent to use.
     * @param attachToParent true for attach parent, false otherwise.
     * @return item binding.
     */
    public static ItemReadSentanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false is passed even when attaching, so the call returns the item root itself rather
        // than the parent; bind needs that root to find the children.
        View root = inflater.inflate(R.layout.item_read_sentance, parent, false);
        // Needs a non-null parent; the one-argument overload never reaches here because it passes
        // false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind view.
     *
     * @param rootView to use.
     * @return item binding.
     */
    public static ItemReadSentanceBinding bind(View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        // Control leaves this block only through the return or a break, so the code after it runs
        // only when a lookup fails.
        missingId: {
            id = R.id.click_study;
            LinearLayout clickStudy = ViewBindings.findChildViewById(rootView, id);
            if (clickStudy == null) {
                break missingId;
            }

            id = R.id.item_lesson_conversation_not_selected_container;
            RelativeLayout itemLessonConversationNotSelectedContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemLessonConversationNotSelectedContainer == null) {
                break missingId;
            }

            id = R.id.item_lesson_conversation_not_selected_learned;
            ImageView itemLessonConversationNotSelectedLearned = ViewBindings.findChildViewById(rootView, id);
            if (itemLessonConversationNotSelectedLearned == null) {
                break missingId;
            }

            id = R.id.item_lesson_conversation_not_selected_txt;
            TextView itemLessonConversationNotSelectedTxt = ViewBindings.findChildViewById(rootView, id);
            if (itemLessonConversationNotSelectedTxt == null) {
                break missingId;
            }

            id = R.id.item_lesson_conversation_selected_container;
            LinearLayout itemLessonConversationSelectedContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemLessonConversationSelectedContainer == null) {
                break missingId;
            }

            id = R.id.item_lesson_conversation_selected_tab_content;
            TextView itemLessonConversationSelectedTabContent = ViewBindings.findChildViewById(rootView, id);
            if (itemLessonConversationSelectedTabContent == null) {
                break missingId;
            }

            id = R.id.item_lesson_conversation_selected_txt;
            // findChildViewById is generic, so the type comes from this assignment; a view with
            // this id that is not an AttributedTextView throws ClassCastException here instead of
            // returning null.
            AttributedTextView itemLessonConversationSelectedTxt = ViewBindings.findChildViewById(rootView, id);
            if (itemLessonConversationSelectedTxt == null) {
                break missingId;
            }

            id = R.id.item_lesson_conversation_selected_txt_root;
            RelativeLayout itemLessonConversationSelectedTxtRoot = ViewBindings.findChildViewById(rootView, id);
            if (itemLessonConversationSelectedTxtRoot == null) {
                break missingId;
            }

            // Taken from the root instead of by id, so it adds no lookup and cannot fail at this
            // point.
            FrameLayout lessonConversationMessageContainer = (FrameLayout) rootView;

            // Same typed lookup as for the AttributedTextView: a different view class under this
            // id fails with ClassCastException rather than the missing-view message.
            id = R.id.play_and_record_view;
            PlayAndRecordView playAndRecordView = ViewBindings.findChildViewById(rootView, id);
            if (playAndRecordView == null) {
                break missingId;
            }

            id = R.id.tv_analyze;
            TextView tvAnalyze = ViewBindings.findChildViewById(rootView, id);
            if (tvAnalyze == null) {
                break missingId;
            }

            id = R.id.tv_translate;
            TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
            if (tvTranslate == null) {
                break missingId;
            }

            // The (FrameLayout) cast throws ClassCastException if the layout's root is some other
            // type, even though all lookups have already passed.
            return new ItemReadSentanceBinding((FrameLayout) rootView, clickStudy,
                    itemLessonConversationNotSelectedContainer,
                    itemLessonConversationNotSelectedLearned, itemLessonConversationNotSelectedTxt,
                    itemLessonConversationSelectedContainer, itemLessonConversationSelectedTabContent,
                    itemLessonConversationSelectedTxt, itemLessonConversationSelectedTxtRoot,
                    lessonConversationMessageContainer, playAndRecordView, tvAnalyze, tvTranslate);
        }
        // Reached only through a break; for example, with click_study present but the not-selected
        // container absent, id is item_lesson_conversation_not_selected_container and the later
        // views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException with the resource name appended, never
        // as a null return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
