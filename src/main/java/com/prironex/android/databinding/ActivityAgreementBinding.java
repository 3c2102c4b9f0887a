/*
 * Gives typed access to seventeen views of the activity_agreement layout under a RelativeLayout
 * root. These are platform widgets, a checkbox and its container, and the LoginAIHumanView,
 * LoginLearningCountLabel and LoadingViewWhite views. Both inflate overloads finish in bind, which
 * also accepts an already inflated view. bind searches for each view in a fixed order and builds
 * the holder only when all seventeen exist. Otherwise it throws a NullPointerException carrying
 * the resource name of the first one it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.LoadingViewWhite;
import com.prironex.android.view.LoginAIHumanView;
import com.prironex.android.view.LoginLearningCountLabel;

public final class ActivityAgreementBinding implements ViewBinding {
  /**
   * The object bind received, kept with its RelativeLayout type for getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final RelativeLayout cbProtocolContainer;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final ImageView imgCustomer;

  @NonNull
  public final LoginAIHumanView loginAiHuman;

  @NonNull
  public final LoginLearningCountLabel loginLearningCountLabel;

  @NonNull
  public final LinearLayout loginOnce;

  @NonNull
  public final LoadingViewWhite loginOnceLoadingView;

  @NonNull
  public final ImageView mobileLogin;

  @NonNull
  public final View otherLoginTipsBorder;

  @NonNull
  public final RelativeLayout otherLoginTypes;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUserProtocol;

  @NonNull
  public final ImageView wechatLogin;

  /**
   * Private so that only bind constructs it, after every view has been found non-null.
   */
  private ActivityAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accountLogin, @NonNull CheckBox cbProtocol,
      @NonNull RelativeLayout cbProtocolContainer, @NonNull LinearLayout container1,
      @NonNull LinearLayout container2, @NonNull ImageView imgCustomer,
      @NonNull LoginAIHumanView loginAiHuman,
      @NonNull LoginLearningCountLabel loginLearningCountLabel, @NonNull LinearLayout loginOnce,
      @NonNull LoadingViewWhite loginOnceLoadingView, @NonNull ImageView mobileLogin,
      @NonNull View otherLoginTipsBorder, @NonNull RelativeLayout otherLoginTypes,
      @NonNull TextView tv1, @NonNull TextView tvPrivacy, @NonNull TextView tvUserProtocol,
      @NonNull ImageView wechatLogin) {
    this.rootView = rootView;
    this.accountLogin = accountLogin;
    this.cbProtocol = cbProtocol;
    this.cbProtocolContainer = cbProtocolContainer;
    this.container1 = container1;
    this.container2 = container2;
    this.imgCustomer = imgCustomer;
    this.loginAiHuman = loginAiHuman;
    this.loginLearningCountLabel = loginLearningCountLabel;
    this.loginOnce = loginOnce;
    this.loginOnceLoadingView = loginOnceLoadingView;
    this.mobileLogin = mobileLogin;
    this.otherLoginTipsBorder = otherLoginTipsBorder;
    this.otherLoginTypes = otherLoginTypes;
    this.tv1 = tv1;
    this.tvPrivacy = tvPrivacy;
    this.tvUserProtocol = tvUserProtocol;
    this.wechatLogin = wechatLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-based layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed because attaching happens below through addView. The parent only lets
    // the inflater build matching layout parameters.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of these lookups decides which name is reported. If cb_protocol is absent, the
      // search stops there and names cb_protocol, even when later views such as wechat_login are
      // also absent.
      id = R.id.account_login;
      ImageView accountLogin = ViewBindings.findChildViewById(rootView, id);
      if (accountLogin == null) {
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

      id = R.id.container2;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.img_customer;
      ImageView imgCustomer = ViewBindings.findChildViewById(rootView, id);
      if (imgCustomer == null) {
        break missingId;
      }

      id = R.id.login_ai_human;
      // Assigning the result to LoginAIHumanView casts it. A view with this id that is of another
      // class throws ClassCastException rather than the missing-view error.
      LoginAIHumanView loginAiHuman = ViewBindings.findChildViewById(rootView, id);
      if (loginAiHuman == null) {
        break missingId;
      }

      id = R.id.login_learning_count_label;
      LoginLearningCountLabel loginLearningCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginLearningCountLabel == null) {
        break missingId;
      }

      id = R.id.login_once;
      LinearLayout loginOnce = ViewBindings.findChildViewById(rootView, id);
      if (loginOnce == null) {
        break missingId;
      }

      id = R.id.login_once_loadingView;
      LoadingViewWhite loginOnceLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loginOnceLoadingView == null) {
        break missingId;
      }

      id = R.id.mobile_login;
      ImageView mobileLogin = ViewBindings.findChildViewById(rootView, id);
      if (mobileLogin == null) {
        break missingId;
      }

      id = R.id.other_login_tips_border;
      // Typed only as View, so any view class with this id is accepted.
      View otherLoginTipsBorder = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginTipsBorder == null) {
        break missingId;
      }

      id = R.id.other_login_types;
      RelativeLayout otherLoginTypes = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginTypes == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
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

      id = R.id.wechat_login;
      ImageView wechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (wechatLogin == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException at this cast.
      return new ActivityAgreementBinding((RelativeLayout) rootView, accountLogin, cbProtocol,
          cbProtocolContainer, container1, container2, imgCustomer, loginAiHuman,
          loginLearningCountLabel, loginOnce, loginOnceLoadingView, mobileLogin, otherLoginTipsBorder,
          otherLoginTypes, tv1, tvPrivacy, tvUserProtocol, wechatLogin);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
