package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

/**
 * Item binding for ProficiencySummary.
 */
public final class ItemProficiencySummaryBinding implements ViewBinding {

    /**
     * bind() casts the root to this type without a check, so the layout must start with a
     * LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Icon.
     */
    public final ImageView ivIcon;

    /**
     * Description.
     */
    public final TextView tvDesc;

    private ItemProficiencySummaryBinding(LinearLayout rootView, ImageView ivIcon,
            TextView tvDesc) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvDesc = tvDesc;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate proficiency summary binding.
     *
     * @param inflater to use.
     * @return item binding.
     */
    public static ItemProficiencySummaryBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are dropped and nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate proficiency summary binding.
     *
     * @param inflater to use.
     * @param parent to use.
     * @param attachToParent true for attach parent, false otherwise.
     * @return item binding.
     */
    public static ItemProficiencySummaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the item root itself. The parent, when given,
        // only provides layout params until addView below.
        View root = inflater.inflate(R.layout.item_proficiency_summary, parent, false);
        if (attachToParent) {
            // NullPointerException when attachToParent is true and parent is null.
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
    public static ItemProficiencySummaryBinding bind(View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // ivIcon is checked before tvDesc, so if both are absent the error names ivIcon.
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            return new ItemProficiencySummaryBinding((LinearLayout) rootView, ivIcon, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
