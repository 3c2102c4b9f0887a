package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

/**
 * Item binding for Recite.
 */
public final class ItemReciteBinding implements ViewBinding {

    /**
     * This is the same object as messageContainer. bind() casts the root to FrameLayout for both.
     */
    private final FrameLayout rootView;

    /**
     * Item recite container.
     */
    public final LinearLayout itemReciteContainer;

    /**
     * Item recite word.
     */
    public final TextView itemReciteWord;

    /**
     * Item recite word mark.
     */
    public final TextView itemReciteWordMark;

    /**
     * Item recite word pronounce.
     */
    public final TextView itemReciteWordPronounce;

    /**
     * Message container.
     */
    public final FrameLayout messageContainer;

    /**
     * Only bind() constructs this, once all four looked-up views exist. messageContainer always
     * equals rootView.
     */
    private ItemReciteBinding(FrameLayout rootView, LinearLayout itemReciteContainer,
            TextView itemReciteWord, TextView itemReciteWordMark,
            TextView itemReciteWordPronounce, FrameLayout messageContainer) {
        this.rootView = rootView;
        this.itemReciteContainer = itemReciteContainer;
        this.itemReciteWord = itemReciteWord;
        this.itemReciteWordMark = itemReciteWordMark;
        this.itemReciteWordPronounce = itemReciteWordPronounce;
        this.messageContainer = messageContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate recite binding.
     *
     * @param inflater to use.
     * @return item binding.
     */
    public static ItemReciteBinding inflate(LayoutInflater inflater) {
        // A null parent drops the root's layout_ attributes and leaves the view detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate recite binding.
     *
     * @param inflater to use.
     * @param parent to use.
     * @param attachToParent true for attach parent, false otherwise.
     * @return item binding.
     */
    public static ItemReciteBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the item root. The parent, when present, only
        // supplies layout params before addView below.
        View root = inflater.inflate(R.layout.item_recite, parent, false);
        if (attachToParent) {
            // NullPointerException if attachToParent is true and parent is null.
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
    public static ItemReciteBinding bind(View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // Only the first absent view in this order is named in the error, even if later ones
            // are also missing.
            id = R.id.item_recite_container;
            LinearLayout itemReciteContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemReciteContainer == null) {
                break missingId;
            }

            id = R.id.item_recite_word;
            TextView itemReciteWord = ViewBindings.findChildViewById(rootView, id);
            if (itemReciteWord == null) {
                break missingId;
            }

            id = R.id.item_recite_word_mark;
            TextView itemReciteWordMark = ViewBindings.findChildViewById(rootView, id);
            if (itemReciteWordMark == null) {
                break missingId;
            }

            id = R.id.item_recite_word_pronounce;
            TextView itemReciteWordPronounce = ViewBindings.findChildViewById(rootView, id);
            if (itemReciteWordPronounce == null) {
                break missingId;
            }

            // This is the root obtained by cast, not by lookup, so it cannot fail the missing-view
            // check and is the same view as getRoot().
            FrameLayout messageContainer = (FrameLayout) rootView;

            // Both casts need the layout to start with a FrameLayout, or they throw
            // ClassCastException.
            return new ItemReciteBinding((FrameLayout) rootView, itemReciteContainer,
                    itemReciteWord, itemReciteWordMark, itemReciteWordPronounce,
                    messageContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
