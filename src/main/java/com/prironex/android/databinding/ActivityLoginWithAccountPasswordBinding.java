/*
 * Binds the activity_login_with_account_password layout by finding seventeen descendants of a
 * RelativeLayout root by ID and holding them in final public fields. One ID points to an included
 * title view, which is wrapped in a TitleViewBinding. Both inflate overloads create the tree and
 * then call bind, which checks each ID in order and builds the instance only when all are present.
 * The first absent ID stops the process with a NullPointerException naming it. Field types follow
 * this layout alone and can differ from those of the same names in ActivityLoginBinding.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityLoginWithAccountPasswordBinding implements ViewBinding {
    /**
     * Root passed to bind, cast to RelativeLayout. Private and returned as-is by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Kept as plain View, so it offers only View methods without a cast.
     */
    @NonNull
    public final View accountLine;

    @NonNull
    public final CheckBox cbProtocol;

    @NonNull
    public final RelativeLayout cbProtocolContainer;

    @NonNull
    public final LinearLayout container1;

    @NonNull
    public final LinearLayout cooperationBtn;

    @NonNull
    public final Button loginBtn;

    /**
     * A TitleViewBinding made from the view at R.id.login_title, not the view itself.
     */
    @NonNull
    public final TitleViewBinding loginTitle;

    @NonNull
    public final TextView loginTxt1;

    @NonNull
    public final TextView loginTxt2;

    /**
     * RelativeLayout here, while ActivityLoginBinding declares a field of the same name as
     * LinearLayout. Code written against both bindings cannot assume one type.
     */
    @NonNull
    public final RelativeLayout passwordLayout;

    @NonNull
    public final EditText pwdInput;

    @NonNull
    public final View pwdLine;

    @NonNull
    public final ImageView pwdVisibleBtn;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvUserProtocol;

    @NonNull
    public final EditText usernameInput;

    @NonNull
    public final RelativeLayout usernameLayout;

    /**
     * Only bind calls this, after every argument has been checked for null. The argument order has
     * to match that call exactly; several parameters share a type, so a misordering would compile.
     */
    private ActivityLoginWithAccountPasswordBinding(@NonNull RelativeLayout rootView,
            @NonNull View accountLine, @NonNull CheckBox cbProtocol,
            @NonNull RelativeLayout cbProtocolContainer, @NonNull LinearLayout container1,
            @NonNull LinearLayout cooperationBtn, @NonNull Button loginBtn,
            @NonNull TitleViewBinding loginTitle, @NonNull TextView loginTxt1,
            @NonNull TextView loginTxt2, @NonNull RelativeLayout passwordLayout,
            @NonNull EditText pwdInput, @NonNull View pwdLine, @NonNull ImageView pwdVisibleBtn,
            @NonNull TextView tvPrivacy, @NonNull TextView tvUserProtocol,
            @NonNull EditText usernameInput, @NonNull RelativeLayout usernameLayout) {
        this.rootView = rootView;
        this.accountLine = accountLine;
        this.cbProtocol = cbProtocol;
        this.cbProtocolContainer = cbProtocolContainer;
        this.container1 = container1;
        this.cooperationBtn = cooperationBtn;
        this.loginBtn = loginBtn;
        this.loginTitle = loginTitle;
        this.loginTxt1 = loginTxt1;
        this.loginTxt2 = loginTxt2;
        this.passwordLayout = passwordLayout;
        this.pwdInput = pwdInput;
        this.pwdLine = pwdLine;
        this.pwdVisibleBtn = pwdVisibleBtn;
        this.tvPrivacy = tvPrivacy;
        this.tvUserProtocol = tvUserProtocol;
        this.usernameInput = usernameInput;
        this.usernameLayout = usernameLayout;
    }

    /**
     * Returns the root with its concrete type, so no cast is needed to use RelativeLayout methods.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's XML layout parameters are not applied until it is
     * placed in one.
     */
    @NonNull
    public static ActivityLoginWithAccountPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives the parent only for layout parameters and is never asked to attach.
     * attachToParent true requires a non-null parent, since addView is called on it.
     */
    @NonNull
    public static ActivityLoginWithAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login_with_account_password, parent, false);
        // Kept apart from the inflate call because attaching there would return the parent instead
        // of the new root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree from this layout. A missing ID raises NullPointerException, and a root
     * that is not a RelativeLayout raises ClassCastException.
     */
    @NonNull
    public static ActivityLoginWithAccountPasswordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break from any check jumps past this block. Because id is updated just before each
        // lookup, it then holds the failing ID. Example: if account_line is absent, the block
        // exits at once with id equal to R.id.account_line, and the sixteen later lookups never
        // run.
        missingId: {
            id = R.id.account_line;
            // findChildViewById searches below rootView only, so it can never match the root
            // element's own ID.
            View accountLine = ViewBindings.findChildViewById(rootView, id);
            if (accountLine == null) {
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

            id = R.id.container1;
            LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.cooperation_btn;
            LinearLayout cooperationBtn = ViewBindings.findChildViewById(rootView, id);
            if (cooperationBtn == null) {
                break missingId;
            }

            id = R.id.login_btn;
            Button loginBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginBtn == null) {
                break missingId;
            }

            id = R.id.login_title;
            View loginTitle = ViewBindings.findChildViewById(rootView, id);
            if (loginTitle == null) {
                break missingId;
            }
            // Runs only after the null check above passes. The nested binding is built before the
            // later lookups, so it is created even when a later ID is missing and the call throws.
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
            RelativeLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.pwd_input;
            EditText pwdInput = ViewBindings.findChildViewById(rootView, id);
            if (pwdInput == null) {
                break missingId;
            }

            id = R.id.pwd_line;
            View pwdLine = ViewBindings.findChildViewById(rootView, id);
            if (pwdLine == null) {
                break missingId;
            }

            id = R.id.pwd_visible_btn;
            ImageView pwdVisibleBtn = ViewBindings.findChildViewById(rootView, id);
            if (pwdVisibleBtn == null) {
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

            id = R.id.username_input;
            EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
            if (usernameInput == null) {
                break missingId;
            }

            id = R.id.username_layout;
            RelativeLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
            if (usernameLayout == null) {
                break missingId;
            }

            // Receives binding_loginTitle in the loginTitle slot rather than the raw view found
            // for that ID.
            return new ActivityLoginWithAccountPasswordBinding((RelativeLayout) rootView,
                    accountLine, cbProtocol, cbProtocolContainer, container1, cooperationBtn,
                    loginBtn, binding_loginTitle, loginTxt1, loginTxt2, passwordLayout, pwdInput,
                    pwdLine, pwdVisibleBtn, tvPrivacy, tvUserProtocol, usernameInput,
                    usernameLayout);
        }
        // getResourceName maps the numeric ID left in id to a name like package:id/entry, so the
        // message identifies the absent view, for example ending in id/pwd_visible_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
