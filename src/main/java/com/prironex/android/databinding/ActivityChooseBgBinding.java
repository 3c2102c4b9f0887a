/*
 * Binds the activity_choose_bg layout, whose root is a RelativeLayout, to six typed fields.
 * inflate builds the tree and passes its root to bind, which looks up each view by id in order and
 * throws on the first one missing. One field is a refresh container from the SmartRefreshLayout
 * library, kept next to the list it appears with.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityChooseBgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView bgList;

    /**
     * Typed as the library class, so callers use its API directly; bind only finds it and sets
     * nothing on it.
     */
    @NonNull
    public final SmartRefreshLayout chooseBgRefresh;

    @NonNull
    public final ImageView popupTitleClose;

    @NonNull
    public final RelativeLayout title;

    @NonNull
    public final RelativeLayout titleBack;

    @NonNull
    public final TextView titleTitle;

    /**
     * Private, so instances come only from bind after every view is found.
     */
    private ActivityChooseBgBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView bgList,
            @NonNull SmartRefreshLayout chooseBgRefresh, @NonNull ImageView popupTitleClose,
            @NonNull RelativeLayout title, @NonNull RelativeLayout titleBack, @NonNull TextView titleTitle) {
        this.rootView = rootView;
        this.bgList = bgList;
        this.chooseBgRefresh = chooseBgRefresh;
        this.popupTitleClose = popupTitleClose;
        this.title = title;
        this.titleBack = titleBack;
        this.titleTitle = titleTitle;
    }

    /**
     * Returns the RelativeLayout root, not one of the looked-up children.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflate: no parent, nothing attached, so the caller adds getRoot() itself.
     */
    @NonNull
    public static ActivityChooseBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at addView, so pass a parent whenever
     * attaching.
     */
    @NonNull
    public static ActivityChooseBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach, so root is the layout's top view and not parent.
        View root = inflater.inflate(R.layout.activity_choose_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups follow the order below; when several are missing, the first in order is reported,
     * e.g. bg_list before title_title.
     */
    @NonNull
    public static ActivityChooseBgBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.bg_list;
            // If the view at bg_list is not a RecyclerView, the assignment throws
            // ClassCastException.
            RecyclerView bgList = ViewBindings.findChildViewById(rootView, id);
            if (bgList == null) {
                break missingId;
            }

            id = R.id.choose_bg_refresh;
            SmartRefreshLayout chooseBgRefresh = ViewBindings.findChildViewById(rootView, id);
            if (chooseBgRefresh == null) {
                break missingId;
            }

            id = R.id.popup_title_close;
            ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
            if (popupTitleClose == null) {
                break missingId;
            }

            id = R.id.title;
            RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_back;
            RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.title_title;
            TextView titleTitle = ViewBindings.findChildViewById(rootView, id);
            if (titleTitle == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all six lookups pass.
            return new ActivityChooseBgBinding((RelativeLayout) rootView, bgList, chooseBgRefresh, popupTitleClose,
                    title, titleBack, titleTitle);
        }
        // id keeps the last value assigned before the break, so the name is that of the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
