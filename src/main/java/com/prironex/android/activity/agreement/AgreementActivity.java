/*
 * Presents the pre-login screen, where the user accepts the user and privacy agreements and picks
 * a sign-in route: carrier one-click login, SMS code, WeChat, or account and password. onCreate
 * reads the intent flags, binds the views, builds the one-click auth helper with its token
 * listener, wires the click handlers and starts a 30-second timer that shows a customer-service
 * bubble. Each route other than one-click checks isCheck, the mirror of the agreement checkbox,
 * and shows a confirm dialog first when it is false; the dialog ticks the box and then resumes the
 * route by its form type. A one-click token goes to loginWithToken, whose success stores the
 * session and calls goActivity, while token or server failures show the bubble, a toast and a
 * pulsing border around the other routes. onResume marks the last used route with a small popover
 * added to the decor view.
 */
package com.prironex.android.activity.agreement;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.prironex.android.MyApplication;
import com.prironex.android.R;
import com.prironex.android.activity.guidance.new_user.NewUserGuidanceActivity;
import com.prironex.android.activity.login.AccountPasswordLoginActivity;
import com.prironex.android.activity.login.LoginActivity;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.constant.Constants;
import com.prironex.android.dialog.AlertDialog;
import com.prironex.android.dialog.CustomerDialog;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.event.WxLoginEvent;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.loginResult;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.ExecutorsHelper;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LoadingViewWhite;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.ViewUtils;
import com.prironex.android.utils.WxShareHelper;
import com.prironex.android.utils.login.userUtil;
import com.prironex.android.utils.reportUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for pageName, bindRxCycleLife, reportEventTrack and disMissLoadingDialog,
 * which the callbacks below use.
 */
public class AgreementActivity extends BaseActivity {

    /**
     * Log tag used by the L.i calls in the token and login callbacks.
     */
    private final String TAG = "AgreementActivity";
    private final boolean isFirst = true;
    private final int count = 0;
    private ImageView wechat_login;
    private ImageView mobile_login;
    private ImageView account_login;
    private ImageView imgCustomer;
    private CheckBox cb_protocol;
    private RelativeLayout cb_protocol_container;
    private TextView tv_user_protocol;
    private TextView tv_privacy;
    private LinearLayout login_once;
    /**
     * Read from the "UNAUTHORIZED" intent extra; while true, goActivity sends the user to
     * LoginActivity even when DataCenter still holds a user, and a successful one-click login
     * resets it to false.
     */
    private boolean isTokenExpired;
    /**
     * The "last used" popover currently attached to the decor view, kept so showPopView can detach
     * it before adding a new one.
     */
    private View lastLoginTypePopover;
    /**
     * Border whose alpha highlightOtherLoginTypes pulses after a one-click failure; that method
     * checks it for null.
     */
    private View other_login_tips_border;
    private ViewGroup other_login_types;
    private LoadingViewWhite login_once_loadingView;
    /**
     * Set in initObject; stays null if getInstance returned nothing, and then the one-click button
     * only sends its analytics report.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    /**
     * Passed both to getInstance in initObject and to setAuthListener in loginOnce; onTokenSuccess
     * detaches it after a token is handed to the server.
     */
    private TokenResultListener mTokenResultListener;
    /**
     * Latest customer-service bubble; showCustomerPop dismisses a showing one before replacing it,
     * and onDestroy dismisses it.
     */
    private PopupWindow customerPopupWindow;
    /**
     * Registered by initWechat for a WeChat refresh action and unregistered in onDestroy; its
     * onReceive does nothing with the intent.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };
    /**
     * Mirror of cb_protocol, changed only through its checked-change listener; each route reads it
     * to decide on the confirm dialog, and loginOnce passes it to the auth page as the preset
     * checkbox state.
     */
    private boolean isCheck = false;
    private boolean showPrivacy = true;

    /**
     * Launches with no extras, so isTokenExpired and showPrivacy both start false.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        activity.startActivity(intent);
    }

    //像素转换为dp
    public static int pxToDp(Context context, int px) {
        // Divides raw pixels by the display density and rounds, e.g. 1080 px at density 3.0 gives
        // 360; loginOnce feeds these values to the auth page config.
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(px / density);
    }

    /**
     * Shows a modal asking the user to accept both agreements, with tappable agreement names in
     * its text; onConfirm runs only from the ensure button, after dismissal, and cancel just
     * closes it. Any exception while building or showing the dialog is swallowed, so the caller
     * then gets no dialog and no callback.
     */
    public static void showAgreementConfirm(Activity ctx, View.OnClickListener onConfirm) {
        try {
            @SuppressLint("MissingInflatedId") View view = LayoutInflater.from(ctx).inflate(R.layout.show_confirm, null, false);
            Button confirm_cancel = (Button) view.findViewById(R.id.confirm_cancel);
            Button confirm_ensure = (Button) view.findViewById(R.id.confirm_ensure);
            TextView textView = (TextView) view.findViewById(R.id.txt2);
            RelativeLayout confirm_bg = view.findViewById(R.id.confirm_bg);
            ViewUtils.setCornerRadius(confirm_bg, ctx.getResources().getDimension(R.dimen.m12));


            // Cancelable, so the back key closes it without calling onConfirm.
            final Dialog dialog = new AlertDialog(ctx, R.style.TransparentDialog);
            dialog.setCancelable(true);
            dialog.setContentView(view);
            dialog.show();

            // LinkMovementMethod must be set for the ClickableSpans below to receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // BufferType.SPANNABLE makes getText return a Spannable, which the cast on the next
            // line requires.
            textView.setText("请阅读并同意《用户协议》和《隐私协议》", TextView.BufferType.SPANNABLE);
            Spannable span = (Spannable) textView.getText();
            // Span offsets index characters of the text above: in 请阅读并同意《用户协议》和《隐私协议》, 7 to 11
            // covers 用户协议 and 14 to 18 covers 隐私协议, with the end exclusive, so editing the
            // sentence means recomputing both ranges.
            span.setSpan(createAgreementLinkSpan(ctx, view1 -> {
                Intent intent = new Intent();
                intent.setClass(ctx, WebActivity.class);
                // Opens WebActivity through the "weburl" and "title" extras, the same pair
                // tv_user_protocol uses.
                intent.putExtra("weburl", "https://www.legal-pages.example/agreement.html");
                intent.putExtra("title", "用户协议");
                ctx.startActivity(intent);
            }), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(createAgreementLinkSpan(ctx, view1 -> {
                Intent intent = new Intent();
                intent.setClass(ctx, WebActivity.class);
                intent.putExtra("weburl", "https://legal-pages.example/privacy-android");
                intent.putExtra("title", "隐私政策");
                ctx.startActivity(intent);
            }), 14, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            confirm_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // FastClick drops rapid repeat taps; its time window is defined in ClickUtil.
                    if (ClickUtil.FastClick()) return;
                    // Dismissal is skipped when the activity is finishing or destroyed, yet
                    // onConfirm below still runs in that case.
                    if (!ctx.isFinishing() && !ctx.isDestroyed()) {
                        dialog.dismiss();
                    }
                    onConfirm.onClick(view);
                }
            });
            confirm_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.FastClick()) return;
                    if (!ctx.isFinishing() && !ctx.isDestroyed()) {
                        dialog.dismiss();
                    }
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Builds a link span that forwards taps to onConfirm; super.updateDrawState runs first so the
     * paint gets the base link styling before the color is set to color_0EBD8D and the underline
     * removed.
     */
    static ClickableSpan createAgreementLinkSpan(Context ctx, View.OnClickListener onConfirm) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                onConfirm.onClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ctx.getResources().getColor(R.color.color_0EBD8D));
                ds.setUnderlineText(false);
            }
        };
    }

    //微信登录失败时显示客服气泡
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginEvent(WxLoginEvent event) {
        // Delivered on the main thread by EventBus; only failure events open the customer bubble,
        // and other WeChat login outcomes are ignored here.
        if (event==null) return;

        if (event.isFailure()) {
            showCustomerPop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageName is read by onResume and onPause when building the ENTER_PAGE and LEAVE_PAGE
        // events.
        pageName = PageNameEnum.PAGE_LOGIN.name();
        setContentView(R.layout.activity_agreement);
        Intent intent = getIntent();
        isTokenExpired = intent.getBooleanExtra("UNAUTHORIZED", false);
        // The key comes from Constants; an absent extra gives false.
        showPrivacy = intent.getBooleanExtra(Constants.INSTANCE.getSHOWPRIVACY(), false);
        // initView must run before initListener, which dereferences every bound view.
        initView();
        initObject();
        initListener();
        startTask();
    }

    private void startTask() {
        // One-shot 30-second timer subscribed on the shared thread pool and observed on the main
        // thread; bindRxCycleLife receives the Disposable in onBegin, onData and onError do
        // nothing, and the bubble is shown from onEnd.
        Observable.timer(30L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Long>() {
                    @Override
                    protected void onBegin(Disposable d) {
                        bindRxCycleLife(d);
                    }

                    @Override
                    protected void onData(Long l) {

                    }

                    @Override
                    protected void onError(ErrorResult errorResult) {

                    }

                    @Override
                    protected void onEnd() {
                        //显示 人工客服 气泡
                        showCustomerPop();
                    }
                });
    }


    private void initListener() {
        // The customer dialog's confirm opens a WeChat mini program only when WeChat is installed;
        // otherwise confirming does nothing here.
        imgCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                CustomerDialog customerDialog = new CustomerDialog(AgreementActivity.this);
                customerDialog.setOnConfirmListener(new CustomerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmListener() {
                        //通过微信小程序打开客服页面
                        if (WxShareHelper.getInstnce().checkInstallWx(AgreementActivity.this)) {
                            String APP_ID = config.APP_ID;
                            // Uses the application's shared IWXAPI and falls back to a new one
                            // built for config.APP_ID when it is null.
                            IWXAPI htmlWeiXinShareapi = MyApplication.getInstance().getApi();
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            if (htmlWeiXinShareapi == null) {
                                htmlWeiXinShareapi = WXAPIFactory.createWXAPI(AgreementActivity.this, APP_ID);
                            }
                            req.userName = "YOUR_MINI_PROGRAM_ID";
                            req.path = "pages/webview/index?url=https://mp.weixin.qq.com/s/COhVVUGFuN8XmoQwmRw3Qw";
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
                            htmlWeiXinShareapi.sendReq(req);
                        }
                    }
                });
                customerDialog.show();
            }
        });
        // One-click login does not gate on isCheck; the agreement state reaches the auth page
        // through setPrivacyState and setProtocolChecked, and that page has its own privacy alert.
        login_once.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.FastClick()) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("page", "Page_PreLogin");
                    map.put("click_area", "prelogin_phone_one_click_login_btn");
                    reportUtils.reportUM(AgreementActivity.this, "click_login_relative", map);
                    if (mPhoneNumberAuthHelper != null) {
                        loginOnce();
                    }
                }
            }
        });

        // SMS route: with the box unchecked, the confirm dialog resumes through form type 1, which
        // calls goActivity just like the checked branch.
        mobile_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                HashMap<String, Object> map = new HashMap<>();
                map.put("page", "Page_PreLogin");
                map.put("isCheck", isCheck);
                map.put("click_area", "prelogin_phone_sms_login_btn");
                reportUtils.reportUM(AgreementActivity.this, "click_login_relative", map);
                if (!isCheck) {
                    showConfirm(1);
                } else {
                    goActivity();
                }
            }
        });
        // Tapping the container flips the checkbox; the change listener below, not this handler,
        // updates isCheck.
        cb_protocol_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) return;
                cb_protocol.setChecked(!isCheck);
            }
        });
        cb_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The only place isCheck changes, so the programmatic setChecked in showConfirm
                // also updates it.
                isCheck = b;
            }
        });
        tv_user_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                Intent intent = new Intent();
                intent.setClass(AgreementActivity.this, WebActivity.class);
                intent.putExtra("weburl", "https://www.legal-pages.example/agreement.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });
        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                Intent intent = new Intent();
                intent.setClass(AgreementActivity.this, WebActivity.class);
                intent.putExtra("weburl", "https://legal-pages.example/privacy-android");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });
        // WeChat route: checkInstallWx with a message returns false when WeChat is missing, and
        // the tap ends there before any analytics report.
        wechat_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                if (!WxShareHelper.getInstnce().checkInstallWx(
                        AgreementActivity.this,
                        "对不起,您没有安装微信（卓易通内暂不支持微信登录）")) {
                    return;
                }
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("page", "Page_PreLogin");
                    map.put("isCheck", isCheck);
                    map.put("click_area", "prelogin_wechat_login_btn");
                    reportUtils.reportUM(AgreementActivity.this, "click_login_relative", map);
                    if (!isCheck) {
                        showConfirm(2);
                        return;
                    }
                    // Registers the receiver before the auth request is sent, the same order
                    // showConfirm uses for form type 2.
                    initWechat();

                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = config.WECHAT_SCOPE;
                    req.state = config.WECHAT_STATE;
                    // scope and state come from config; any exception here, including from a null
                    // api, is posted to crash reporting instead of crashing the screen.
                    MyApplication.getInstance().getApi().sendReq(req);
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }
        });

        // Account route: the unchecked branch resumes through form type 4.
        account_login.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) return;

            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_PreLogin");
            map.put("isCheck", isCheck);
            map.put("click_area", "prelogin_phone_account_login_btn");
            reportUtils.reportUM(AgreementActivity.this, "click_login_relative", map);

            if (!isCheck) {
                showConfirm(4);
                return;
            }

            goToAccountLoginActivity();
        });
    }


    /**
     * 显示 人工客服 气泡
     */
    private void showCustomerPop() {
        // The state checks skip the bubble once the activity is finishing or destroyed, for
        // example when the 30-second timer or a late login failure fires after the user has left.
        WeakReference<Activity> activityWeakReference = new WeakReference<>(this);
        if (activityWeakReference.get() == null
                || activityWeakReference.get().isFinishing()
                || activityWeakReference.get().isDestroyed()) {
            return;
        }

        // State is checked again inside the posted runnable because the activity may finish
        // between posting and running.
        runOnUiThread(() -> {
            Activity activity = activityWeakReference.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // showAsDropDown needs an anchor attached to a window, so the bubble is skipped until
            // imgCustomer is attached.
            if (imgCustomer == null || !imgCustomer.isAttachedToWindow()) {
                return;
            }

            // Only one bubble is tracked, so any showing one is closed before the field is
            // replaced.
            if (customerPopupWindow != null && customerPopupWindow.isShowing()) {
                customerPopupWindow.dismiss();
            }
            PopupWindow popupWindow = new PopupWindow(activity);
            customerPopupWindow = popupWindow;
            View contentView = View.inflate(activity, R.layout.pop_customer_tip, null);
            LinearLayout layout = contentView.findViewById(R.id.layout);
            layout.setOnClickListener(view -> {
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    popupWindow.dismiss();
                }
            });
            // Outside touches together with a background drawable let a tap outside the bubble
            // close it; a tap on its layout closes it too.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setContentView(contentView);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                popupWindow.showAsDropDown(imgCustomer);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Reports page_enter to analytics, sending any failure to crash reporting, then an ENTER_PAGE
     * event, then rebuilds the last-login popover, which happens on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_PreLogin");
            reportUtils.reportUM(AgreementActivity.this, "page_enter", map);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        EventInfo eventInfo = new EventInfo(EventTrackType.ENTER_PAGE.name(), this.pageName, "");
        reportEventTrack(new EventTrackReq(eventInfo));
        showLastLoginTypeIfNeeded();
    }

    /**
     * Mirrors onResume with page_leave and a LEAVE_PAGE event; the popover is left in place.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_PreLogin");
            reportUtils.reportUM(AgreementActivity.this, "page_leave", map);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        EventInfo eventInfo = new EventInfo(EventTrackType.LEAVE_PAGE.name(), this.pageName, "");
        reportEventTrack(new EventTrackReq(eventInfo));
    }

    private void initObject() {
        //获取一键登录对象并进行初始化
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                L.i(TAG, "onTokenSuccess");
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {
                        disMissLoadingDialog();
                    } else if ("600000".equals(tokenRet.getCode())) {
                        String token = tokenRet.getToken();
                        //拿到token提交给服务器登录
                        loginWithToken(token);

                        // Detaching means no further token callbacks are handled while
                        // loginWithToken is in flight; loginOnce reattaches the listener on the
                        // next tap.
                        mPhoneNumberAuthHelper.setAuthListener(null);

                    } else {
                        mPhoneNumberAuthHelper.quitLoginPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // Failure path, run on the UI thread: shows the bubble unless msg is exactly one
                // of the two listed texts, hides the SDK loading, and toasts the request code and
                // message or a generic text when TokenRet parsing gives null. The highlight and
                // quitLoginPage after the try block run even when the JSON lacks "msg" and the
                // block is abandoned.
                L.i(TAG, "onTokenFailed:" + s);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String msg = jsonObject.getString("msg");
                            //除用户取消登录和无法判断运营商外，显示客服气泡
                            if (!msg.equals("用户取消登录") && !msg.equals("无法判运营商")) {
                                showCustomerPop();
                            }
                            boolean checkboxIsChecked = mPhoneNumberAuthHelper.queryCheckBoxIsChecked();
                            mPhoneNumberAuthHelper.hideLoginLoading();
                            String toastMsg = "";
                            L.i(TAG, "queryCheckBoxIsChecked2:" + checkboxIsChecked);
                            TokenRet tokenRet = TokenRet.fromJson(s);
                            L.i(TAG, "queryCheckBoxIsChecked1:" + (checkboxIsChecked) + "&s:" + s);
                            L.i(TAG, "2024-4-16:" + s);
                            if (tokenRet != null) {
                                // The request code fills %d and the message fills %s, e.g. code 5
                                // with message X yields "…（[5]X）".
                                toastMsg = String.format("一键登录失败，请先使用其他登录方式（[%d]%s）", tokenRet.getRequestCode(), tokenRet.getMsg());
                            } else {
                                toastMsg = "运营商网络繁忙，一键登录失败，请先使用其他登录方式（卓易通内暂不支持一键登录）";
                            }

                            ToastUtils.showShort(AgreementActivity.this, toastMsg);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        //显示 其他登录方式 渐变边框提示
                        highlightOtherLoginTypes();

                        if (mPhoneNumberAuthHelper != null)
                            mPhoneNumberAuthHelper.quitLoginPage();
                    }
                });
            }
        };
        // The same listener instance is attached here and again in loginOnce; setAuthSDKInfo with
        // config.aliLoginToken is applied here, before any tap can reach loginOnce.
        PhoneNumberAuthHelper instance = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        mPhoneNumberAuthHelper = instance;
        if (instance != null) {
            instance.setAuthSDKInfo(config.aliLoginToken);
        }
    }

    /**
     * Exchanges the carrier token for an app session through ServerManager.login with the
     * one-click login type. In onData a non-empty code string means the server rejected the login,
     * and a missing user detail also aborts; only past both checks is the session stored.
     */
    private void loginWithToken(String token) {
        L.i(TAG, "loginWithToken");
        ServerManager.login("", "", "THIRDPARTY_LOGIN_TYPE_MOBILE_ONE_CLICK", token, "", new MyObserver<loginResult>() {

            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(loginResult mloginResult) {

                if (!TextUtils.isEmpty(mloginResult.getCode())) {
                    //获取失败
                    ToastUtils.showShort(AgreementActivity.this, "一键登录失败:" + mloginResult.getMessage());
                } else {
                    if (mloginResult.getUserDetail() == null) {
                        ToastUtils.showShort(AgreementActivity.this, "一键登录失败:用户信息为空");
                        return;
                    }
                    MANService manService = MANServiceProvider.getService();
                    // New registrations set the guide flag, so goActivity opens
                    // NewUserGuidanceActivity once after MainActivity; existing users only update
                    // the analytics account.
                    if (mloginResult.isRegister()) {
                        manService.getMANAnalytics().userRegister(mloginResult.getUserDetail().getSummary().getName());
                        SPManager.INSTANCE.setGuide(true);
                    } else {
                        manService.getMANAnalytics().updateUserAccount(mloginResult.getUserDetail().getSummary().getName(), mloginResult.getUserDetail().getSummary().getId());
                    }
                    // The token is kept both in preferences and in DataCenter; resetting
                    // isTokenExpired below matters because otherwise goActivity would route a user
                    // who arrived with the UNAUTHORIZED extra back to LoginActivity.
                    SPManager.INSTANCE.setToken(mloginResult.getAuthToken());
                    DataCenter.getInstance().setAuthorization(mloginResult.getAuthToken());
                    //把token过期的标识置为false
                    isTokenExpired = false;
                    //友盟接入onProfilleSignIn配置
                    if (mloginResult.getUserDetail() != null && mloginResult.getUserDetail().getSummary() != null) {
                        MobclickAgent.onProfileSignIn(mloginResult.getUserDetail().getSummary().getId());
                    }

                    // Records route 1 so showLastLoginTypeIfNeeded puts the popover on the
                    // one-click button next time.
                    SPManager.INSTANCE.setLastLogin(1);
                    DataCenter.getInstance().setUser(mloginResult.getUserDetail());
                    userUtil.refreshUserInfo(AgreementActivity.this, mloginResult.getUserDetail());
                    // With a user set and isTokenExpired false, goActivity starts MainActivity in
                    // a cleared task; finish then closes this screen.
                    goActivity();
                    finish();
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {

                showCustomerPop();

                ToastUtils.showShort(AgreementActivity.this, "运营商网络繁忙，一键登录失败，请先使用其他登录方式（卓易通内暂不支持一键登录）");


                //显示 其他登录方式 渐变边框提示
                highlightOtherLoginTypes();


            }

            @Override
            protected void onEnd() {
                // mPhoneNumberAuthHelper is non-null here because this request only starts from
                // its token callback.
                mPhoneNumberAuthHelper.quitLoginPage();
            }
        });
    }

    /**
     * formType 1 calls goActivity for the SMS route, 2 registers the receiver and sends the WeChat
     * auth request, 4 opens AccountPasswordLoginActivity, and any other value only ticks the box.
     * These numbers differ from the last-login codes, where WeChat is 3.
     */
    private void showConfirm(int formType) {
        showAgreementConfirm(this, view -> {
            // Ticking the box fires the checked-change listener, so isCheck is true before the
            // route resumes and later taps skip the dialog.
            cb_protocol.setChecked(true);

            if (formType == 1) {
                goActivity();
            } else if (formType == 2) {
                initWechat();

                SendAuth.Req req = new SendAuth.Req();
                req.scope = config.WECHAT_SCOPE;
                req.state = config.WECHAT_STATE;
                MyApplication.getInstance().getApi().sendReq(req);
            } else if (formType == 4) {
                goToAccountLoginActivity();
            }
        });
    }

    /**
     * Unregisters first so repeated WeChat taps never register the same receiver twice; the
     * exception thrown when it was not yet registered is ignored.
     */
    private void initWechat() {
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
        }
        //高版本系统注册广播时需要声明导出标志
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
    }

    /**
     * Builds the auth page as a bottom dialog sized from the screen, installs it with the current
     * agreement state and a click listener, then requests a token with a 5000 ms timeout whose
     * result reaches mTokenResultListener.
     */
    private void loginOnce() {

        int authPageWidth = pxToDp(this, ScreenUtils.getScreenWidth(this));
        int authPageHeight = pxToDp(this, ScreenUtils.getScreenHeight(this));

        // The dialog takes 60% of the screen height, and the slogan, number field and login button
        // offsets are fractions of it, e.g. an 800 screen height gives 480, with offsets 144, 72
        // and 192.
        int dialogHeight = (int) (authPageHeight * 0.6f);

        int cornerRadius = 12;
        int[] cornerRadiusArray = {cornerRadius, cornerRadius, cornerRadius, cornerRadius};

        mPhoneNumberAuthHelper.checkEnvAvailable();

        L.i(TAG, "isCheck:" + isCheck);
        //加载自定义的授权页面样式
        AuthUIConfig configBuilder = new AuthUIConfig.Builder()
                //设置弹窗为竖屏为底部弹窗样式
                .setDialogBottom(true)
                //设置导航栏显示
                .setNavHidden(false)
                .setDialogWidth(authPageWidth)
                .setDialogHeight(dialogHeight)
                //功能性协议参数设置
                .setAppPrivacyOne("《用户协议》", "https://www.legal-pages.example/agreement.html")
                .setAppPrivacyTwo("《隐私协议》", "https://legal-pages.example/privacy-android")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyAlertCloseBtnShow(true)
                //授权页logo设置
                .setLogoHidden(true)
                .setLogoImgDrawable(getResources().getDrawable(R.drawable.loginlogo))
                .setLogoWidth((int) getResources().getDimension(R.dimen.m40))
                .setLogoHeight((int) getResources().getDimension(R.dimen.m40))
                //点击遮罩关闭授权页
                .setTapAuthPageMaskClosePage(true)
                //协议二次弹窗设置
                .setPrivacyAlertCloseImgWidth(pxToDp(this, 20))
                .setPrivacyAlertCloseImgHeight(pxToDp(this, 20))
                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertWidth(authPageWidth)
                .setPrivacyAlertHeight(authPageHeight)
                .setPrivacyState(isCheck)
                .setPrivacyAlertBtnTextColor(getResources().getColor(R.color.white))
                .setPrivacyAlertBtnBackgroundImgDrawable(getResources().getDrawable(R.drawable.bg_0ebd8d_20))
                .setPrivacyAlertBtnHeigth(pxToDp(this, 90))
                .setPrivacyAlertCornerRadiusArray(cornerRadiusArray)
                .setPrivacyAlertTitleTextSize((int) getResources().getDimension(R.dimen.s7))
                .setPrivacyAlertContentTextSize((int) getResources().getDimension(R.dimen.s6))
                .setPrivacyAlertTitleContent("服务协议及隐私保护")
                .setPrivacyAlertContentHorizontalMargin(pxToDp(this, 50))
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertWidth(pxToDp(this, (int) getResources().getDimension(R.dimen.m300)))
                .setPrivacyAlertHeight(pxToDp(this, (int) getResources().getDimension(R.dimen.m200)))
                .setSloganOffsetY((int) (dialogHeight * 0.30))
                .setNumberColor(getResources().getColor(R.color.color_0EBD8D))
                .setNumberSizeDp(22)
                .setNumFieldOffsetY((int) (dialogHeight * 0.15))
                .setLogBtnHeight(40)
                .setLogBtnTextColor(getResources().getColor(R.color.white))
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSizeDp(16)
                .setLogBtnBackgroundDrawable(getResources().getDrawable(R.drawable.bg_0ebd8d_10))
                .setLogBtnOffsetY((int) (dialogHeight * 0.4))
                //隐藏切换登录方式按钮
                .setSwitchAccHidden(true)
                .setPrivacyBefore("点击一键登录表示您已阅读并同意")
                .setUncheckedImgDrawable(getResources().getDrawable(R.mipmap.check_normal))
                .setCheckedImgDrawable(getResources().getDrawable(R.mipmap.check_selected))
                .setAppPrivacyColor(getResources().getColor(R.color.color_999999), getResources().getColor(R.color.color_0EBD8D))
                .create();

        mPhoneNumberAuthHelper.setAuthUIConfig(configBuilder);
        //设置协议是否默认选择
        mPhoneNumberAuthHelper.setProtocolChecked(isCheck);
        //授权页按钮点击事件监听
        mPhoneNumberAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                L.i(TAG, "onClick");
                // Only the click code "700002" produces the alert-login analytics report; every
                // other code is only logged.
                if (Objects.equals(code, "700002")) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("page", "Page_PreLogin");
                    map.put("click_area", "prelogin_phone_one_click_alert_login_btn");
                    reportUtils.reportUM(AgreementActivity.this, "click_login_relative", map);
                }

            }
        });

        // Reattached on every tap because onTokenSuccess clears it after a token handoff.
        mPhoneNumberAuthHelper.setAuthListener(mTokenResultListener);
        mPhoneNumberAuthHelper.getLoginToken(this, 5000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Binds every view that the listeners and popover code use; it must complete before
     * initListener runs.
     */
    private void initView() {
        wechat_login = (ImageView) findViewById(R.id.wechat_login);
        mobile_login = (ImageView) findViewById(R.id.mobile_login);
        account_login = (ImageView) findViewById(R.id.account_login);
        imgCustomer = (ImageView) findViewById(R.id.img_customer);
        cb_protocol = (CheckBox) findViewById(R.id.cb_protocol);
        cb_protocol_container = (RelativeLayout) findViewById(R.id.cb_protocol_container);
        tv_user_protocol = (TextView) findViewById(R.id.tv_user_protocol);
        tv_privacy = (TextView) findViewById(R.id.tv_privacy);
        login_once = (LinearLayout) findViewById(R.id.login_once);
        login_once_loadingView = (LoadingViewWhite) findViewById(R.id.login_once_loadingView);

        other_login_types = (ViewGroup) findViewById(R.id.other_login_types);
        other_login_tips_border = findViewById(R.id.other_login_tips_border);
    }

    private void showLastLoginTypeIfNeeded() {

        // Posted to login_once so anchor positions are read after layout; the stored route code
        // picks the anchor and offsets, and any other stored value shows nothing.
        login_once.post(() -> {
            //1:一键登录 2:验证码登录 3:微信登录 4:账号登录
            if (SPManager.INSTANCE.getLastLogin() == 1) {
                showPopView(login_once, 200, 0);
            } else if (SPManager.INSTANCE.getLastLogin() == 2) {
                showPopView(mobile_login, 120, 10);
            } else if (SPManager.INSTANCE.getLastLogin() == 3) {
                showPopView(wechat_login, 100, 0);
            } else if (SPManager.INSTANCE.getLastLogin() == 4) {
                showPopView(account_login, 100, 0);
            }
        });
    }

    /**
     * 跳转主页面或登录页
     */
    private void goActivity() {
        // With no user or an expired token, LoginActivity is stacked on top of this screen;
        // otherwise MainActivity replaces the task.
        if (DataCenter.getInstance().getUser() == null || isTokenExpired) {
            //跳转登录页
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            //跳转主页面
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK removes the existing task, this screen included,
            // before MainActivity starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // The guide flag is cleared before the guidance screen starts, so it appears once per
            // registration.
            if (SPManager.INSTANCE.getGuide()) {
                SPManager.INSTANCE.setGuide(false);
                startActivity(new Intent(this, NewUserGuidanceActivity.class));
            }
        }
    }


    private void goToAccountLoginActivity() {
        startActivity(new Intent(this, AccountPasswordLoginActivity.class));
    }

    private void showPopView(View anchorView, int xOffset, int yOffset) {
        // Skipped when the activity is going away, since the popover is added to this window's
        // decor view.
        if (isFinishing() || isDestroyed()) return;

        // Removing the previous popover keeps repeated onResume calls from stacking copies.
        if (lastLoginTypePopover != null) {
            if (lastLoginTypePopover.getParent() != null) {
                ((ViewGroup) lastLoginTypePopover.getParent()).removeView(lastLoginTypePopover);
            }
            lastLoginTypePopover = null;
        }
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();

        @SuppressLint("InflateParams") View popView = LayoutInflater.from(this).inflate(R.layout.pop_last_login, decorView, false);

        ImageView imgView = popView.findViewById(R.id.img);

        lastLoginTypePopover = popView;

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int popWindowHeight = 0;
        // Measuring with UNSPECIFIED gives the popover its natural size before it has a parent;
        // the width is read but only the height affects placement.
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popWindowHeight = popView.getMeasuredHeight();
        int popWindowWidth = popView.getMeasuredWidth();

        // Example: an anchor at x=100 that is 300 wide with xOffset 200 gives left margin 200; a
        // 60-high popover over an anchor at y=1500 with yOffset 10 gets top 1500 - 30 - 10 = 1460,
        // centred on the anchor's top edge and lifted 10.
        int leftMargin = (location[0] + anchorView.getWidth() - xOffset);
        int halfPopViewHeight = popWindowHeight / 2;
        int topMargin = location[1] - halfPopViewHeight - yOffset;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;
        // Added straight to the decor view so it floats above the content; the margins are taken
        // from the anchor's screen coordinates.
        decorView.addView(popView, lp);
    }


    /**
     * 显示 其他登录方式 渐变边框提示
     */
    private void highlightOtherLoginTypes() {

        // The border view is optional in the layout; without it no highlight is shown.
        if (other_login_tips_border == null) return;

        // Fades in over 500 ms; REVERSE with repeatCount 11 gives 12 passes, 6 seconds in all, and
        // the last pass is a fade-out, so it ends at alpha 0. Each call starts a new animator
        // without cancelling an earlier one.
        ObjectAnimator animator = ObjectAnimator.ofFloat(other_login_tips_border, "alpha", 0f, 1f);
        animator.setDuration(500);
        animator.setRepeatCount(11);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a still showing bubble so it does not outlive this window.
        if (customerPopupWindow != null && customerPopupWindow.isShowing()) {
            customerPopupWindow.dismiss();
        }
        if (mPhoneNumberAuthHelper != null) {
            // Clearing both listeners stops SDK callbacks from reaching this destroyed activity,
            // and quitLoginPage closes an auth page that is still open.
            mPhoneNumberAuthHelper.setAuthListener(null);
            mPhoneNumberAuthHelper.setUIClickListener(null);
            mPhoneNumberAuthHelper.quitLoginPage();
        }
        try {
            // Throws if initWechat never registered the receiver; that exception is ignored.
            unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    public boolean isStatusBarLightStyle() {
        return false;
    }


    /**
     * onWxLoginEvent is an EventBus subscriber, and this hook returns true for it.
     */
    @Override
    protected boolean openEventBus() {
        return true;
    }
}
