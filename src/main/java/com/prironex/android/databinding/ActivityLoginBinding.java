/*
 * Binds the activity_login layout. bind looks up nineteen descendants of a RelativeLayout root by
 * ID and stores them in final public fields; one of them is an included title view that is wrapped
 * in its own TitleViewBinding rather than kept as a raw view. The two inflate overloads create the
 * tree from the layout resource and pass it into bind, so every path to an instance runs the same
 * checks. Lookups run in a fixed order and stop at the first absent ID, which is reported in a
 * NullPointerException.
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

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Root that bind was called with, cast to RelativeLayout. It is private and returned unchanged
     * by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox cbProtocol;

    @NonNull
    public final RelativeLayout cbProtocolContainer;

    @NonNull
    public final LinearLayout container1;

    @NonNull
    public final LinearLayout inviteCode;

    @NonNull
    public final Button loginBtn;

    @NonNull
    public final EditText loginCodeInput;

    @NonNull
    public final TextView loginCodeSend;

    @NonNull
    public final EditText loginInviteCode;

    @NonNull
    public final TextView loginPhoneArea;

    @NonNull
    public final LinearLayout loginPhoneAreaContainer;

    @NonNull
    public final EditText loginPhoneInput;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View loginPhoneInputView;

    /**
     * Holds a TitleViewBinding built from the view found at R.id.login_title, not that view
     * itself. Reach the included view through this binding.
     */
    @NonNull
    public final TitleViewBinding loginTitle;

    @NonNull
    public final TextView loginTxt1;

    @NonNull
    public final TextView loginTxt2;

    @NonNull
    public final LinearLayout passwordLayout;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvUserProtocol;

    @NonNull
    public final RelativeLayout usernameLayout;

    /**
     * Private, so every instance comes from bind with views that are already known to be non-null.
     * The argument order has to match the single call in bind; many parameters share a type, so a
     * swap would compile and silently cross two fields.
     */
    private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbProtocol,
            @NonNull RelativeLayout cbProtocolContainer, @NonNull LinearLayout container1,
            @NonNull LinearLayout inviteCode, @NonNull Button loginBtn,
            @NonNull EditText loginCodeInput, @NonNull TextView loginCodeSend,
            @NonNull EditText loginInviteCode, @NonNull TextView loginPhoneArea,
            @NonNull LinearLayout loginPhoneAreaContainer, @NonNull EditText loginPhoneInput,
            @NonNull View loginPhoneInputView, @NonNull TitleViewBinding loginTitle,
            @NonNull TextView loginTxt1, @NonNull TextView loginTxt2,
            @NonNull LinearLayout passwordLayout, @NonNull TextView tvPrivacy,
            @NonNull TextView tvUserProtocol, @NonNull RelativeLayout usernameLayout) {
        this.rootView = rootView;
        this.cbProtocol = cbProtocol;
        this.cbProtocolContainer = cbProtocolContainer;
        this.container1 = container1;
        this.inviteCode = inviteCode;
        this.loginBtn = loginBtn;
        this.loginCodeInput = loginCodeInput;
        this.loginCodeSend = loginCodeSend;
        this.loginInviteCode = loginInviteCode;
        this.loginPhoneArea = loginPhoneArea;
        this.loginPhoneAreaContainer = loginPhoneAreaContainer;
        this.loginPhoneInput = loginPhoneInput;
        this.loginPhoneInputView = loginPhoneInputView;
        this.loginTitle = loginTitle;
        this.loginTxt1 = loginTxt1;
        this.loginTxt2 = loginTxt2;
        this.passwordLayout = passwordLayout;
        this.tvPrivacy = tvPrivacy;
        this.tvUserProtocol = tvUserProtocol;
        this.usernameLayout = usernameLayout;
    }

    /**
     * Covariant return: callers get the RelativeLayout without casting, which suits setContentView
     * or adding the tree to another parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with no parent and no attachment. The root then keeps no
     * parent-derived layout parameters.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only to produce the root's layout parameters, and
     * attachToRoot is always false there. If attachToParent is true, parent must be non-null,
     * since it is dereferenced for addView.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // Done by hand because the inflater would return the parent, not the new root, when asked
        // to attach, and bind must receive the root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree built from this layout, not only one made by inflate. Throws
     * NullPointerException for a missing ID and ClassCastException if rootView is not a
     * RelativeLayout.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each null check jumps past this block to the throw at its end. id is reassigned before
        // every lookup, so it holds the first ID that failed. Example: with cb_protocol and
        // cb_protocol_container present but container1 absent, the block exits on the third check,
        // id is R.id.container1, and the sixteen later lookups are skipped.
        missingId: {
            id = R.id.cb_protocol;
            // findChildViewById looks only among the descendants of rootView. An ID on the root
            // element itself is never matched and ends the binding with an error.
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

            id = R.id.invite_code;
            LinearLayout inviteCode = ViewBindings.findChildViewById(rootView, id);
            if (inviteCode == null) {
                break missingId;
            }

            id = R.id.login_btn;
            Button loginBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginBtn == null) {
                break missingId;
            }

            id = R.id.login_code_input;
            EditText loginCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (loginCodeInput == null) {
                break missingId;
            }

            id = R.id.login_code_send;
            TextView loginCodeSend = ViewBindings.findChildViewById(rootView, id);
            if (loginCodeSend == null) {
                break missingId;
            }

            id = R.id.login_invite_code;
            EditText loginInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (loginInviteCode == null) {
                break missingId;
            }

            id = R.id.login_phone_area;
            TextView loginPhoneArea = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneArea == null) {
                break missingId;
            }

            id = R.id.login_phone_area_container;
            LinearLayout loginPhoneAreaContainer = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneAreaContainer == null) {
                break missingId;
            }

            id = R.id.login_phone_input;
            EditText loginPhoneInput = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneInput == null) {
                break missingId;
            }

            id = R.id.login_phone_input_view;
            View loginPhoneInputView = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneInputView == null) {
                break missingId;
            }

            id = R.id.login_title;
            // Fetched as a plain View because what is needed is the included layout's root, which
            // is then wrapped below.
            View loginTitle = ViewBindings.findChildViewById(rootView, id);
            if (loginTitle == null) {
                break missingId;
            }
            // Only reached with a non-null view, since the check above breaks out first. The
            // nested binding is built before the remaining lookups, so it is created even when a
            // later ID turns out to be missing and the whole call throws.
            TitleViewBinding binding_loginTitle = TitleViewBinding.bind(loginTitle);

            id = R.id.login_txt1;
            TextView loginTxt1 = ViewBindings.findChildViewById(rootView, id);
            if (loginTxt1 == null) {
                break missingId;
            }

            id = R.id.login_txt2;
            TextView loginTxt2 = ViewBindings.findChildViewById(rootView, id);
            if (loginTxt2 == null) {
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

            // Passes binding_loginTitle, the wrapper, in the loginTitle slot, not the raw view
            // found for that ID.
            return new ActivityLoginBinding((RelativeLayout) rootView, cbProtocol,
                    cbProtocolContainer, container1, inviteCode, loginBtn, loginCodeInput,
                    loginCodeSend, loginInviteCode, loginPhoneArea, loginPhoneAreaContainer,
                    loginPhoneInput, loginPhoneInputView, binding_loginTitle, loginTxt1, loginTxt2,
                    passwordLayout, tvPrivacy, tvUserProtocol, usernameLayout);
        }
        // Turns the ID left in id into a name of the form package:id/entry, so the exception
        // message names the absent view, for example ending in id/username_layout when only the
        // last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
