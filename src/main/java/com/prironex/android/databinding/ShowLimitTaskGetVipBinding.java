/*
 * Holds typed references into the show_limit_task_get_vip layout: a container, a TextView acting
 * as the button, a close ImageView and a privacy TextView. Inflation through either inflate method
 * funnels into bind. bind looks up the four children in a fixed order and builds the instance only
 * once all are found; otherwise it throws a NullPointerException carrying the missing resource
 * name.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowLimitTaskGetVipBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout container1;

    public final TextView showOneDayVipBtn;

    public final ImageView showOneDayVipClose;

    public final TextView showOneDayVipPrivacy;

    private ShowLimitTaskGetVipBinding(RelativeLayout rootView,
                                       RelativeLayout container1, TextView showOneDayVipBtn, ImageView showOneDayVipClose,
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

    /**
     * Passes a null parent and false, so the view comes back unattached and bind still runs on it.
     */
    public static ShowLimitTaskGetVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShowLimitTaskGetVipBinding inflate(LayoutInflater inflater,
                                                                ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the inflater from attaching; parent.addView below does it
        // instead, which means a null parent combined with attachToParent true throws.
        View root = inflater.inflate(R.layout.show_limit_task_get_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShowLimitTaskGetVipBinding bind(View rootView) {
        int id;
        // Each null check breaks out of this labeled block with id still holding the resource just
        // looked up, so the lines after it report exactly that view; the order here decides which
        // one is named when several are absent, container1 first.
        missingId: {
            id = R.id.container1;
            RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.show_one_day_vip_btn;
            TextView showOneDayVipBtn = ViewBindings.findChildViewById(rootView, id);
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

            // The root is cast to RelativeLayout, so a layout whose top view is another type fails
            // here with ClassCastException even when every child exists.
            return new ShowLimitTaskGetVipBinding((RelativeLayout) rootView, container1,
                    showOneDayVipBtn,  showOneDayVipClose, showOneDayVipPrivacy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));}
}
