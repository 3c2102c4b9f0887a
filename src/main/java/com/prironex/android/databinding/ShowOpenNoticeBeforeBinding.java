/*
 * Binds the show_open_notice_before layout: a container, a cancel TextView, a confirm Button, a
 * LinearLayout holding buttons, and content, icon and title views. Both inflate methods inflate
 * without attaching, optionally add the root to the parent, and pass it to bind. bind checks seven
 * children in a fixed order and constructs the instance only after all are found, so a returned
 * binding has no null field. When a child is missing, the labeled break carries its id to a
 * NullPointerException whose message names the resource.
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

public final class ShowOpenNoticeBeforeBinding implements ViewBinding {
    /**
     * Exposed through getRoot with its RelativeLayout type, so callers need no cast.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout container1;

    public final TextView showNoticeCancel;

    public final Button showNoticeEnsure;

    public final LinearLayout storeBuyResultBtnContainer;

    public final TextView storeBuyResultContent;

    public final ImageView storeBuyResultIcon;

    public final TextView storeBuyResultTitle;

    private ShowOpenNoticeBeforeBinding(RelativeLayout rootView,
                                        RelativeLayout container1, TextView showNoticeCancel, Button showNoticeEnsure,
                                        LinearLayout storeBuyResultBtnContainer, TextView storeBuyResultContent,
                                        ImageView storeBuyResultIcon, TextView storeBuyResultTitle) {
        this.rootView = rootView;
        this.container1 = container1;
        this.showNoticeCancel = showNoticeCancel;
        this.showNoticeEnsure = showNoticeEnsure;
        this.storeBuyResultBtnContainer = storeBuyResultBtnContainer;
        this.storeBuyResultContent = storeBuyResultContent;
        this.storeBuyResultIcon = storeBuyResultIcon;
        this.storeBuyResultTitle = storeBuyResultTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ShowOpenNoticeBeforeBinding inflate(LayoutInflater inflater) {
        // Uses a null parent, so the root is neither attached nor given layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    public static ShowOpenNoticeBeforeBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; when attachToParent is true the root is added
        // afterwards, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.show_open_notice_before, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShowOpenNoticeBeforeBinding bind(View rootView) {
        int id;
        // id tracks the current lookup; a null result breaks out with id still set, and the code
        // after the block resolves it to a resource name. With show_notice_ensure missing,
        // container1 and show_notice_cancel pass, the third check breaks, and the message names
        // show_notice_ensure.
        missingId: {
            id = R.id.container1;
            RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.show_notice_cancel;
            TextView showNoticeCancel = ViewBindings.findChildViewById(rootView, id);
            if (showNoticeCancel == null) {
                break missingId;
            }

            id = R.id.show_notice_ensure;
            // Declared as Button, so a view under show_notice_ensure of another class fails with
            // ClassCastException instead of the missing-view message.
            Button showNoticeEnsure = ViewBindings.findChildViewById(rootView, id);
            if (showNoticeEnsure == null) {
                break missingId;
            }

            id = R.id.store_buy_result_btn_container;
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

            // The cast requires the layout root to be a RelativeLayout; otherwise
            // ClassCastException follows even though every child was found.
            return new ShowOpenNoticeBeforeBinding((RelativeLayout) rootView, container1, showNoticeCancel,
                    showNoticeEnsure, storeBuyResultBtnContainer, storeBuyResultContent, storeBuyResultIcon,
                    storeBuyResultTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));}
}
