/*
 * Binds the activity_choose_area layout to eight typed fields, found by id below a LinearLayout
 * root. inflate creates the tree and hands its root to bind; bind looks up each view in turn and
 * either returns a filled instance or throws naming the first absent id. The two lists are only
 * located here, with nothing set on them.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityChooseAreaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * First of two separate lists; each has its own id, and nothing here links their contents.
     */
    @NonNull
    public final RecyclerView chooseAreaList;

    /**
     * Second list, looked up after the first, so if both are missing the error names
     * choose_area_list.
     */
    @NonNull
    public final RecyclerView chooseAreaList2;

    @NonNull
    public final ImageView popupTitleClose;

    @NonNull
    public final RelativeLayout titleBack;

    @NonNull
    public final RelativeLayout titleContainer;

    @NonNull
    public final TextView titleTitle;

    /**
     * Here title_tool is a RelativeLayout holding titleToolImage, unlike the TextView of the same
     * id in another layout.
     */
    @NonNull
    public final RelativeLayout titleTool;

    @NonNull
    public final ImageView titleToolImage;

    /**
     * Used only by bind, which has already checked each view for null.
     */
    private ActivityChooseAreaBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView chooseAreaList,
            @NonNull RecyclerView chooseAreaList2, @NonNull ImageView popupTitleClose,
            @NonNull RelativeLayout titleBack, @NonNull RelativeLayout titleContainer, @NonNull TextView titleTitle,
            @NonNull RelativeLayout titleTool, @NonNull ImageView titleToolImage) {
        this.rootView = rootView;
        this.chooseAreaList = chooseAreaList;
        this.chooseAreaList2 = chooseAreaList2;
        this.popupTitleClose = popupTitleClose;
        this.titleBack = titleBack;
        this.titleContainer = titleContainer;
        this.titleTitle = titleTitle;
        this.titleTool = titleTool;
        this.titleToolImage = titleToolImage;
    }

    /**
     * Returns the LinearLayout root given to bind; the field is final, so it is the same object on
     * every call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, giving a root with no parent layout params that the caller
     * attaches.
     */
    @NonNull
    public static ActivityChooseAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView would be called on
     * null.
     */
    @NonNull
    public static ActivityChooseAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so root is the layout's top view, not the parent, before it
        // is handed to bind.
        View root = inflater.inflate(R.layout.activity_choose_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go in the order below; a missing view sends control to the throw with id still
     * naming that view.
     */
    @NonNull
    public static ActivityChooseAreaBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.choose_area_list;
            // Wrong view class at this id gives ClassCastException here, not the missing-view
            // message.
            RecyclerView chooseAreaList = ViewBindings.findChildViewById(rootView, id);
            if (chooseAreaList == null) {
                break missingId;
            }

            id = R.id.choose_area_list2;
            RecyclerView chooseAreaList2 = ViewBindings.findChildViewById(rootView, id);
            if (chooseAreaList2 == null) {
                break missingId;
            }

            id = R.id.popup_title_close;
            ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
            if (popupTitleClose == null) {
                break missingId;
            }

            id = R.id.title_back;
            RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.title_container;
            RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.title_title;
            TextView titleTitle = ViewBindings.findChildViewById(rootView, id);
            if (titleTitle == null) {
                break missingId;
            }

            id = R.id.title_tool;
            RelativeLayout titleTool = ViewBindings.findChildViewById(rootView, id);
            if (titleTool == null) {
                break missingId;
            }

            id = R.id.title_tool_image;
            ImageView titleToolImage = ViewBindings.findChildViewById(rootView, id);
            if (titleToolImage == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast to LinearLayout happens here,
            // last.
            return new ActivityChooseAreaBinding((LinearLayout) rootView, chooseAreaList, chooseAreaList2,
                    popupTitleClose, titleBack, titleContainer, titleTitle, titleTool, titleToolImage);
        }
        // Converts the numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
