/*
 * Gives typed access to the show_no_more_plan layout: a cancel Button, a container, a LinearLayout
 * that holds buttons, and the content text, icon and title views. Both inflate methods end in
 * bind, which must find all six children under the root before the private constructor stores
 * them. A missing child makes bind throw a NullPointerException whose message names that child's
 * resource, so callers never receive a partly filled binding. The root itself must be a
 * RelativeLayout, as bind casts it.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowNoMorePlanBinding implements ViewBinding {
    /**
     * Returned by getRoot; every public field refers to a view found inside this root.
     */
    private final RelativeLayout rootView;

    public final Button cancelMakePlan;

    public final RelativeLayout container1;

    public final LinearLayout storeBuyResultBtnContainer;

    public final TextView storeBuyResultContent;

    public final ImageView storeBuyResultIcon;

    public final TextView storeBuyResultTitle;

    private ShowNoMorePlanBinding(RelativeLayout rootView, Button cancelMakePlan,
                                  RelativeLayout container1, LinearLayout storeBuyResultBtnContainer,
                                  TextView storeBuyResultContent, ImageView storeBuyResultIcon,
                                  TextView storeBuyResultTitle) {
        this.rootView = rootView;
        this.cancelMakePlan = cancelMakePlan;
        this.container1 = container1;
        this.storeBuyResultBtnContainer = storeBuyResultBtnContainer;
        this.storeBuyResultContent = storeBuyResultContent;
        this.storeBuyResultIcon = storeBuyResultIcon;
        this.storeBuyResultTitle = storeBuyResultTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ShowNoMorePlanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShowNoMorePlanBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; with attachToParent true the root is added
        // by parent.addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.show_no_more_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShowNoMorePlanBinding bind(View rootView) {
        int id;
        // Lookups run in the order cancel_make_plan, container1, store_buy_result_btn_container,
        // content, icon, title; id is updated before each one, so if both container1 and
        // store_buy_result_icon are missing the exception names container1, the first reached.
        missingId: {
            id = R.id.cancel_make_plan;
            Button cancelMakePlan = ViewBindings.findChildViewById(rootView, id);
            if (cancelMakePlan == null) {
                break missingId;
            }

            id = R.id.container1;
            RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.store_buy_result_btn_container;
            // The declared field type is enforced on assignment, so a view with this id that is
            // not a LinearLayout fails with ClassCastException rather than the missing-view error.
            LinearLayout storeBuyResultBtnContainer = ViewBindings.findChildViewById(rootView, id);
            if (storeBuyResultBtnContainer == null) {
                break missingId;
            }

            id = R.id.store_buy_result_content;
            TextView storeBuyResultContent = ViewBindings.findChildViewById(rootView, id);
            if (storeBuyResultContent == null) {
                break missingId;
            }

            id = R.id.store_buy_result_icon;
            ImageView storeBuyResultIcon = ViewBindings.findChildViewById(rootView, id);
            if (storeBuyResultIcon == null) {
                break missingId;
            }

            id = R.id.store_buy_result_title;
            TextView storeBuyResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (storeBuyResultTitle == null) {
                break missingId;
            }

            return new ShowNoMorePlanBinding((RelativeLayout) rootView, cancelMakePlan, container1,
                    storeBuyResultBtnContainer, storeBuyResultContent, storeBuyResultIcon,
                    storeBuyResultTitle);
        }
        // Only reached through break, with id left on the failing lookup; getResourceName turns it
        // into the package:type/entry form shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));}
}
