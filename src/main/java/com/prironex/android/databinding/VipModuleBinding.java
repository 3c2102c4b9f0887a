/*
 * Binds the vip_module layout: a root FrameLayout, a RelativeLayout named container1, five
 * TextViews and a CircleImageView, each exposed as a final field. Both inflate overloads inflate
 * the layout and pass its root to bind, and bind can also be called on a view already inflated
 * from that layout. bind checks seven ids in order and builds the binding only when every one is
 * present, so no field of a returned instance is null.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.CircleImageView;

public final class VipModuleBinding implements ViewBinding {
    /**
     * Returned by getRoot as a FrameLayout, matching the cast bind applies before constructing.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout container1;

    @NonNull
    public final TextView vipForeverTime;

    @NonNull
    public final TextView vipLevel;

    @NonNull
    public final TextView vipLimit;

    @NonNull
    public final TextView vipName;

    @NonNull
    public final CircleImageView vipPortrait;

    @NonNull
    public final TextView vipTodayTime;

    /**
     * Private, so the only instances are those bind builds after all seven lookups succeed.
     */
    private VipModuleBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout container1,
            @NonNull TextView vipForeverTime, @NonNull TextView vipLevel, @NonNull TextView vipLimit,
            @NonNull TextView vipName, @NonNull CircleImageView vipPortrait, @NonNull TextView vipTodayTime) {
        this.rootView = rootView;
        this.container1 = container1;
        this.vipForeverTime = vipForeverTime;
        this.vipLevel = vipLevel;
        this.vipLimit = vipLimit;
        this.vipName = vipName;
        this.vipPortrait = vipPortrait;
        this.vipTodayTime = vipTodayTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation, so the layout's own root is what
     * gets bound. Attaching is a separate addView call, which throws NullPointerException when
     * attachToParent is true and parent is null.
     */
    @NonNull
    public static VipModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipModuleBinding bind(@NonNull View rootView) {
        int id;
        // The order of steps decides which id is reported. container1 is checked first, so if both
        // container1 and vip_limit are absent, the exception names container1 and vip_limit is
        // never searched.
        missingId: {
            id = R.id.container1;
            RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.vip_forever_time;
            TextView vipForeverTime = ViewBindings.findChildViewById(rootView, id);
            if (vipForeverTime == null) {
                break missingId;
            }

            id = R.id.vip_level;
            TextView vipLevel = ViewBindings.findChildViewById(rootView, id);
            if (vipLevel == null) {
                break missingId;
            }

            id = R.id.vip_limit;
            TextView vipLimit = ViewBindings.findChildViewById(rootView, id);
            if (vipLimit == null) {
                break missingId;
            }

            id = R.id.vip_name;
            TextView vipName = ViewBindings.findChildViewById(rootView, id);
            if (vipName == null) {
                break missingId;
            }

            id = R.id.vip_portrait;
            // The lookup's result is cast to CircleImageView at this assignment. A view with this
            // id but of another class throws ClassCastException instead of taking the break.
            CircleImageView vipPortrait = ViewBindings.findChildViewById(rootView, id);
            if (vipPortrait == null) {
                break missingId;
            }

            id = R.id.vip_today_time;
            TextView vipTodayTime = ViewBindings.findChildViewById(rootView, id);
            if (vipTodayTime == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after every child is found. Any other root type
            // throws ClassCastException here.
            return new VipModuleBinding((FrameLayout) rootView, container1, vipForeverTime, vipLevel, vipLimit,
                    vipName, vipPortrait, vipTodayTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
