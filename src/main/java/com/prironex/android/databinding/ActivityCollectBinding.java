/*
 * Binds the activity_collect layout: a list, an included empty-state view wrapped in its own
 * EmptyViewBinding, and the LinearLayout root. inflate builds the tree and passes its root to
 * bind, which finds the two children by id and throws naming the first one absent.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityCollectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView collectList;

    @NonNull
    public final EmptyViewBinding emptyView;

    /**
     * Same object as rootView; bind passes the cast root for both.
     */
    @NonNull
    public final LinearLayout layout_2;

    /**
     * The root arrives twice, as rootView and as layout2, both pointing to one LinearLayout.
     */
    private ActivityCollectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView collectList,
            @NonNull EmptyViewBinding emptyView, @NonNull LinearLayout layout2) {
        this.rootView = rootView;
        this.collectList = collectList;
        this.emptyView = emptyView;
        this.layout_2 = layout2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; the caller adds getRoot() to a container.
     */
    @NonNull
    public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent when attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * collect_list is checked before empty_view, so if both are missing the message names
     * collect_list.
     */
    @NonNull
    public static ActivityCollectBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.collect_list;
            RecyclerView collectList = ViewBindings.findChildViewById(rootView, id);
            if (collectList == null) {
                break missingId;
            }

            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // The binding, not the raw View, is kept, so the empty state's inner views are reached
            // through emptyView.
            EmptyViewBinding emptyViewBinding = EmptyViewBinding.bind(emptyView);

            // layout_2 is the root view itself.
            LinearLayout layout2 = (LinearLayout) rootView;

            // Reached only when both lookups succeed; a root that is not a LinearLayout has
            // already thrown ClassCastException at the cast above.
            return new ActivityCollectBinding(layout2, collectList, emptyViewBinding, layout2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
