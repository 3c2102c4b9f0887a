/*
 * Gives typed access to the root LinearLayout and the two TextViews of the vip_exit_ensure layout.
 * Both inflate overloads inflate that layout and end in bind. bind finds vip_exit_back and then
 * vip_exit_ensure, and throws a NullPointerException naming the first id it does not find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class VipExitEnsureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView vipExitBack;

    @NonNull
    public final TextView vipExitEnsure;

    /**
     * Only bind calls this, after both lookups have returned non-null views.
     */
    private VipExitEnsureBinding(@NonNull LinearLayout rootView, @NonNull TextView vipExitBack,
            @NonNull TextView vipExitEnsure) {
        this.rootView = rootView;
        this.vipExitBack = vipExitBack;
        this.vipExitEnsure = vipExitEnsure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipExitEnsureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false returns the layout's root rather than the parent, while
     * the parent still supplies layout params. If attachToParent is true and parent is null,
     * addView throws NullPointerException.
     */
    @NonNull
    public static VipExitEnsureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_exit_ensure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipExitEnsureBinding bind(@NonNull View rootView) {
        int id;
        // If vip_exit_back is found but vip_exit_ensure is not, id holds R.id.vip_exit_ensure when
        // the block is left, and that resource name goes into the message.
        missingId: {
            id = R.id.vip_exit_back;
            TextView vipExitBack = ViewBindings.findChildViewById(rootView, id);
            if (vipExitBack == null) {
                break missingId;
            }

            id = R.id.vip_exit_ensure;
            TextView vipExitEnsure = ViewBindings.findChildViewById(rootView, id);
            if (vipExitEnsure == null) {
                break missingId;
            }

            // A root of any type other than LinearLayout throws ClassCastException here.
            return new VipExitEnsureBinding((LinearLayout) rootView, vipExitBack, vipExitEnsure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
