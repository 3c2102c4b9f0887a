/*
 * Holds typed references to the views of the activity_bind layout, so callers reach them without
 * looking each one up again. An instance comes from inflate, which builds the layout and passes
 * its root to bind, or from bind called directly on a tree that is already inflated. bind looks up
 * sixteen required views by id in a fixed order and throws on the first one that is absent. The
 * title entry is wrapped in its own TitleViewBinding. Every field is final and set once in the
 * private constructor, so an instance does not change after bind returns.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityBindBinding implements ViewBinding {
    /**
     * Root of the tree; bind casts the given view to RelativeLayout only at the end, after all
     * lookups succeed, so a root of another class fails with a ClassCastException there.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button bindBtn;

    @NonNull
    public final EditText bindCodeInput;

    @NonNull
    public final TextView bindCodeSend;

    @NonNull
    public final TextView bindPhoneArea;

    @NonNull
    public final LinearLayout bindPhoneAreaContainer;

    @NonNull
    public final EditText bindPhoneInput;

    /**
     * Typed as plain View, so any view class placed at this id is accepted.
     */
    @NonNull
    public final View bindPhoneInputView;

    /**
     * Holds the binding of the included title layout, not its raw View; the title's own views are
     * reached through this object.
     */
    @NonNull
    public final TitleViewBinding bindTitle;

    @NonNull
    public final CheckBox cbProtocol;

    @NonNull
    public final RelativeLayout cbProtocolContainer;

    @NonNull
    public final LinearLayout container1;

    @NonNull
    public final LinearLayout passwordLayout;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvUserProtocol;

    @NonNull
    public final RelativeLayout usernameLayout;

    @NonNull
    public final TextView welcome;

    /**
     * Reached only from bind, after every lookup returned non-null, so the arguments are stored
     * without further checks.
     */
    private ActivityBindBinding(@NonNull RelativeLayout rootView, @NonNull Button bindBtn,
            @NonNull EditText bindCodeInput, @NonNull TextView bindCodeSend, @NonNull TextView bindPhoneArea,
            @NonNull LinearLayout bindPhoneAreaContainer, @NonNull EditText bindPhoneInput,
            @NonNull View bindPhoneInputView, @NonNull TitleViewBinding bindTitle, @NonNull CheckBox cbProtocol,
            @NonNull RelativeLayout cbProtocolContainer, @NonNull LinearLayout container1,
            @NonNull LinearLayout passwordLayout, @NonNull TextView tvPrivacy, @NonNull TextView tvUserProtocol,
            @NonNull RelativeLayout usernameLayout, @NonNull TextView welcome) {
        this.rootView = rootView;
        this.bindBtn = bindBtn;
        this.bindCodeInput = bindCodeInput;
        this.bindCodeSend = bindCodeSend;
        this.bindPhoneArea = bindPhoneArea;
        this.bindPhoneAreaContainer = bindPhoneAreaContainer;
        this.bindPhoneInput = bindPhoneInput;
        this.bindPhoneInputView = bindPhoneInputView;
        this.bindTitle = bindTitle;
        this.cbProtocol = cbProtocol;
        this.cbProtocolContainer = cbProtocolContainer;
        this.container1 = container1;
        this.passwordLayout = passwordLayout;
        this.tvPrivacy = tvPrivacy;
        this.tvUserProtocol = tvUserProtocol;
        this.usernameLayout = usernameLayout;
        this.welcome = welcome;
    }

    /**
     * Returns the top view of the layout, the one to place on screen; the field is never
     * reassigned, so each call gives the same object.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree: with no parent, layout_ attributes on the root element do not become
     * layout params, and the caller must attach getRoot() itself.
     */
    @NonNull
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it; with
     * false, parent may be null and only supplies layout params for the root.
     */
    @NonNull
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and adding the view by hand keeps root as the layout's own top view; had
        // the inflater attached it, the call would have returned parent instead.
        View root = inflater.inflate(R.layout.activity_bind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so when a view is missing the root is already
        // inside parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Lookups run in the order below; if several views are missing, the message names the first in
     * that order, e.g. with both bind_btn and welcome absent it reports bind_btn.
     */
    @NonNull
    public static ActivityBindBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Each break missingId skips the return and reaches the throw after the block; that return
        // is the only normal exit.
        missingId: {
            id = R.id.bind_btn;
            // If the view at an id is of another class, this assignment throws ClassCastException
            // instead of taking the missing-view path.
            Button bindBtn = ViewBindings.findChildViewById(rootView, id);
            if (bindBtn == null) {
                break missingId;
            }

            id = R.id.bind_code_input;
            EditText bindCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (bindCodeInput == null) {
                break missingId;
            }

            id = R.id.bind_code_send;
            TextView bindCodeSend = ViewBindings.findChildViewById(rootView, id);
            if (bindCodeSend == null) {
                break missingId;
            }

            id = R.id.bind_phone_area;
            TextView bindPhoneArea = ViewBindings.findChildViewById(rootView, id);
            if (bindPhoneArea == null) {
                break missingId;
            }

            id = R.id.bind_phone_area_container;
            LinearLayout bindPhoneAreaContainer = ViewBindings.findChildViewById(rootView, id);
            if (bindPhoneAreaContainer == null) {
                break missingId;
            }

            id = R.id.bind_phone_input;
            EditText bindPhoneInput = ViewBindings.findChildViewById(rootView, id);
            if (bindPhoneInput == null) {
                break missingId;
            }

            id = R.id.bind_phone_input_view;
            View bindPhoneInputView = ViewBindings.findChildViewById(rootView, id);
            if (bindPhoneInputView == null) {
                break missingId;
            }

            id = R.id.bind_title;
            View bindTitle = ViewBindings.findChildViewById(rootView, id);
            if (bindTitle == null) {
                break missingId;
            }
            // The lookup above only checks that a view exists at bind_title; its inner views are
            // resolved by TitleViewBinding.bind, and this class keeps that binding in place of the
            // View.
            TitleViewBinding bindTitleBinding = TitleViewBinding.bind(bindTitle);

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

            id = R.id.container1;
            LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.password_layout;
            LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_user_protocol;
            TextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvUserProtocol == null) {
                break missingId;
            }

            id = R.id.username_layout;
            RelativeLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
            if (usernameLayout == null) {
                break missingId;
            }

            id = R.id.welcome;
            TextView welcome = ViewBindings.findChildViewById(rootView, id);
            if (welcome == null) {
                break missingId;
            }

            // The constructor receives the root followed by the sixteen views in field declaration
            // order.
            return new ActivityBindBinding((RelativeLayout) rootView, bindBtn, bindCodeInput, bindCodeSend,
                    bindPhoneArea, bindPhoneAreaContainer, bindPhoneInput, bindPhoneInputView, bindTitleBinding,
                    cbProtocol, cbProtocolContainer, container1, passwordLayout, tvPrivacy, tvUserProtocol,
                    usernameLayout, welcome);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // shows a readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never get a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
