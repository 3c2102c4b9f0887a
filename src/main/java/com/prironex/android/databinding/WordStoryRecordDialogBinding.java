/*
 * Binds the four child views of the word story record dialog layout to typed fields, with a
 * RelativeLayout as the root. Both inflate overloads route through bind. bind looks each view up
 * by id and returns a binding only when all four are found. Otherwise it throws a
 * NullPointerException that names the id of the first view it could not find.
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

/**
 * View binding for the word story record dialog layout.
 */
public final class WordStoryRecordDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView; // Primary container layout

    @NonNull
    public final TextView mineTaskTitle; // Dialog title text

    @NonNull
    public final RecyclerView recordList; // List of records

    @NonNull
    public final ImageView taskClose; // Icon for closing the dialog

    @NonNull
    public final SmartRefreshLayout wordRefresh; // Refresh container around the record list

    /**
     * Private, so bind is the only way to create an instance, and it passes only views it has
     * already checked for null.
     */
    private WordStoryRecordDialogBinding(@NonNull RelativeLayout rootView,
                                         @NonNull TextView mineTaskTitle, @NonNull RecyclerView recordList,
                                         @NonNull ImageView taskClose, @NonNull SmartRefreshLayout wordRefresh) {
        this.rootView = rootView;
        this.mineTaskTitle = mineTaskTitle;
        this.recordList = recordList;
        this.taskClose = taskClose;
        this.wordRefresh = wordRefresh;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WordStoryRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WordStoryRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false, so that it can be added by
        // addView afterwards; a non-null parent still supplies the layout parameters for the root.
        View root = inflater.inflate(R.layout.word_story_record_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WordStoryRecordDialogBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, used in the error message when a view is missing.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return, so control
        // falls through to the throw with id still set to the failing view. For example, if
        // record_list is absent, the message ends with the resource name of R.id.record_list.
        missingId: {
            id = R.id.mine_task_title;
            TextView mineTaskTitle = ViewBindings.findChildViewById(rootView, id);
            if (mineTaskTitle == null) {
                break missingId;
            }

            id = R.id.record_list;
            RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
            if (recordList == null) {
                break missingId;
            }

            id = R.id.task_close;
            ImageView taskClose = ViewBindings.findChildViewById(rootView, id);
            if (taskClose == null) {
                break missingId;
            }

            id = R.id.word_refresh;
            SmartRefreshLayout wordRefresh = ViewBindings.findChildViewById(rootView, id);
            if (wordRefresh == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new WordStoryRecordDialogBinding((RelativeLayout) rootView, mineTaskTitle,
                    recordList, taskClose, wordRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
