/*
 * Binds the web_pay_back layout: a root LinearLayout with two Buttons and two TextViews exposed as
 * final fields. Both inflate overloads inflate the layout and pass the result to bind. bind finds
 * the cancel and ensure buttons and then the name and time texts, in that order, and either
 * returns a binding holding all four or throws a NullPointerException naming the first missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class WebPayBackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button webPayBackCancel;

    @NonNull
    public final Button webPayBackEnsure;

    @NonNull
    public final TextView webPayBackName;

    @NonNull
    public final TextView webPayBackTime;

    /**
     * Private, so bind is the only path that creates an instance, and it passes only non-null
     * views.
     */
    private WebPayBackBinding(@NonNull LinearLayout rootView, @NonNull Button webPayBackCancel,
            @NonNull Button webPayBackEnsure, @NonNull TextView webPayBackName, @NonNull TextView webPayBackTime) {
        this.rootView = rootView;
        this.webPayBackCancel = webPayBackCancel;
        this.webPayBackEnsure = webPayBackEnsure;
        this.webPayBackName = webPayBackName;
        this.webPayBackTime = webPayBackTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebPayBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attach set to false the inflater returns the layout's root, sized with the parent's
     * layout params, rather than the parent itself. Attaching is done afterward with addView,
     * which needs a non-null parent whenever attachToParent is true.
     */
    @NonNull
    public static WebPayBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.web_pay_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPayBackBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so a break leaves id naming the missing
        // view. For example, if only web_pay_back_time is absent, the other three views are found
        // and then discarded, and the message reports web_pay_back_time.
        missingId: {
            id = R.id.web_pay_back_cancel;
            // The result is cast to Button at this assignment, so a view with this id but of
            // another class throws ClassCastException.
            Button webPayBackCancel = ViewBindings.findChildViewById(rootView, id);
            if (webPayBackCancel == null) {
                break missingId;
            }

            id = R.id.web_pay_back_ensure;
            Button webPayBackEnsure = ViewBindings.findChildViewById(rootView, id);
            if (webPayBackEnsure == null) {
                break missingId;
            }

            id = R.id.web_pay_back_name;
            TextView webPayBackName = ViewBindings.findChildViewById(rootView, id);
            if (webPayBackName == null) {
                break missingId;
            }

            id = R.id.web_pay_back_time;
            TextView webPayBackTime = ViewBindings.findChildViewById(rootView, id);
            if (webPayBackTime == null) {
                break missingId;
            }

            // The root is cast last. A root that is not a LinearLayout throws ClassCastException
            // here.
            return new WebPayBackBinding((LinearLayout) rootView, webPayBackCancel, webPayBackEnsure, webPayBackName,
                    webPayBackTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
