/*
 * Binds the show_phrase_limit layout, exposing its container and the show_limit_cancel and
 * show_limit_to_vip Buttons. Both inflate overloads end in bind, which requires all three
 * children. When one is missing, bind throws a NullPointerException naming the first one not
 * found.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowPhraseLimitBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout container1;

    public final Button showLimitCancel;

    public final Button showLimitToVip;

    private ShowPhraseLimitBinding(RelativeLayout rootView, RelativeLayout container1,
                                   Button showLimitCancel, Button showLimitToVip) {
        this.rootView = rootView;
        this.container1 = container1;
        this.showLimitCancel = showLimitCancel;
        this.showLimitToVip = showLimitToVip;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ShowPhraseLimitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShowPhraseLimitBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflated unattached so parent only lends layout parameters; the root is added by addView
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.show_phrase_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShowPhraseLimitBinding bind(View rootView) {
        int id;
        // Checks run container1, show_limit_cancel, show_limit_to_vip; if the cancel button is
        // missing the block exits on the second check and the message names show_limit_cancel.
        missingId: {
            id = R.id.container1;
            RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.show_limit_cancel;
            // Both buttons are declared Button, so a view of another type under either id fails
            // with ClassCastException on assignment.
            Button showLimitCancel = ViewBindings.findChildViewById(rootView, id);
            if (showLimitCancel == null) {
                break missingId;
            }

            id = R.id.show_limit_to_vip;
            Button showLimitToVip = ViewBindings.findChildViewById(rootView, id);
            if (showLimitToVip == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a RelativeLayout.
            return new ShowPhraseLimitBinding((RelativeLayout) rootView, container1, showLimitCancel,
                    showLimitToVip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));}
}
