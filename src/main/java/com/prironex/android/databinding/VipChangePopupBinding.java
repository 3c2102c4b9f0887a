/*
 * Wraps the vip_change_popup layout so callers reach its root LinearLayout and five TextViews
 * through typed fields instead of repeated lookups. Either inflate overload inflates the layout
 * and hands the result to bind, or a caller can call bind directly on a view already inflated from
 * that layout. bind looks up each child by id in a fixed order and throws on the first one it does
 * not find, so a returned binding holds all five views.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class VipChangePopupBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView vipChangeDays;

    @NonNull
    public final TextView vipChangeForeverAmount;

    @NonNull
    public final TextView vipChangeTempAmount;

    @NonNull
    public final TextView vipChangeTempEnsure;

    @NonNull
    public final TextView vipChangeTitle;

    /**
     * Private, so bind is the only way to create an instance, and bind calls this only after every
     * lookup has succeeded.
     */
    private VipChangePopupBinding(@NonNull LinearLayout rootView, @NonNull TextView vipChangeDays,
            @NonNull TextView vipChangeForeverAmount, @NonNull TextView vipChangeTempAmount,
            @NonNull TextView vipChangeTempEnsure, @NonNull TextView vipChangeTitle) {
        this.rootView = rootView;
        this.vipChangeDays = vipChangeDays;
        this.vipChangeForeverAmount = vipChangeForeverAmount;
        this.vipChangeTempAmount = vipChangeTempAmount;
        this.vipChangeTempEnsure = vipChangeTempEnsure;
        this.vipChangeTitle = vipChangeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipChangePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater with attach set to false, so the inflater returns the
     * layout's own root, given layout params from the parent, rather than the parent. Attaching is
     * then done by hand. A true attachToParent with a null parent throws NullPointerException at
     * addView.
     */
    @NonNull
    public static VipChangePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_change_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipChangePopupBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so when a break leaves the block, id names the
        // view that was not found. For example, if vip_change_temp_amount is absent, the two views
        // already found are dropped and the message names that id.
        missingId: {
            id = R.id.vip_change_days;
            TextView vipChangeDays = ViewBindings.findChildViewById(rootView, id);
            if (vipChangeDays == null) {
                break missingId;
            }

            id = R.id.vip_change_forever_amount;
            TextView vipChangeForeverAmount = ViewBindings.findChildViewById(rootView, id);
            if (vipChangeForeverAmount == null) {
                break missingId;
            }

            id = R.id.vip_change_temp_amount;
            TextView vipChangeTempAmount = ViewBindings.findChildViewById(rootView, id);
            if (vipChangeTempAmount == null) {
                break missingId;
            }

            id = R.id.vip_change_temp_ensure;
            TextView vipChangeTempEnsure = ViewBindings.findChildViewById(rootView, id);
            if (vipChangeTempEnsure == null) {
                break missingId;
            }

            id = R.id.vip_change_title;
            TextView vipChangeTitle = ViewBindings.findChildViewById(rootView, id);
            if (vipChangeTitle == null) {
                break missingId;
            }

            // The root is cast only after all five children are found. A root that is not a
            // LinearLayout throws ClassCastException here.
            return new VipChangePopupBinding((LinearLayout) rootView, vipChangeDays, vipChangeForeverAmount,
                    vipChangeTempAmount, vipChangeTempEnsure, vipChangeTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
