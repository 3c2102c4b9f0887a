/*
 * Gives typed access to fourteen views of the activity_account layout, whose root is a
 * LinearLayout: row containers, their text views and the avatar image. Both inflate overloads
 * finish by calling bind, which can also wrap a view inflated elsewhere. bind looks the views up
 * one at a time in a fixed order and builds the holder only once all of them are found. The first
 * view that is missing stops the search and raises a NullPointerException naming its resource.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityAccountBinding implements ViewBinding {
  /**
   * The same object bind received, kept with its LinearLayout type so getRoot can return it
   * without another cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout accountAvatar;

  @NonNull
  public final ImageView accountAvatarImg;

  @NonNull
  public final LinearLayout accountId;

  @NonNull
  public final TextView accountIdTxt;

  @NonNull
  public final LinearLayout accountLogOff;

  @NonNull
  public final LinearLayout accountNickname;

  @NonNull
  public final TextView accountNicknameTxt;

  @NonNull
  public final LinearLayout accountPhone;

  @NonNull
  public final TextView accountPhoneTxt;

  @NonNull
  public final LinearLayout accountRegister;

  @NonNull
  public final LinearLayout accountRegisterClick;

  @NonNull
  public final TextView accountRegisterTxt;

  @NonNull
  public final LinearLayout accountWechat;

  @NonNull
  public final TextView accountWechatTxt;

  private ActivityAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accountAvatar, @NonNull ImageView accountAvatarImg,
      @NonNull LinearLayout accountId, @NonNull TextView accountIdTxt,
      @NonNull LinearLayout accountLogOff, @NonNull LinearLayout accountNickname,
      @NonNull TextView accountNicknameTxt, @NonNull LinearLayout accountPhone,
      @NonNull TextView accountPhoneTxt, @NonNull LinearLayout accountRegister,
      @NonNull LinearLayout accountRegisterClick, @NonNull TextView accountRegisterTxt,
      @NonNull LinearLayout accountWechat, @NonNull TextView accountWechatTxt) {
    this.rootView = rootView;
    this.accountAvatar = accountAvatar;
    this.accountAvatarImg = accountAvatarImg;
    this.accountId = accountId;
    this.accountIdTxt = accountIdTxt;
    this.accountLogOff = accountLogOff;
    this.accountNickname = accountNickname;
    this.accountNicknameTxt = accountNicknameTxt;
    this.accountPhone = accountPhone;
    this.accountPhoneTxt = accountPhoneTxt;
    this.accountRegister = accountRegister;
    this.accountRegisterClick = accountRegisterClick;
    this.accountRegisterTxt = accountRegisterTxt;
    this.accountWechat = accountWechat;
    this.accountWechatTxt = accountWechatTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here because attaching is handled by addView below. The parent still
    // lets the inflater create layout parameters that suit it.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    // A true flag with a null parent reaches parent.addView and fails there, so a parent must be
    // supplied when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. For example, a layout missing both
      // account_phone and account_wechat reports only account_phone.
      id = R.id.account_avatar;
      RelativeLayout accountAvatar = ViewBindings.findChildViewById(rootView, id);
      if (accountAvatar == null) {
        break missingId;
      }

      id = R.id.account_avatar_img;
      ImageView accountAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (accountAvatarImg == null) {
        break missingId;
      }

      id = R.id.account_id;
      LinearLayout accountId = ViewBindings.findChildViewById(rootView, id);
      if (accountId == null) {
        break missingId;
      }

      id = R.id.account_id_txt;
      TextView accountIdTxt = ViewBindings.findChildViewById(rootView, id);
      if (accountIdTxt == null) {
        break missingId;
      }

      id = R.id.account_log_off;
      LinearLayout accountLogOff = ViewBindings.findChildViewById(rootView, id);
      if (accountLogOff == null) {
        break missingId;
      }

      id = R.id.account_nickname;
      LinearLayout accountNickname = ViewBindings.findChildViewById(rootView, id);
      if (accountNickname == null) {
        break missingId;
      }

      id = R.id.account_nickname_txt;
      TextView accountNicknameTxt = ViewBindings.findChildViewById(rootView, id);
      if (accountNicknameTxt == null) {
        break missingId;
      }

      id = R.id.account_phone;
      LinearLayout accountPhone = ViewBindings.findChildViewById(rootView, id);
      if (accountPhone == null) {
        break missingId;
      }

      id = R.id.account_phone_txt;
      TextView accountPhoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (accountPhoneTxt == null) {
        break missingId;
      }

      id = R.id.account_register;
      LinearLayout accountRegister = ViewBindings.findChildViewById(rootView, id);
      if (accountRegister == null) {
        break missingId;
      }

      id = R.id.account_register_click;
      LinearLayout accountRegisterClick = ViewBindings.findChildViewById(rootView, id);
      if (accountRegisterClick == null) {
        break missingId;
      }

      id = R.id.account_register_txt;
      TextView accountRegisterTxt = ViewBindings.findChildViewById(rootView, id);
      if (accountRegisterTxt == null) {
        break missingId;
      }

      id = R.id.account_wechat;
      LinearLayout accountWechat = ViewBindings.findChildViewById(rootView, id);
      if (accountWechat == null) {
        break missingId;
      }

      id = R.id.account_wechat_txt;
      TextView accountWechatTxt = ViewBindings.findChildViewById(rootView, id);
      if (accountWechatTxt == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityAccountBinding((LinearLayout) rootView, accountAvatar, accountAvatarImg,
          accountId, accountIdTxt, accountLogOff, accountNickname, accountNicknameTxt, accountPhone,
          accountPhoneTxt, accountRegister, accountRegisterClick, accountRegisterTxt, accountWechat,
          accountWechatTxt);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
