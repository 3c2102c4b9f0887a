/*
 * Looks up thirteen descendants of the activity_lesson_conversation layout by ID and keeps them in
 * final public fields, so callers get typed references without repeated findViewById calls. Both
 * inflate overloads build the view tree and hand it to bind, and bind also accepts a tree inflated
 * elsewhere. bind fetches the views in a fixed order and constructs an instance only when every
 * one is found. The first absent ID aborts with a NullPointerException naming it, so a partly
 * filled instance never exists.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityLessonConversationBinding implements ViewBinding {
    /**
     * Root of the bound tree. It is private and reached only through getRoot, and it is typed
     * RelativeLayout because bind casts the passed-in root to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout container1;

    @NonNull
    public final LinearLayout lessonConversationDoneContainer;

    @NonNull
    public final RecyclerView lessonConversationList;

    @NonNull
    public final LinearLayout lessonConversationSkipContainer;

    @NonNull
    public final TextView listConversationFree;

    @NonNull
    public final NestedScrollView listConversationScrollview;

    @NonNull
    public final ImageView popupTitleClose;

    @NonNull
    public final TextView reciteCount1;

    @NonNull
    public final TextView reciteCount2;

    @NonNull
    public final SeekBar reciteProgress;

    @NonNull
    public final RelativeLayout titleBack;

    @NonNull
    public final RelativeLayout titleContainer;

    @NonNull
    public final TextView titleTitle;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null. Most parameters share a type, so a reordered argument list would still compile; it
     * must stay in step with the call at the end of bind.
     */
    private ActivityLessonConversationBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout container1, @NonNull LinearLayout lessonConversationDoneContainer,
            @NonNull RecyclerView lessonConversationList,
            @NonNull LinearLayout lessonConversationSkipContainer,
            @NonNull TextView listConversationFree,
            @NonNull NestedScrollView listConversationScrollview,
            @NonNull ImageView popupTitleClose, @NonNull TextView reciteCount1,
            @NonNull TextView reciteCount2, @NonNull SeekBar reciteProgress,
            @NonNull RelativeLayout titleBack, @NonNull RelativeLayout titleContainer,
            @NonNull TextView titleTitle) {
        this.rootView = rootView;
        this.container1 = container1;
        this.lessonConversationDoneContainer = lessonConversationDoneContainer;
        this.lessonConversationList = lessonConversationList;
        this.lessonConversationSkipContainer = lessonConversationSkipContainer;
        this.listConversationFree = listConversationFree;
        this.listConversationScrollview = listConversationScrollview;
        this.popupTitleClose = popupTitleClose;
        this.reciteCount1 = reciteCount1;
        this.reciteCount2 = reciteCount2;
        this.reciteProgress = reciteProgress;
        this.titleBack = titleBack;
        this.titleContainer = titleContainer;
        this.titleTitle = titleTitle;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters from the XML are not applied until
     * something adds it to a parent.
     */
    @NonNull
    public static ActivityLessonConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes the parent to the inflater only so it can build layout parameters for the root; the
     * view is added by addView below. attachToParent true needs a non-null parent, or
     * parent.addView throws a NullPointerException.
     */
    @NonNull
    public static ActivityLessonConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_lesson_conversation, parent, false);
        // Attaching here rather than through the inflater matters because inflate with
        // attachToRoot true returns the parent instead of the inflated root, and bind needs the
        // root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLessonConversationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below. id is set just
        // before each lookup, so after a break it still holds the ID that was not found. Example:
        // if container1 is found but lesson_conversation_done_container is not, the block exits at
        // the second check with id equal to R.id.lesson_conversation_done_container, and the
        // remaining eleven lookups never run.
        missingId: {
            id = R.id.container1;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, so an ID placed on the root element would be reported as missing.
            LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.lesson_conversation_done_container;
            LinearLayout lessonConversationDoneContainer = ViewBindings.findChildViewById(rootView, id);
            if (lessonConversationDoneContainer == null) {
                break missingId;
            }

            id = R.id.lesson_conversation_list;
            RecyclerView lessonConversationList = ViewBindings.findChildViewById(rootView, id);
            if (lessonConversationList == null) {
                break missingId;
            }

            id = R.id.lesson_conversation_skip_container;
            LinearLayout lessonConversationSkipContainer = ViewBindings.findChildViewById(rootView, id);
            if (lessonConversationSkipContainer == null) {
                break missingId;
            }

            id = R.id.list_conversation_free;
            TextView listConversationFree = ViewBindings.findChildViewById(rootView, id);
            if (listConversationFree == null) {
                break missingId;
            }

            id = R.id.list_conversation_scrollview;
            NestedScrollView listConversationScrollview = ViewBindings.findChildViewById(rootView, id);
            if (listConversationScrollview == null) {
                break missingId;
            }

            id = R.id.popup_title_close;
            ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
            if (popupTitleClose == null) {
                break missingId;
            }

            id = R.id.recite_count1;
            TextView reciteCount1 = ViewBindings.findChildViewById(rootView, id);
            if (reciteCount1 == null) {
                break missingId;
            }

            id = R.id.recite_count2;
            TextView reciteCount2 = ViewBindings.findChildViewById(rootView, id);
            if (reciteCount2 == null) {
                break missingId;
            }

            id = R.id.recite_progress;
            SeekBar reciteProgress = ViewBindings.findChildViewById(rootView, id);
            if (reciteProgress == null) {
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

            // Reached only after all thirteen lookups succeed. The cast throws ClassCastException
            // if the root handed to bind is not a RelativeLayout.
            return new ActivityLessonConversationBinding((RelativeLayout) rootView, container1,
                    lessonConversationDoneContainer, lessonConversationList,
                    lessonConversationSkipContainer, listConversationFree,
                    listConversationScrollview, popupTitleClose, reciteCount1, reciteCount2,
                    reciteProgress, titleBack, titleContainer, titleTitle);
        }
        // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
        // message names the view, for example ending in id/recite_count1 when only that view was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
