/*
 * Gives typed access to the views of the activity_buy_chestnut_point layout, whose root is a
 * LinearLayout. inflate creates the tree and forwards its root to bind, and bind fills thirteen
 * final fields by id lookup, in order, then builds the instance. If any lookup returns null, bind
 * stops at that id and throws with the id's resource name. No lists, listeners or text are set up
 * here; callers do that through the public fields.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityBuyChestnutPointBinding implements ViewBinding {
    /**
     * Top view of the layout; bind casts to LinearLayout only after all thirteen lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView buyChestnutPointBalance;

    @NonNull
    public final TextView buyChestnutPointCharge;

    /**
     * Only the view is located; no adapter or layout manager is set by this class, so callers
     * supply them before the list can show items.
     */
    @NonNull
    public final RecyclerView buyChestnutPointGoodsList;

    @NonNull
    public final TextView buyChestnutPointProtocol;

    @NonNull
    public final CheckBox cbProtocol;

    @NonNull
    public final RelativeLayout cbProtocolContainer;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView listConversationFree;

    @NonNull
    public final ImageView popupTitleClose;

    @NonNull
    public final RelativeLayout titleBack;

    @NonNull
    public final RelativeLayout titleContainer;

    @NonNull
    public final TextView titleTitle;

    /**
     * A TextView in this layout, while the same title_tool id is a RelativeLayout in
     * activity_choose_area, so code sharing the id across screens cannot assume one class.
     */
    @NonNull
    public final TextView titleTool;

    /**
     * Called from bind alone, with every argument already checked non-null.
     */
    private ActivityBuyChestnutPointBinding(@NonNull LinearLayout rootView,
            @NonNull TextView buyChestnutPointBalance, @NonNull TextView buyChestnutPointCharge,
            @NonNull RecyclerView buyChestnutPointGoodsList, @NonNull TextView buyChestnutPointProtocol,
            @NonNull CheckBox cbProtocol, @NonNull RelativeLayout cbProtocolContainer,
            @NonNull LinearLayout container, @NonNull TextView listConversationFree,
            @NonNull ImageView popupTitleClose, @NonNull RelativeLayout titleBack,
            @NonNull RelativeLayout titleContainer, @NonNull TextView titleTitle, @NonNull TextView titleTool) {
        this.rootView = rootView;
        this.buyChestnutPointBalance = buyChestnutPointBalance;
        this.buyChestnutPointCharge = buyChestnutPointCharge;
        this.buyChestnutPointGoodsList = buyChestnutPointGoodsList;
        this.buyChestnutPointProtocol = buyChestnutPointProtocol;
        this.cbProtocol = cbProtocol;
        this.cbProtocolContainer = cbProtocolContainer;
        this.container = container;
        this.listConversationFree = listConversationFree;
        this.popupTitleClose = popupTitleClose;
        this.titleBack = titleBack;
        this.titleContainer = titleContainer;
        this.titleTitle = titleTitle;
        this.titleTool = titleTool;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the caller must add
     * getRoot() to a container.
     */
    @NonNull
    public static ActivityBuyChestnutPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it.
     */
    @NonNull
    public static ActivityBuyChestnutPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here, so root is the layout's own top view and can be passed
        // to bind; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_buy_chestnut_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root already added to parent stays there.
        return bind(root);
    }

    /**
     * Checks run in the order below, so with buyChestnutPoint_charge and title_tool both missing
     * the message names buyChestnutPoint_charge.
     */
    @NonNull
    public static ActivityBuyChestnutPointBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Every null check breaks out of this block to the throw; reaching the return means all
        // thirteen views were found.
        missingId: {
            id = R.id.buyChestnutPoint_balance;
            // A view of the wrong class at this id raises ClassCastException at the assignment
            // rather than the missing-view exception.
            TextView buyChestnutPointBalance = ViewBindings.findChildViewById(rootView, id);
            if (buyChestnutPointBalance == null) {
                break missingId;
            }

            id = R.id.buyChestnutPoint_charge;
            TextView buyChestnutPointCharge = ViewBindings.findChildViewById(rootView, id);
            if (buyChestnutPointCharge == null) {
                break missingId;
            }

            id = R.id.buyChestnutPoint_goods_list;
            RecyclerView buyChestnutPointGoodsList = ViewBindings.findChildViewById(rootView, id);
            if (buyChestnutPointGoodsList == null) {
                break missingId;
            }

            id = R.id.buyChestnutPoint_protocol;
            TextView buyChestnutPointProtocol = ViewBindings.findChildViewById(rootView, id);
            if (buyChestnutPointProtocol == null) {
                break missingId;
            }

            id = R.id.cb_protocol;
            CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
            if (cbProtocol == null) {
                break missingId;
            }

            id = R.id.cb_protocol_container;
            RelativeLayout cbProtocolContainer = ViewBindings.findChildViewById(rootView, id);
            if (cbProtocolContainer == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.list_conversation_free;
            TextView listConversationFree = ViewBindings.findChildViewById(rootView, id);
            if (listConversationFree == null) {
                break missingId;
            }

            id = R.id.popup_title_close;
            ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
            if (popupTitleClose == null) {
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

            id = R.id.title_tool;
            TextView titleTool = ViewBindings.findChildViewById(rootView, id);
            if (titleTool == null) {
                break missingId;
            }

            // Arguments follow the constructor's order; the root is passed first as the cast
            // LinearLayout.
            return new ActivityBuyChestnutPointBinding((LinearLayout) rootView, buyChestnutPointBalance,
                    buyChestnutPointCharge, buyChestnutPointGoodsList, buyChestnutPointProtocol, cbProtocol,
                    cbProtocolContainer, container, listConversationFree, popupTitleClose, titleBack, titleContainer,
                    titleTitle, titleTool);
        }
        // id still holds the value set just before the failed lookup, so this names the view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception is used, so callers need no throws clause, but a layout lacking
        // any id makes bind fail outright.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
