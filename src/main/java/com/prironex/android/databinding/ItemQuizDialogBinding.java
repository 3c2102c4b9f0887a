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
 * Item binding for QuizDialog.
 */
public final class ItemQuizDialogBinding implements ViewBinding {

    /**
     * The layout's top element must be a FrameLayout because bind() casts the root without a
     * check.
     */
    private final FrameLayout rootView;

    /**
     * Quiz dialog txt.
     */
    public final TextView quizDialogTxt;

    /**
     * Quiz dialog txt container.
     */
    public final LinearLayout quizDialogTxtContainer;

    /**
     * Reached only from bind() once both views were found, so neither field is null.
     */
    private ItemQuizDialogBinding(FrameLayout rootView, TextView quizDialogTxt,
            LinearLayout quizDialogTxtContainer) {
        this.rootView = rootView;
        this.quizDialogTxt = quizDialogTxt;
        this.quizDialogTxtContainer = quizDialogTxtContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate quiz dialog binding.
     *
     * @param inflater to use.
     * @return item binding.
     */
    public static ItemQuizDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are dropped and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate quiz dialog binding.
     *
     * @param inflater to use.
     * @param parent to use.
     * @param attachToParent true for attach parent, false otherwise.
     * @return item binding.
     */
    public static ItemQuizDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the return value as the item root, while a non-null parent
        // still yields matching layout params.
        View root = inflater.inflate(R.layout.item_quiz_dialog, parent, false);
        if (attachToParent) {
            // NullPointerException when attachToParent is true without a parent.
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
    public static ItemQuizDialogBinding bind(View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // The text view is checked before its container, so if both are absent only
            // quiz_dialog_txt is named.
            id = R.id.quiz_dialog_txt;
            TextView quizDialogTxt = ViewBindings.findChildViewById(rootView, id);
            if (quizDialogTxt == null) {
                break missingId;
            }

            id = R.id.quiz_dialog_txt_container;
            LinearLayout quizDialogTxtContainer = ViewBindings.findChildViewById(rootView, id);
            if (quizDialogTxtContainer == null) {
                break missingId;
            }

            return new ItemQuizDialogBinding((FrameLayout) rootView, quizDialogTxt,
                    quizDialogTxtContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
