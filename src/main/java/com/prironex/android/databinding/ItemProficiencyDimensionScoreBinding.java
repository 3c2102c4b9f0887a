/*
 * Holds direct references to the six child views of the item_proficiency_dimension_score layout,
 * whose root is a ConstraintLayout, so callers can fill the item without repeated id lookups.
 * Every instance comes from bind. The one-argument inflate passes a null parent to the
 * three-argument inflate, which inflates the layout unattached, adds the root to the parent when
 * asked, and then calls bind. bind looks the children up by id in a fixed order and either builds
 * the binding or throws, naming the first id it could not find.
 */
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
 * Item binding for ProficiencyDimensionScore.
 */
public final class ItemProficiencyDimensionScoreBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts whatever root it receives to ConstraintLayout, so a layout
     * with another root type fails with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    /**
     * Description.
     */
    public final TextView description;

    /**
     * Details.
     */
    public final TextView details;

    /**
     * Details title.
     */
    public final TextView detailsTitle;

    /**
     * Line.
     */
    public final View line;

    /**
     * Dimension name.
     */
    public final TextView tvName;

    /**
     * Dimension score.
     */
    public final TextView tvScore;

    /**
     * Reached only from bind, after every lookup has returned a non-null view, so none of the
     * public fields is null.
     */
    private ItemProficiencyDimensionScoreBinding(ConstraintLayout rootView, TextView description,
            TextView details, TextView detailsTitle, View line, TextView tvName, TextView tvScore) {
        this.rootView = rootView;
        this.description = description;
        this.details = details;
        this.detailsTitle = detailsTitle;
        this.line = line;
        this.tvName = tvName;
        this.tvScore = tvScore;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate proficiency dimension score binding.
     *
     * @param inflater to use.
     * @return item binding.
     */
    public static ItemProficiencyDimensionScoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate proficiency dimension score binding.
     *
     * @param inflater to use.
     * @param parent to use.
     * @param attachToParent true for attach parent, false otherwise.
     * @return item binding.
     */
    public static ItemProficiencyDimensionScoreBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attaching: with true the inflater would return
        // the parent rather than the item root, and bind would search the wrong view; the parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.item_proficiency_dimension_score, parent, false);
        // Adding the root by hand keeps the returned View as the item root; parent must be
        // non-null here or addView throws, and the one-argument overload never takes this branch.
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
    public static ItemProficiencyDimensionScoreBinding bind(View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.details;
            TextView details = ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }

            id = R.id.details_title;
            TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (detailsTitle == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            return new ItemProficiencyDimensionScoreBinding((ConstraintLayout) rootView,
                    description, details, detailsTitle, line, tvName, tvScore);
        }
        // id still holds the failed lookup; for example, if description was found but details was
        // not, it is R.id.details, and getResourceName turns it into its package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
