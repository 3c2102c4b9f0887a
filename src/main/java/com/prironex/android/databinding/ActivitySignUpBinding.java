/*
 * Typed holder for the activity_sign_up layout's views. inflate creates the view tree and passes
 * it to bind. bind looks up each of the 16 required child views by id and hands them, with the
 * root cast to RelativeLayout, to the private constructor. Callers therefore get either a binding
 * whose view fields are all non-null or a NullPointerException naming the first id not found. The
 * holder only stores references; it adds no listeners and keeps no other state.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot, so it can be passed to setContentView or
   * added to a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final ImageView passwdEyeBtn;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final LinearLayout registerCodeLayout;

  @NonNull
  public final EditText registerConfirmInputPassword;

  @NonNull
  public final FrameLayout registerConfirmPasswdLayout;

  @NonNull
  public final ImageView registerEyeBtn;

  @NonNull
  public final TextView registerGetCode;

  @NonNull
  public final EditText registerInputCode;

  @NonNull
  public final EditText registerInputPassword;

  @NonNull
  public final EditText registerInputUsername;

  @NonNull
  public final FrameLayout registerPasswdLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView toLogin;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final FrameLayout usernameLayout;

  /**
   * Private so that bind, having checked every view, is the only way to build a binding.
   */
  private ActivitySignUpBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout loginLayout,
      @NonNull ImageView passwdEyeBtn, @NonNull Button registerBtn,
      @NonNull LinearLayout registerCodeLayout, @NonNull EditText registerConfirmInputPassword,
      @NonNull FrameLayout registerConfirmPasswdLayout, @NonNull ImageView registerEyeBtn,
      @NonNull TextView registerGetCode, @NonNull EditText registerInputCode,
      @NonNull EditText registerInputPassword, @NonNull EditText registerInputUsername,
      @NonNull FrameLayout registerPasswdLayout, @NonNull LinearLayout titleLayout,
      @NonNull TextView toLogin, @NonNull ImageView userIcon, @NonNull FrameLayout usernameLayout) {
    this.rootView = rootView;
    this.loginLayout = loginLayout;
    this.passwdEyeBtn = passwdEyeBtn;
    this.registerBtn = registerBtn;
    this.registerCodeLayout = registerCodeLayout;
    this.registerConfirmInputPassword = registerConfirmInputPassword;
    this.registerConfirmPasswdLayout = registerConfirmPasswdLayout;
    this.registerEyeBtn = registerEyeBtn;
    this.registerGetCode = registerGetCode;
    this.registerInputCode = registerInputCode;
    this.registerInputPassword = registerInputPassword;
    this.registerInputUsername = registerInputUsername;
    this.registerPasswdLayout = registerPasswdLayout;
    this.titleLayout = titleLayout;
    this.toLogin = toLogin;
    this.userIcon = userIcon;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the root can be bound first. A non-null parent
    // is still passed so the root's layout params are taken from it.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's subtree for each id in a fixed order. The first lookup that returns null
   * stops the search, so the error names only that one view.
   */
  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.login_layout;
      RelativeLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.passwd_eye_btn;
      ImageView passwdEyeBtn = ViewBindings.findChildViewById(rootView, id);
      if (passwdEyeBtn == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.register_code_layout;
      LinearLayout registerCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerCodeLayout == null) {
        break missingId;
      }

      id = R.id.register_confirm_input_password;
      EditText registerConfirmInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmInputPassword == null) {
        break missingId;
      }

      id = R.id.register_confirm_passwd_layout;
      FrameLayout registerConfirmPasswdLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmPasswdLayout == null) {
        break missingId;
      }

      id = R.id.register_eye_btn;
      ImageView registerEyeBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerEyeBtn == null) {
        break missingId;
      }

      id = R.id.register_get_code;
      TextView registerGetCode = ViewBindings.findChildViewById(rootView, id);
      if (registerGetCode == null) {
        break missingId;
      }

      id = R.id.register_input_code;
      EditText registerInputCode = ViewBindings.findChildViewById(rootView, id);
      if (registerInputCode == null) {
        break missingId;
      }

      id = R.id.register_input_password;
      EditText registerInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerInputPassword == null) {
        break missingId;
      }

      id = R.id.register_input_username;
      EditText registerInputUsername = ViewBindings.findChildViewById(rootView, id);
      if (registerInputUsername == null) {
        break missingId;
      }

      id = R.id.register_passwd_layout;
      FrameLayout registerPasswdLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswdLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.to_login;
      TextView toLogin = ViewBindings.findChildViewById(rootView, id);
      if (toLogin == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.username_layout;
      FrameLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      // Reached only when all 16 lookups succeeded; the cast requires the inflated root to be a
      // RelativeLayout.
      return new ActivitySignUpBinding((RelativeLayout) rootView, loginLayout, passwdEyeBtn,
          registerBtn, registerCodeLayout, registerConfirmInputPassword,
          registerConfirmPasswdLayout, registerEyeBtn, registerGetCode, registerInputCode,
          registerInputPassword, registerInputUsername, registerPasswdLayout, titleLayout, toLogin,
          userIcon, usernameLayout);
    }
    // id still holds the value set just before the failed lookup. It is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
