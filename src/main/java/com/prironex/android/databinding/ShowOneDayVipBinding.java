/*
 * Binds the show_one_day_vip layout, exposing its container, a Button, a close ImageView and a
 * privacy TextView as final fields. Callers build an instance through inflate or bind, and inflate
 * always hands its view to bind. bind checks the four children one by one and throws a
 * NullPointerException naming the first one not found.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowOneDayVipBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout container1;

    /**
     * Typed as Button here, so the view with show_one_day_vip_btn in this layout must be a Button
     * or bind fails with ClassCastException on assignment.
     */
    public final Button showOneDayVipBtn;

    public final ImageView showOneDayVipClose;

    public final TextView showOneDayVipPrivacy;

    private ShowOneDayVipBinding(RelativeLayout rootView,
                                 RelativeLayout container1, Button showOneDayVipBtn, ImageView showOneDayVipClose,
                                 TextView showOneDayVipPrivacy) {
        this.rootView = rootView;
        this.container1 = container1;
        this.showOneDayVipBtn = showOneDayVipBtn;
        this.showOneDayVipClose = showOneDayVipClose;
        this.showOneDayVipPrivacy = showOneDayVipPrivacy;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ShowOneDayVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShowOneDayVipBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Passing false keeps the inflater from attaching while still letting a non-null parent
        // supply layout parameters; addView then attaches when asked, and needs a non-null parent
        // to do so.
        View root = inflater.inflate(R.layout.show_one_day_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShowOneDayVipBinding bind(View rootView) {
        int id;
        // Each break leaves id on the lookup that returned null; for a layout lacking only the
        // privacy text, the first three checks pass and the message names
        // show_one_day_vip_privacy.
        missingId: {
            id = R.id.container1;
            RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.show_one_day_vip_btn;
            Button showOneDayVipBtn = ViewBindings.findChildViewById(rootView, id);
            if (showOneDayVipBtn == null) {
                break missingId;
            }

            id = R.id.show_one_day_vip_close;
            ImageView showOneDayVipClose = ViewBindings.findChildViewById(rootView, id);
            if (showOneDayVipClose == null) {
                break missingId;
            }

            id = R.id.show_one_day_vip_privacy;
            TextView showOneDayVipPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (showOneDayVipPrivacy == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the root cast requires the layout's top
            // view to be a RelativeLayout.
            return new ShowOneDayVipBinding((RelativeLayout) rootView, container1, showOneDayVipBtn,
                    showOneDayVipClose, showOneDayVipPrivacy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));}
}
