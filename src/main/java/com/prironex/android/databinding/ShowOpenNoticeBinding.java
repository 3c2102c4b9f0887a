/*
 * Holds typed references to the show_open_notice layout's container, cancel TextView, confirm
 * Button, button-holding LinearLayout, and the content, icon and title views. Whichever inflate
 * overload is used, the root ends up in bind. bind walks the seven required ids in order and
 * creates the instance only when each one resolves. The first id that resolves to nothing stops
 * the walk and is reported in a NullPointerException, so no instance is built with a missing view.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowOpenNoticeBinding implements ViewBinding {
    /**
     * Private root; every public field below points to a view found inside it by bind.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout container1;

    public final TextView showNoticeCancel;

    public final Button showNoticeEnsure;

    public final LinearLayout storeBuyResultBtnContainer;

    public final TextView storeBuyResultContent;

    public final ImageView storeBuyResultIcon;

    public final TextView storeBuyResultTitle;

    private ShowOpenNoticeBinding(RelativeLayout rootView, RelativeLayout container1,
                                  TextView showNoticeCancel, Button showNoticeEnsure,
                                  LinearLayout storeBuyResultBtnContainer, TextView storeBuyResultContent,
                                  ImageView storeBuyResultIcon, TextView storeBuyResultTitle) {
        this.rootView = rootView;
        this.container1 = container1;
        this.showNoticeCancel = showNoticeCancel;
        this.showNoticeEnsure = showNoticeEnsure;
        this.storeBuyResultBtnContainer = storeBuyResultBtnContainer;
        this.storeBuyResultContent = storeBuyResultContent;
        this.storeBuyResultIcon = storeBuyResultIcon;
        this.storeBuyResultTitle = storeBuyResultTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ShowOpenNoticeBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attachment, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    public static ShowOpenNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Attachment is never left to the inflater; the explicit addView below performs it, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.show_open_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShowOpenNoticeBinding bind(View rootView) {
        int id;
        // Breaking out of this block skips the constructor and leaves id on the view that was not
        // found; if only store_buy_result_title is absent, six checks pass and the seventh breaks
        // with id set to it.
        missingId: {
            id = R.id.container1;
            RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.show_notice_cancel;
            TextView showNoticeCancel = ViewBindings.findChildViewById(rootView, id);
            if (showNoticeCancel == null) {
                break missingId;
            }

            id = R.id.show_notice_ensure;
            // The assignment casts to Button, so a differently typed view with this id raises
            // ClassCastException before the null check.
            Button showNoticeEnsure = ViewBindings.findChildViewById(rootView, id);
            if (showNoticeEnsure == null) {
                break missingId;
            }

            id = R.id.store_buy_result_btn_container;
            LinearLayout storeBuyResultBtnContainer = ViewBindings.findChildViewById(rootView, id);
            if (storeBuyResultBtnContainer == null) {
                break missingId;
            }

            id = R.id.store_buy_result_content;
            TextView storeBuyResultContent = ViewBindings.findChildViewById(rootView, id);
            if (storeBuyResultContent == null) {
                break missingId;
            }

            id = R.id.store_buy_result_icon;
            ImageView storeBuyResultIcon = ViewBindings.findChildViewById(rootView, id);
            if (storeBuyResultIcon == null) {
                break missingId;
            }

            id = R.id.store_buy_result_title;
            TextView storeBuyResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (storeBuyResultTitle == null) {
                break missingId;
            }

            return new ShowOpenNoticeBinding((RelativeLayout) rootView, container1, showNoticeCancel,
                    showNoticeEnsure, storeBuyResultBtnContainer, storeBuyResultContent, storeBuyResultIcon,
                    storeBuyResultTitle);
        }
        // getResourceName gives the package:type/entry form, so the message identifies the missing
        // view by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
