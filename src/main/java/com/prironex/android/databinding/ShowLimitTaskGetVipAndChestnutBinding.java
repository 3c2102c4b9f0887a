/*
 * Binds the views of the show_limit_task_get_vip_and_chestnut layout to typed fields: a container,
 * a TextView used as the button, a close ImageView and a privacy TextView. Callers either inflate
 * the layout through one of the two inflate methods or pass an already inflated root to bind. Both
 * paths end in bind, which resolves all four children before the private constructor runs. If any
 * child is absent, bind throws a NullPointerException naming that child's resource, so an instance
 * that exists has every public field set.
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

public final class ShowLimitTaskGetVipAndChestnutBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind casts its argument to RelativeLayout, so a
     * root of any other type fails with ClassCastException.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout container1;

    public final TextView showOneDayVipBtn;

    public final ImageView showOneDayVipClose;

    public final TextView showOneDayVipPrivacy;

    private ShowLimitTaskGetVipAndChestnutBinding(RelativeLayout rootView,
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
     * Shortcut with no parent, so the returned root is detached and its layout parameters are not
     * taken from any container.
     */
    public static ShowLimitTaskGetVipAndChestnutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShowLimitTaskGetVipAndChestnutBinding inflate(LayoutInflater inflater,
                                                                ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, so parent only supplies layout parameters;
        // attaching happens below, and parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.show_limit_task_get_vip_and_chestnut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShowLimitTaskGetVipAndChestnutBinding bind(View rootView) {
        int id;
        // id is set before every lookup, so a null result breaks out with id naming the first
        // missing view; if container1 and the button resolve but the close icon does not, the
        // message names show_one_day_vip_close.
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

            return new ShowLimitTaskGetVipAndChestnutBinding((RelativeLayout) rootView, container1,
                    showOneDayVipBtn,  showOneDayVipClose, showOneDayVipPrivacy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));}
}
