/*
 * Holds references to the views of the item_quiz layout, whose root is a FrameLayout, so callers
 * can fill a quiz item without repeated id lookups. Both inflate overloads end in bind: the short
 * one passes a null parent, and the long one inflates unattached, optionally adds the root to the
 * parent, then binds. bind resolves five children by id in order and throws, naming the first
 * missing one. The message container is not looked up; it is the root itself.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

/**
 * Item binding for Quiz.
 */
public final class ItemQuizBinding implements ViewBinding {

    /**
     * Same object as messageContainer; both come from the one root passed to bind.
     */
    private final FrameLayout rootView;

    /**
     * Item quiz container.
     */
    public final RelativeLayout itemQuizContainer;

    /**
     * Item quiz content.
     */
    public final TextView itemQuizContent;

    /**
     * Item quiz img.
     */
    public final ImageView itemQuizImg;

    /**
     * Item quiz number.
     */
    public final TextView itemQuizNumber;

    /**
     * Item quiz split.
     */
    public final View itemQuizSplit;

    /**
     * Message container.
     */
    public final FrameLayout messageContainer;

    /**
     * Only bind calls this, after all five lookups succeed.
     */
    private ItemQuizBinding(FrameLayout rootView, RelativeLayout itemQuizContainer,
            TextView itemQuizContent, ImageView itemQuizImg, TextView itemQuizNumber,
            View itemQuizSplit, FrameLayout messageContainer) {
        this.rootView = rootView;
        this.itemQuizContainer = itemQuizContainer;
        this.itemQuizContent = itemQuizContent;
        this.itemQuizImg = itemQuizImg;
        this.itemQuizNumber = itemQuizNumber;
        this.itemQuizSplit = itemQuizSplit;
        this.messageContainer = messageContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate quiz binding.
     *
     * @param inflater to use.
     * @return item binding.
     */
    public static ItemQuizBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate quiz binding.
     *
     * @param inflater to use.
     * @param parent to use.
     * @param attachToParent true for attach parent, false otherwise.
     * @return item binding.
     */
    public static ItemQuizBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns the item root rather than the parent, which is
        // the view bind must search; when attaching, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_quiz, parent, false);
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
    public static ItemQuizBinding bind(View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        // The return is the last statement of this labelled block, so the code after the block
        // runs only after a break.
        missingId: {
            id = R.id.item_quiz_container;
            RelativeLayout itemQuizContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemQuizContainer == null) {
                break missingId;
            }

            id = R.id.item_quiz_content;
            TextView itemQuizContent = ViewBindings.findChildViewById(rootView, id);
            if (itemQuizContent == null) {
                break missingId;
            }

            id = R.id.item_quiz_img;
            ImageView itemQuizImg = ViewBindings.findChildViewById(rootView, id);
            if (itemQuizImg == null) {
                break missingId;
            }

            id = R.id.item_quiz_number;
            TextView itemQuizNumber = ViewBindings.findChildViewById(rootView, id);
            if (itemQuizNumber == null) {
                break missingId;
            }

            id = R.id.item_quiz_split;
            View itemQuizSplit = ViewBindings.findChildViewById(rootView, id);
            if (itemQuizSplit == null) {
                break missingId;
            }

            // The root doubles as the message container, so there is no lookup and no null check
            // for it; messageContainer and getRoot give the same FrameLayout.
            FrameLayout messageContainer = (FrameLayout) rootView;

            return new ItemQuizBinding((FrameLayout) rootView, itemQuizContainer,
                    itemQuizContent, itemQuizImg, itemQuizNumber, itemQuizSplit,
                    messageContainer);
        }
        // Only the first missing id is reported: if both item_quiz_img and item_quiz_number were
        // absent, the message names item_quiz_img, because lookups stop at the first null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
