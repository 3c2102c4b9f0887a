package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

/**
 * Item binding for ReleaseText.
 */
public final class ItemReleaseTextBinding implements ViewBinding {

    /**
     * bind() casts the root to this type, so the layout must start with a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Content.
     */
    public final TextView content;

    private ItemReleaseTextBinding(ConstraintLayout rootView, TextView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate release text binding.
     *
     * @param inflater to use.
     * @return item binding.
     */
    public static ItemReleaseTextBinding inflate(LayoutInflater inflater) {
        // There is no parent, so the root's layout_ attributes are ignored and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate release text binding.
     *
     * @param inflater to use.
     * @param parent to use.
     * @param attachToParent true for attach parent, false otherwise.
     * @return item binding.
     */
    public static ItemReleaseTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the item root as the return value, while a non-null parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.item_release_text, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true with a null parent.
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
    public static ItemReleaseTextBinding bind(View rootView) {
        // With a single required view, the error is thrown in place rather than through a labelled
        // break.
        int id = R.id.content;
        TextView content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // ClassCastException here if the root is not a ConstraintLayout.
        return new ItemReleaseTextBinding((ConstraintLayout) rootView, content);
    }
}
