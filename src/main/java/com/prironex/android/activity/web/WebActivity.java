/*
 * Shows one web page inside the Tencent X5 WebView and links it to the app. The launching intent
 * supplies the URL and header title; init builds the page clients, and initView configures the
 * view, exposes the androidJsInterface bridge and loads the page. Pages call bridge methods with
 * JSON strings. Methods that answer go through callBack, which runs OCNativeApi.callback in the
 * page; that helper is injected from assets after every page load. On the VIP purchase URL, isPay
 * enables WeChat Pay orders, a five-minute coupon poll, enter/leave tracking and a back path that
 * defers to the page. That back path may show a survey before closing.
 */
package com.prironex.android.activity.web;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.prironex.android.BuildConfig;
import com.prironex.android.R;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.config.stringConfig;
import com.prironex.android.dialog.AutoDismissDialog;
import com.prironex.android.dialog.CommonAlertDialog;
import com.prironex.android.dialog.questionnarie.QuestionnaireDialog;
import com.prironex.android.dialog.questionnarie.SurveyManager;
import com.prironex.android.dialog.share.ShareContextWrapper;
import com.prironex.android.dialog.share.ShareDialogHelper;
import com.prironex.android.dialog.wechatShareDialog;
import com.prironex.android.enumtype.ButtonNameEnum;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.event.MessageEvent;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.newYearActivityListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.ListRequest;
import com.prironex.android.model.RedeemCode;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.bean.participateActivityBean;
import com.prironex.android.model.coupon.ListUserCouponsRequest;
import com.prironex.android.model.coupon.ListUserCouponsResponse;
import com.prironex.android.model.coupon.UserCoupon;
import com.prironex.android.model.coupon.UserCouponStatusEnum;
import com.prironex.android.model.order.BaseGoods;
import com.prironex.android.model.order.WechatPayOrderCreateRequest;
import com.prironex.android.model.order.WechatPayOrderCreateResponse;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.model.sign.TryToParticipateActivitiesResponse;
import com.prironex.android.model.user.UserDetail;
import com.prironex.android.model.webSystemInfo;
import com.prironex.android.model.webview.WebViewAppSettings;
import com.prironex.android.model.webview.jumpParam;
import com.prironex.android.model.webview.webReportParam;
import com.prironex.android.model.webview.webviewParam;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.Router;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.StatusBarUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.WxShareHelper;
import com.prironex.android.utils.login.userUtil;
import com.prironex.android.utils.reportUtils;
import com.prironex.android.utils.versionUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself with DataCenter as both listener types (initData and initView) and removes both
 * registrations in onDestroy, so callbacks such as onShare arrive through those registrations only
 * while it lives.
 */
public class WebActivity extends BaseActivity implements minDataRefresh, newYearActivityListener {


    private final String TAG = com.prironex.android.activity.web.WebActivity.class.getSimpleName();
    private WebView mWebView;
    /**
     * Holds the same value as url1, set together in initData; onCreate and onPause match it
     * against known pages to choose the analytics label.
     */
    private String url;
    /**
     * Launch URL from the "weburl" extra, set to "" when absent, so the equals and contains checks
     * in onCreate, onKeyDown and onReceivedTitle run without a null guard.
     */
    private String url1;
    /** The page the WebView now shows, as its navigations start; the JS bridge checks it. */
    private volatile String currentPageUrl;
    private String title;
    private RelativeLayout title_back, title_tool;
    ImageView popup_title_close;
    private TextView title_title;
    private RelativeLayout title_container;
    private FrameLayout web_title_container;
    /**
     * Display density truncated to an int in onCreate, e.g. 2.75 becomes 2; getSystemInfo hands it
     * to the page as pixelRatio.
     */
    private int density;

    private final boolean showGetCoupon = true;
    /**
     * Last coupon picked, either the first unused one from getCoupon or the first reward carrying
     * a coupon from participateActivity.
     */
    private UserCoupon couponShow;

    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    /**
     * Ties the result in onActivityResult back to the chooser started from onShowFileChooser.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 1001;
    /**
     * Pending answer for the page's file input; at most one is held, and onActivityResult or
     * onDestroy answer it, with URIs or null, before clearing it.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    /**
     * WeChat SDK handle, created once by initWechat and used by buy to send the pay request.
     */
    private IWXAPI api;
    /**
     * Callback id of the latest buyGoods call; every pay result is reported under this id, so a
     * newer purchase replaces an older pending one.
     */
    String callBackId = "";
    /**
     * True only when the launch URL equals stringConfig.purchaseVipUrl; it turns on coupon
     * polling, event tracking, the vip MessageEvent and the page-driven back path.
     */
    private boolean isPay = false;

    /**
     * Optional text from the "tip" extra; getStringExtra may give null, which TextUtils.isEmpty
     * treats as empty, so no tip dialog appears.
     */
    private String tip = "";

    /**
     * The tip dialog last shown, kept so onPageFinished does not open a second one while it is
     * still visible.
     */
    private AutoDismissDialog dialog;

    /**
     * From the "dialogType" extra; besides styling the tip dialog, it is one of the two launch
     * hints that let the quit survey be considered.
     */
    private String dialogType = "";


    /**
     * Name of the ButtonNameEnum that opened the page, or null; when it and dialogType are both
     * empty, the quit path closes without a survey.
     */
    private String purchaseVipButtonName = "";


    /**
     * Uses the extra keys initData reads; neither start method sets "tip" or "dialogType", so
     * those only come from other callers' intents.
     */
    public static void start(Context ctx, String url, String title) {
        Intent intent = new Intent(ctx, com.prironex.android.activity.web.WebActivity.class);
        intent.putExtra("weburl", url);
        intent.putExtra("title", title);
        ctx.startActivity(intent);
    }


    /**
     * Adds the enum's name as "buttonName" when given; showSurveyWhenQuitPurchaseViewIfNeeded
     * treats a present name as a reason to consider the survey.
     */
    public static void start(Context ctx, String url, String title, ButtonNameEnum buttonNameEnum) {
        Intent intent = new Intent(ctx, com.prironex.android.activity.web.WebActivity.class);
        intent.putExtra("weburl", url);
        intent.putExtra("title", title);

        if (buttonNameEnum != null) {
            intent.putExtra("buttonName", buttonNameEnum.name());
        }

        ctx.startActivity(intent);
    }


    /**
     * Multiplies dp by the display density and rounds, e.g. 16 dp at density 2.75 gives 44 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * (context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first because it fills url1, title and isPay, which init, initView and
        // the window setup below all read.
        initData();
        setContentView(R.layout.activity_web);
        // The page clients are built before initView so it can attach them to the WebView.
        init();
        // Creates the WeChat API handle and registers the broadcast receiver that onDestroy later
        // unregisters.
        initWechat();
        initView();

        SPManager.INSTANCE.setShowVip(true);

        // Purchase, invite and diagnostic pages, and any page opened without a title, are drawn
        // edge to edge. The status bar turns transparent with dark icons, and the header is pushed
        // down by the status bar height. The WebView fills the whole parent, so the page runs
        // under the status bar.
        if (url1 != null && (url1.equals(stringConfig.purchaseVipUrl) || url1.equals("https://h5.learnapp.example/pages/invite/my") || url1.equals("https://h5.learnapp.example/organization/oral_diagnostic_submit") || TextUtils.isEmpty(title))) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            View decorView = getWindow().getDecorView();

            // Only the VIP purchase page also gets a dark navigation bar.
            if (url1.equals(stringConfig.purchaseVipUrl)) {
                getWindow().setNavigationBarColor(getColor(R.color.color_151515));
            }

            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title_container.getLayoutParams();
            layoutParams.setMargins(0, StatusBarUtils.windowStatusBarHeight, 0, 0);

            title_container.setLayoutParams(layoutParams);


            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            title_container.setBackgroundColor(Color.TRANSPARENT);
            mWebView.setLayoutParams(params);
        }


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = (int) dm.density;

        try {

            // The first matching URL fragment picks a fixed page_enter label. The invite and
            // report pages instead overwrite pageName, which later EventInfo reports and share
            // dialogs carry.
            if (!TextUtils.isEmpty(url)
                    && url.contains(stringConfig.purchaseVipUrl)) {
                HashMap<String, Object> params1 = new HashMap<>();
                params1.put("page", "Page_VipPurchase");
                reportUtils.reportUM(this, "page_enter", params1);
            } else if (!TextUtils.isEmpty(url)
                    && url.contains(stringConfig.buyCourseUrl)) {
                HashMap<String, Object> params1 = new HashMap<>();
                params1.put("page", "Page_CoursePackagePurchase");
                reportUtils.reportUM(this, "page_enter", params1);
            } else if (!TextUtils.isEmpty(url)
                    && url.contains("https://mp.weixin.qq.com/s/COhVVUGFuN8XmoQwmRw3Qw")) {
                HashMap<String, Object> params1 = new HashMap<>();
                params1.put("page", "Page_ContactCustomerService");
                reportUtils.reportUM(this, "page_enter", params1);
            } else if (!TextUtils.isEmpty(url)
                    && url.contains("https://h5.learnapp.example/pages/invite/my")) {
                pageName = PageNameEnum.PAGE_INVITE_FRIENDS.name();
            } else if (!TextUtils.isEmpty(url)
                    && url.contains(stringConfig.reportUrl)) {
                pageName = PageNameEnum.PAGE_LEARNING_REPORT.name();
            }

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Matches the ENTER_PAGE report in onResume, so a pay page logs one leave for each pause.
        if (isPay) {
            EventInfo eventInfo = new EventInfo(EventTrackType.LEAVE_PAGE.name(), pageName, "");

            EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
            reportEventTrack(eventTrackReq);
        }


        if (mWebView != null) {
            // Pauses the WebView while the activity is hidden; onResume resumes it.
            mWebView.onPause();

        }


        try {

            // Sends page_leave with the same labels onCreate used for page_enter; any exception
            // here is swallowed so pausing always completes.
            if (!TextUtils.isEmpty(url)
                    && url.contains(stringConfig.purchaseVipUrl)) {
                HashMap<String, Object> params1 = new HashMap<>();
                params1.put("page", "Page_VipPurchase");
                reportUtils.reportUM(this, "page_leave", params1);
            } else if (!TextUtils.isEmpty(url)
                    && url.contains(stringConfig.buyCourseUrl)) {
                HashMap<String, Object> params1 = new HashMap<>();
                params1.put("page", "Page_CoursePackagePurchase");
                reportUtils.reportUM(this, "page_leave", params1);
            } else if (!TextUtils.isEmpty(url)
                    && url.contains("https://mp.weixin.qq.com/s/COhVVUGFuN8XmoQwmRw3Qw")) {
                HashMap<String, Object> params1 = new HashMap<>();
                params1.put("page", "Page_ContactCustomerService");
                reportUtils.reportUM(this, "page_leave", params1);

            }

        } catch (Exception e) {
        }
    }

    /**
     * Tells the page a WeChat share finished by dispatching a DOM event; posting to the WebView
     * runs the script on the UI thread whatever thread called.
     */
    @Override
    public void onShare() {

        if (mWebView != null) {
            mWebView.post(() -> {
                String callBackScript = "document.dispatchEvent(new Event('SpringFestivalChallenge_AppShareToWeixinSuccess'));";
                mWebView.evaluateJavascript(callBackScript, null);
            });
        }

    }


    /**
     * Builds the chrome client (document title and file input) and the view client (links, errors,
     * page life cycle); initView attaches both.
     */
    private void init() {
        webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                L.d(TAG, "onReceivedTitle title is :  " + title);
                // Only the new-year activity page lets the document title replace the header text
                // taken from the intent.
                if (url1.equals(stringConfig.activityUrlNewYear)) {
                    title_title.setText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // An earlier request still unanswered is answered with null first, so the WebView
                // is never left waiting on it when a second chooser opens.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;

                Intent intent;
                // Uses the page's accept types when the WebView supplies chooser parameters,
                // otherwise any openable file.
                if (fileChooserParams != null) {
                    intent = fileChooserParams.createIntent();
                } else {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                }
                // True promises an answer later in onActivityResult; when no chooser app exists
                // the callback is dropped and false hands the request back to the WebView.
                try {
                    startActivityForResult(Intent.createChooser(intent, "选择文件"), FILE_CHOOSER_REQUEST_CODE);
                    return true;
                } catch (ActivityNotFoundException e) {
                    mFilePathCallback = null;
                    ToastUtils.showShort(WebActivity.this, "未找到文件选择器");
                    return false;
                }
            }
        };


        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.d(TAG, "shouldOverrideUrlLoading url is :  " + url);

                // mailto links go to an email app instead of loading, and true is returned even
                // when no app exists, so the WebView never tries to open them; every other URL
                // returns false and loads in place.
                if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showShort(WebActivity.this, "暂不支持");
                    }
                    return true;
                }


                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {


                L.d(TAG, "onReceivedError  is : " + description + "," + errorCode + "," + failingUrl);

                // Only the disconnected error is handled. The WebView is hidden with alpha 0 and a
                // dialog offers retry or leaving. Retry reloads, and onPageStarted restores alpha
                // 1; leaving goes back in history, or finishes when there is none.
                if (description.equals("net::ERR_INTERNET_DISCONNECTED")) {
                    view.setAlpha(0f);
                    CommonAlertDialog.showNoNetworkErrorAlert(() -> {
                        view.reload();
                        return Unit.INSTANCE;
                    }, () -> {

                        if (view.canGoBack()) {
                            view.goBack();
                        } else {
                            finish();
                        }
                        return Unit.INSTANCE;
                    });

                }

            }


            @Override
            public void onPageFinished(final WebView view, String url) {
                L.d(TAG, "onPageFinished  is : " + url);
                // Closes the loading dialog that onPageStarted opened.
                disMissLoadingDialog();
                if (!TextUtils.isEmpty(url) && url.contains("about:blank")) {

                }

                // Injects the OCNativeApi helper into every finished page; callBack depends on its
                // callback function, and if the asset cannot be read getStr returns "" and nothing
                // is defined.
                String s = getStr();
                mWebView.evaluateJavascript(("javascript:"+s), null);


                // Only a dialog that is showing blocks a new one, so the tip reappears on a later
                // page load once the previous dialog has closed.
                if (!TextUtils.isEmpty(tip) && (dialog == null || !dialog.isShowing())){
                    dialog = new AutoDismissDialog(WebActivity.this, tip, dialogType);
                    dialog.show();
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded first so that bridge calls made while the new page loads are checked
                // against its URL, not the previous page's.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
                showLoadingDialog();
                // Reverses the alpha 0 set by onReceivedError when a failed page is retried.
                view.setAlpha(1f);
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {

                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        };
    }

    /**
     * Reads the whole asset in 1024-byte chunks and decodes it as UTF-8; both streams close
     * through try-with-resources, and on IOException the error is reported and "" returned.
     */
    private String getStr() {


        String result = "";
        try (InputStream inputStream = getAssets().open("web/OCNativeApi.js");
             ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            result = outputStream.toString("UTF-8");
        } catch (IOException e) {
            CrashReport.postCatchedException(e);
        }
        return result;

    }


    /**
     * Copies the launch extras into fields; title, tip, dialogType and purchaseVipButtonName stay
     * null when their extras are missing.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url1 = intent.getStringExtra("weburl");
            if (url1 == null) {
                url1 = "";
            }
            url = url1;
            // Only an exact match on the purchase URL sets isPay. This first getCoupon runs before
            // initView, while mWebView is still null, so it schedules no repeat. initView starts
            // the poll instead.
            if (!TextUtils.isEmpty(url) && url1.equals(stringConfig.purchaseVipUrl)) {
                isPay = true;
                getCoupon();
            }


            L.d(TAG, "url is : " + url1);

            title = intent.getStringExtra("title");
            tip = intent.getStringExtra("tip");
            dialogType = intent.getStringExtra("dialogType");
            purchaseVipButtonName = intent.getStringExtra("buttonName");

        }

        // pageName falls back to the VIP purchase name for every page; onCreate may then replace
        // it for the invite and report pages.
        if (TextUtils.isEmpty(pageName)) {
            pageName = PageNameEnum.PAGE_PURCHASE_VIP.name();
        }

        // Lets newYearActivityListener callbacks reach this activity until onDestroy clears the
        // registration.
        DataCenter.getInstance().setNewYearActivityListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mWebView != null) {

            // The course-purchase page is reloaded on every resume, including the first one right
            // after loadUrl in onCreate.
            if (url1 != null && url1.contains(stringConfig.buyCourseUrl)) {
                mWebView.reload();
            }

            mWebView.onResume();


        }


        // Each resume of a pay page logs ENTER_PAGE, paired with the LEAVE_PAGE sent from onPause.
        if (isPay) {
            EventInfo eventInfo = new EventInfo(EventTrackType.ENTER_PAGE.name(), pageName, "");

            EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
            reportEventTrack(eventTrackReq);
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        L.i("执行onKeyDown");
        // On a pay page the vip MessageEvent is posted for any key press, before the key code is
        // checked.
        if (isPay) {
            L.i("发送付费页的通知");

            EventBus.getDefault().post(new MessageEvent("vip"));
        }

        L.i("当前的keycode为：" + keyCode);

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            // The back-click report is sent only when isPay is true.
            if ((url1.contains(stringConfig.buyCourseUrl) || url1.contains(stringConfig.purchaseVipUrl) || url1.contains(stringConfig.activityUrlNewYear) || url1.contains(stringConfig.activityUrlNewYear)) && isPay) {
                HashMap<String, Object> params1 = new HashMap<>();
                params1.put("page", "Page_VipPurchase");
                params1.put("click_area", "vip_purchase_back");
                reportUtils.reportUM(this, "click_course_relative", params1);
            }


            // Back first walks the page history. With no history left, a pay page hands the
            // decision to the page through payBack and consumes the key. Any other page falls
            // through to the base handling.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {

                if (isPay) {
                    payBack();
                    return true;
                }

                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Dispatches a DOM event asking the pay page to handle back; nothing finishes here, so closing
     * depends on the page calling the bridge's navigateBack.
     */
    private void payBack() {
        L.i("调用OralCraftAppNavigateBack");

        if (mWebView != null) {
            mWebView.post(() -> {
                String callBackScript = "document.dispatchEvent(new Event('PriroNexAppNavigateBack'));";
                mWebView.evaluateJavascript(callBackScript, null);
            });
        }

    }


    /**
     * Shows a non-cancelable coupon dialog whose two buttons both reload the page and dismiss it;
     * FastClick drops rapid repeat taps, and any exception is reported instead of thrown.
     */
    private void showGetCoupon() {

        try {
            View view = LayoutInflater.from(this).inflate(R.layout.show_get_coupon, null, false);

            TextView textView = view.findViewById(R.id.show_one_day_vip_btn);
            ImageView imageView = view.findViewById(R.id.show_one_day_vip_close);

            Dialog dialog = new Dialog(this, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(view);

            dialog.show();

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick())
                        return;
                    mWebView.reload();
                    dialog.dismiss();
                }
            });

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.FastClick())
                        return;
                    mWebView.reload();
                    dialog.dismiss();
                }
            });


        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }

    }


    /**
     * Joins the new-user coupon activity and keeps the first reward that has a coupon, e.g.
     * rewards [no coupon, couponA, couponB] pick couponA. A found coupon shows the coupon dialog.
     * An empty response, no coupon or an error finishes the activity.
     */
    private void participateActivity() {
        participateActivityBean participateActivityBean = new participateActivityBean();
        participateActivityBean.setActivityType("ACTIVITY_TYPE_NEW_USER_GRANT_COUPON");
        ServerManager.participateActivity(participateActivityBean, new MyObserver<TryToParticipateActivitiesResponse>() {

            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(TryToParticipateActivitiesResponse tryToParticipateActivitiesResponse) {
                UserCoupon temp = null;
                if (tryToParticipateActivitiesResponse != null && tryToParticipateActivitiesResponse.getRewards() != null && !tryToParticipateActivitiesResponse.getRewards().isEmpty()) {
                    for (RedeemCode redeemCode : tryToParticipateActivitiesResponse.getRewards()) {

                        if (redeemCode.getCoupon() == null) {
                            continue;
                        }

                        temp = redeemCode.getCoupon();
                        couponShow = temp;
                        break;
                    }
                }
                if (temp != null) {
                    showGetCoupon();
                } else {
                    finish();
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                finish();
            }

            @Override
            protected void onEnd() {

            }
        });

    }


    /**
     * Lists up to 200 coupons in one page and keeps the first with status
     * USER_COUPON_STATUS_UNUSED in couponShow; errors leave couponShow unchanged.
     */
    private void getCoupon() {
        ListRequest request = new ListRequest();
        request.setPageToken("");
        request.setPageSize(200);
        ListUserCouponsRequest listUserCouponsRequest = new ListUserCouponsRequest();
        listUserCouponsRequest.setListRequest(request);
        ServerManager.getUserCouponList(listUserCouponsRequest, new MyObserver<ListUserCouponsResponse>() {

            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ListUserCouponsResponse listUserCouponsResponse) {

                UserCoupon temp = null;
                if (listUserCouponsResponse != null && listUserCouponsResponse.getCoupons() != null && !listUserCouponsResponse.getCoupons().isEmpty()) {
                    long c1 = System.currentTimeMillis();
                    for (UserCoupon redeemCode : listUserCouponsResponse.getCoupons()) {
                        if (redeemCode.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_UNUSED.name())) {
                            temp = redeemCode;
                            couponShow = temp;
                            break;
                        }

                    }
                }

            }

            @Override
            protected void onEnd() {

            }

            @Override
            protected void onError(ErrorResult errorResult) {

            }
        });


        // Reschedules itself 300000 ms (five minutes) later while the WebView exists; a call made
        // after onDestroy has nulled mWebView schedules no more.
        if (mWebView != null) {
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCoupon();
                }
            }, 300000);

        }

    }


    /**
     * Assigns mWebView, configures and loads it, then wires the header buttons; nothing before
     * this call can use the WebView.
     */
    private void initView() {
        mWebView = findViewById(R.id.webView);
        if (isPay) {
            // Starts the five-minute coupon poll that initData's first getCoupon could not
            // schedule.
            mWebView.postDelayed(this::getCoupon, 300000);
        }
        title_back = findViewById(R.id.title_back);
        title_tool = findViewById(R.id.title_tool);
        popup_title_close = findViewById(R.id.popup_title_close);
        title_title = findViewById(R.id.title_title);
        title_container = findViewById(R.id.title_container);

        title_title.setSelected(true);

        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebView.setWebContentsDebuggingEnabled(false);
        WebSettings webSettings = mWebView.getSettings();

        // 设置是否支持缩放功能
        webSettings.setBuiltInZoomControls(false);
        // 设置是否兼容viewport属性实现网页缩放
        webSettings.setUseWideViewPort(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 设置应用缓存 API 是否可用
        webSettings.setAppCacheEnabled(true);
        // 设置应用缓存文件最大的尺寸
        webSettings.setAppCacheMaxSize(1024 * 1024 * 100);

        // JavaScript must stay on, since evaluateJavascript and the androidJsInterface bridge both
        // rely on it.
        webSettings.setJavaScriptEnabled(true);


        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setBlockNetworkImage(false);

        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        // Minimum font sizes of 1 leave text sizing entirely to the page.
        webSettings.setMinimumFontSize(1);
        webSettings.setMinimumLogicalFontSize(1);
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Appends "PriroNexApp/<version>" directly onto the default user agent, with no separating
        // space, which pages can match on.
        String ua = webSettings.getUserAgentString();
        String newUA = ua + "PriroNexApp" + "/" + versionUtil.getVersionName(this);

        Log.i(TAG, "User Agent:" + newUA);
        webSettings.setUserAgentString(newUA);
        Log.i(TAG, "User Agent:" + newUA);


        // Exposes WebAppInterface to page scripts as window.androidJsInterface; the methods that
        // hand out the token check isAppPage first.
        mWebView.addJavascriptInterface(new WebAppInterface(this), "androidJsInterface");


        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);

        // Downloads are not saved by the WebView; the URL is passed to whatever app handles
        // ACTION_VIEW for it.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });


        // Set before loadUrl so a bridge call during the first load is checked against the launch
        // URL even before onPageStarted fires.
        currentPageUrl = url1;
        mWebView.loadUrl(url1);


        // Registers for data refresh callbacks; onDestroy removes this registration.
        DataCenter.getInstance().setDataRefresh(this);


        title_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechatShareDialog bottomSheetDialog = new wechatShareDialog(WebActivity.this, R.style.bottom_sheet_dialog);

                int screenHeight = ScreenUtils.getScreenHeight(WebActivity.this);
                // A peek height equal to the screen height makes the share sheet open fully
                // expanded.
                bottomSheetDialog.getBehavior().setPeekHeight(screenHeight);
                bottomSheetDialog.show();
            }
        });


        title_title.setText(title);

        title_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (ClickUtil.FastClick()) {
                    return;
                }

                // On a pay page, a header back click posts the vip event, reports the click and
                // asks any coupon listener to refresh before navigating.
                if (isPay) {
                    L.i("发送付费页的通知");
                    EventBus.getDefault().post(new MessageEvent("vip"));
                }

                if (isPay) {
                    HashMap<String, Object> params1 = new HashMap<>();
                    params1.put("page", "Page_VipPurchase");
                    params1.put("click_area", "vip_purchase_back");
                    reportUtils.reportUM(WebActivity.this, "click_course_relative", params1);


                    if (DataCenter.getInstance().getCouponListener() != null) {
                        DataCenter.getInstance().getCouponListener().onCouponRefresh();
                    }

                }

                // Same order as onKeyDown: page history first, then payBack on pay pages, else
                // finish.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {

                    if (isPay) {
                        payBack();
                        return;
                    }


                    finish();
                }
            }
        });

    }

    /**
     * Detaches the callback before answering so it is used once. Cancel or no data answers null
     * and a single pick answers one URI. A multi-pick is read from ClipData, e.g. three items give
     * a three-element array.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (mFilePathCallback == null) return;
            ValueCallback<Uri[]> callback = mFilePathCallback;
            mFilePathCallback = null;
            if (resultCode != RESULT_OK || data == null) {
                callback.onReceiveValue(null);
                return;
            }
            Uri result = data.getData();
            if (result != null) {
                callback.onReceiveValue(new Uri[]{result});
                return;
            }
            if (data.getClipData() != null) {
                int count = data.getClipData().getItemCount();
                Uri[] uris = new Uri[count];
                for (int i = 0; i < count; i++) {
                    uris[i] = data.getClipData().getItemAt(i).getUri();
                }
                callback.onReceiveValue(uris);
            } else {
                callback.onReceiveValue(null);
            }
        }
    }


    /**
     * Releases a pending file request and destroys the WebView, nulling the field, which ends the
     * coupon poll and turns pending callBack posts into no-ops. It then unregisters the initWechat
     * receiver and clears both DataCenter registrations.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        unregisterReceiver(broadcastReceiver);
        DataCenter.getInstance().removeDataRefresh(this);
        DataCenter.getInstance().setNewYearActivityListener(null);
    }

    /**
     * Looks up the WeChat package; NameNotFoundException means it is not installed and yields
     * false.
     */
    public boolean isWeChatInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo("com.tencent.mm", 0);
            if (info != null) {
                return true; // 微信客户端已安装
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 微信客户端未安装
        }
        return false;
    }


    @Override
    protected boolean openEventBus() {
        return false;
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }


    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        /** Whether the page now shown is the app's own: on its server, or on the h5 hosts it opens here. */
        private boolean isAppPage() {
            // Reads the volatile URL once so every check below sees the same value.
            String pageUrl = currentPageUrl;
            Uri page = pageUrl == null ? null : Uri.parse(pageUrl);
            if (page == null || page.getHost() == null) {
                return false;
            }
            // A page on the server's host and port passes only with the same scheme; getPort is -1
            // when no port is written, so both must agree on that too. Any other host passes only
            // over https on one of the two h5 hosts.
            Uri server = Uri.parse(BuildConfig.SERVER_URL);
            if (page.getHost().equalsIgnoreCase(server.getHost()) && page.getPort() == server.getPort()) {
                return server.getScheme().equalsIgnoreCase(page.getScheme());
            }
            return "https".equalsIgnoreCase(page.getScheme())
                    && (page.getHost().equalsIgnoreCase("h5.app.example") || page.getHost().equalsIgnoreCase("h5.learnapp.example"));
        }


        @JavascriptInterface
        public void toast(String json) {
            // A parse failure or a JSON null leaves toast null, which shows a fixed fallback text
            // instead of the page's message.
            webviewParam toast = null;
            try {
                toast = gson.fromJson(json, webviewParam.class);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }

            if (toast != null) {
                ToastUtils.showShort(WebActivity.this, toast.getMessage());

            } else {
                ToastUtils.showShort(WebActivity.this, "js method toa param null");
            }

        }

        @JavascriptInterface
        public String getToken() {
            // Pages that fail isAppPage get an empty string instead of the saved token.
            if (!isAppPage()) {
                return "";
            }
            return SPManager.INSTANCE.getToken();
        }


        @JavascriptInterface
        public void navigateTo(String json) {
            L.i(TAG, "进入 navigateTo");
            jumpParam jp = null;
            // Routes by URL substring, in order. vocabularyBook passes section and filter.
            // coursePackageOutline passes course_package_id and closes this page; miniProgram
            // hands username and path to Router.goToMiniProgram. Anything else opens as a VIEW
            // intent. A null request or no matching app throws and is reported.
            try {
                jp = gson.fromJson(json, jumpParam.class);

                String url = jp.getUrl();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (uri == null || TextUtils.isEmpty(url)) {
                    startActivity(intent);
                    return;
                }

                if (url.contains("vocabularyBook")) {
                    String section = uri.getQueryParameter("section");
                    String filter = uri.getQueryParameter("filter");
                    intent.putExtra("section", section);
                    intent.putExtra("filter", filter);
                    startActivity(intent);
                } else if (url.contains("coursePackageOutline")) {

                    String coursePackageId = uri.getQueryParameter("coursePackageId");
                    intent.putExtra("course_package_id", coursePackageId);
                    startActivity(intent);
                    finish();
                } else if (url.contains("miniProgram")) {
                    String username = uri.getQueryParameter("username");
                    String path = uri.getQueryParameter("path");
                    Router.INSTANCE.goToMiniProgram(WebActivity.this, username, path);
                } else {
                    startActivity(intent);
                }

            } catch (Exception e) {
                L.i(TAG, "异常信息为： " + "ex =>" + e.getMessage());

                CrashReport.postCatchedException(e);
            }


            // Runs after the try, so a null request is shown as a toast after its
            // NullPointerException from jp.getUrl was reported.
            if (jp == null) {
                ToastUtils.showShort(WebActivity.this, "js method toa param null");
            }
        }

        @JavascriptInterface
        public void authorization(String json) {
            // Pages failing isAppPage get no callback at all, not even an empty one.
            if (!isAppPage()) {
                return;
            }

            L.i(TAG, "authorization json:" + json);

            webviewParam authorization = null;
            try {
                authorization = gson.fromJson(json, webviewParam.class);
            } catch (Exception e) {
                L.i(TAG, "异常信息为： " + "ex =>" + e.getMessage());

                CrashReport.postCatchedException(e);
            }

            if (authorization != null) {
                // Answers with "{data:'<token>'}", which callBack turns into the argument of
                // OCNativeApi.callback.
                callBack(authorization.getCallbackId(), "{" + "data:" + "'" + SPManager.INSTANCE.getToken() + "'" + "}");
            } else {
                ToastUtils.showShort(WebActivity.this, "js method au param null");
            }
        }


        @JavascriptInterface
        public void navigateBack(String json){
            L.i("调用navigateBack:" + json);
            // Pay pages go through the survey check, which finishes on every path except an opened
            // survey, where the survey's close callback finishes; other pages close at once.
            if (isPay) {
                showSurveyWhenQuitPurchaseViewIfNeeded();
            } else {
                finish();
            }
        }


        @JavascriptInterface
        public void trackEvent(String json) {
            L.i(TAG, "trackEvent");
            webReportParam report = null;

            try {
                report = gson.fromJson(json, webReportParam.class);
            } catch (Exception e) {
                L.i(TAG, "trackEvent 异常信息ex => " + e.getMessage());
                CrashReport.postCatchedException(e);
            }

            if (report != null) {
                // Forwards the page's event id and attributes unchanged to the analytics report.
                reportUtils.reportUM(WebActivity.this, report.getEventId(), report.getAttributes());
            } else {
                ToastUtils.showShort(WebActivity.this, "js method tra param null");
            }

        }


        @JavascriptInterface
        public void trackPageEnter(String json) {
            L.i(TAG, "trackPageEnter");

            webReportParam report = null;

            try {
                report = gson.fromJson(json, webReportParam.class);
            } catch (Exception e) {
                L.i(TAG, "trackPageEnter 异常信息ex => " + e.getMessage());
                CrashReport.postCatchedException(e);
            }

            if (report != null) {
                // trackPageEnter and trackPageLeave pair MobclickAgent.onPageStart and onPageEnd
                // under the page's own name, so the page must send the same name to both.
                MobclickAgent.onPageStart(report.getPageName());
            } else {
                ToastUtils.showShort(WebActivity.this, "js method tra param null");
            }

        }

        @JavascriptInterface
        public void getSystemInfo(String json) {
            L.i(TAG, "getSystemInfo json is :" + json);
            webviewParam authorization = null;
            webSystemInfo webSystemInfo = new webSystemInfo();
            try {
                authorization = gson.fromJson(json, webviewParam.class);


                // The status bar height is sent both as statusBarHeight and as navBarHeight;
                // pixelRatio is the int density from onCreate.
                webSystemInfo.setStatusBarHeight(StatusBarUtils.getStatusBarHeight(WebActivity.this));
                webSystemInfo.setPixelRatio(density);
                webSystemInfo.setNavBarHeight(StatusBarUtils.getStatusBarHeight(WebActivity.this));

                webSystemInfo.setWindowWidth(ScreenUtils.getScreenWidth(WebActivity.this));
                webSystemInfo.setWindowHeight(ScreenUtils.getScreenHeight(WebActivity.this));

                webSystemInfo.setPlatform("android");

                webSystemInfo.setAppVersion(versionUtil.getVersionName(WebActivity.this));


            } catch (Exception e) {
                L.i(TAG, "getSystemInfo 异常信息ex => " + e.getMessage());
                CrashReport.postCatchedException(e);
            }

            // The info is built even if parsing fails, but only a parsed request carries the
            // callbackId needed to answer.
            if (authorization != null) {
                callBack(authorization.getCallbackId(), "{" + "data:" + gson.toJson(webSystemInfo) + "}");
            } else {
                ToastUtils.showShort(WebActivity.this, "js method au param null");
            }
        }


        @JavascriptInterface
        public void getSettings(String json) {
            L.i(TAG, "getSettings json is :" + json);
            webviewParam authorization = null;
            WebViewAppSettings webViewAppSettings = new WebViewAppSettings();
            try {
                authorization = gson.fromJson(json, webviewParam.class);
            } catch (Exception e) {
                L.i(TAG, "getSettings 异常信息ex => " + e.getMessage());
                CrashReport.postCatchedException(e);
            }

            if (authorization != null) {
                // Replies with a freshly constructed WebViewAppSettings, so the page receives that
                // class's default values.
                callBack(authorization.getCallbackId(), "{" + "data:" + gson.toJson(webViewAppSettings) + "}");
            } else {
                ToastUtils.showShort(WebActivity.this, "js method getSettings param null");
            }
        }

        @JavascriptInterface
        public void trackPageLeave(String json) {
            L.i(TAG, "trackPageLeave");

            webReportParam report = null;

            try {

                report = gson.fromJson(json, webReportParam.class);
            } catch (Exception e) {
                L.i(TAG, "trackPageLeave 异常信息ex => " + e.getMessage());
                CrashReport.postCatchedException(e);
            }

            if (report != null) {
                MobclickAgent.onPageEnd(report.getPageName());
            } else {
                ToastUtils.showShort(WebActivity.this, "js method tra param null");
            }
        }


        @JavascriptInterface
        public void buyGoods(String json) {
            L.i(TAG, "buyGoods json is :" + json);

            // Checked before parsing: without WeChat installed no order is created and the page
            // gets no callback.
            if (!isWeChatInstalled(WebActivity.this)) {
                ToastUtils.showShort(WebActivity.this, "尚未安装微信客户端，请您确保已经安装微信应用");
                return;
            }

            try {
                webviewParam authorization = gson.fromJson(json, webviewParam.class);
                if (authorization != null) {

                    if (authorization.getGoods() != null) {
                        // Saved before the order is created so the later pay result finds this
                        // request; a second purchase before the first completes overwrites it.
                        callBackId = authorization.getCallbackId();
                        buy(authorization);
                    } else {
                        ToastUtils.showShort(WebActivity.this, "商品信息为空");
                        return;
                    }

                } else {
                    ToastUtils.showShort(WebActivity.this, "js method gd param null");
                }
            } catch (Exception e) {
                L.i(TAG, "buyGoods json error :" + e.getMessage());
                CrashReport.postCatchedException(e);
                ToastUtils.showShort(WebActivity.this, "js method gd exception:" + e.getMessage());
            }
        }


        @JavascriptInterface
        public void shareInviteCode(String json) {
            L.i(TAG, "shareInviteCode json is :" + json);

            try {
                webviewParam authorization = gson.fromJson(json, webviewParam.class);


                // Opens share dialogs on the UI thread. Type "wechat" passes (true, false) and
                // "image" passes (false, true). Any other type, or a null request, passes (false,
                // false).
                runOnUiThread(() -> {

                    if (authorization != null) {

                        if (Objects.equals(authorization.type, "wechat")) {
                            ShareDialogHelper.shareInviteCode(new ShareContextWrapper(pageName, mContext), true, false);
                        } else {
                            ShareDialogHelper.shareInviteCode(new ShareContextWrapper(pageName, mContext), false, Objects.equals(authorization.type, "image"));
                        }
                    } else {
                        ShareDialogHelper.shareInviteCode(new ShareContextWrapper(pageName, mContext), false, false);
                    }
                });


            } catch (Exception e) {
                L.i(TAG, "shareInviteCode json error :" + e.getMessage());
                CrashReport.postCatchedException(e);
                ToastUtils.showShort(WebActivity.this, "js method gd exception:" + e.getMessage());
            }

        }

        @JavascriptInterface
        public void showUserSurvey(String json) {
            L.i(TAG, "showUserSurvey json is :" + json);
            // Offers the survey with false and no callbacks, unlike the quit path, which passes
            // true and a finish callback.
            QuestionnaireDialog.showUserSurveyIfAvailable(WebActivity.this, false, null, null, null);
        }


    }


    /**
     * Creates a WeChat Pay order for the goods id, with the chosen coupon id or "" when none, then
     * forwards the returned parameters to WeChat; missing goods or goods id return silently.
     */
    private void buy(webviewParam authorization) {
        BaseGoods baseGoods = authorization.getGoods();

        if (baseGoods == null) {
            return;
        }

        if (TextUtils.isEmpty(baseGoods.getGoodsId())) {
            return;
        }


        WechatPayOrderCreateRequest wechatPayOrderCreateRequest = new WechatPayOrderCreateRequest();
        wechatPayOrderCreateRequest.setGoodsId(baseGoods.getGoodsId());


        if (authorization.getCoupon() == null) {
            wechatPayOrderCreateRequest.setCouponId("");
        } else {
            wechatPayOrderCreateRequest.setCouponId(authorization.getCoupon().getId());
        }


        ServerManager.createOrder(WebActivity.this, wechatPayOrderCreateRequest, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed on both the response and the failure path.
                disMissLoadingDialog();
                if (response != null && response.body() != null) {
                    try {
                        String string = response.body().string();
                        // The success body is parsed with a fresh Gson; a null result means an
                        // empty body or a JSON null.
                        WechatPayOrderCreateResponse response2 = new Gson().fromJson(string, WechatPayOrderCreateResponse.class);
                        if (response2 == null) {
                            ToastUtils.showShort(WebActivity.this, "创建订单错误,请重试");
                            return;
                        }


                        // Install is checked again after the order returns; if WeChat is missing
                        // now, PAY_FAIL is tracked and no request is sent.
                        if (WxShareHelper.getInstnce().checkInstallWx(WebActivity.this)) {

                            // Every PayReq field is copied from the server's order response; the
                            // client computes none of them.
                            final PayReq req = new PayReq();
                            req.packageValue = response2.getPackageName();
                            req.sign = response2.getSign();
                            req.timeStamp = response2.getTimestamp();
                            req.appId = response2.getAppid();
                            req.nonceStr = response2.getNoncestr();
                            req.partnerId = response2.getPartnerid();

                            req.prepayId = response2.getPrepayid();


                            api.sendReq(req);


                        } else {

                            EventInfo eventInfo = new EventInfo(EventTrackType.PAY_FAIL.name(), pageName, "");

                            EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
                            reportEventTrack(eventTrackReq);

                        }
                    } catch (Exception e) {
                        L.i(TAG, "login onError  createOrder:" + e.getMessage());
                        CrashReport.postCatchedException(e);
                    }
                } else {
                    // A non-success response shows the server's message from the error body, or a
                    // generic retry text if that cannot be read.
                    try {
                        String errorStr = response.errorBody().string();
                        errorBean webviewParamErrorBean = gson.fromJson(errorStr, errorBean.class);
                        ToastUtils.showShort(WebActivity.this, "创建订单错误:" + webviewParamErrorBean.getMessage());
                    } catch (Exception e) {
                        ToastUtils.showShort(WebActivity.this, "创建订单错误,请重试");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.showShort(WebActivity.this, "创建订单错误,请重试");
                disMissLoadingDialog();
            }
        });

    }


    @Override
    public void onPaySuccess() {
        // Sends {data:true} to the page; cancel and failure both send {data:false}.
        callBack(callBackId, "{" + "data:" + true + "}");
    }

    @Override
    public void onPayCancel() {
        callBack(callBackId, "{" + "data:" + false + "}");
    }

    @Override
    public void onPayFail() {
        callBack(callBackId, "{" + "data:" + false + "}");
    }


    private void initWechat() {

        // A non-null api returns early, so the receiver is registered once and the single
        // unregister in onDestroy matches it.
        if (api != null) {
            return;
        }

        api = WXAPIFactory.createWXAPI(this, config.APP_ID, true);
        api.registerApp(config.APP_ID);

        // Above Android 9 the flags overload marks the receiver exported so broadcasts from the
        // WeChat app can reach it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }


    }


    //参数是统一制定的Json格式，OCNativeApi.callback会解析
    private void callBack(final String callbackId, final String completionJsonString) {
        // Empty payloads are dropped. The script is OCNativeApi.callback((id), data) with the
        // payload passed through fastjson's JSON.parse; e.g. id 5 and "{data:true}" call back id 5
        // with an object whose data is true. The id goes in as raw script text, and mWebView is
        // checked again inside the post because onDestroy may null it.
        if (!TextUtils.isEmpty(completionJsonString)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    L.i(TAG, "callBack callbackId:" + callbackId + ", completionJsonString : " + completionJsonString);
                    String callBackScript = "OCNativeApi.callback((" + callbackId + "), " + JSON.parse(completionJsonString) + ")";
                    if (mWebView != null) {
                        mWebView.post(() -> {
                            if (mWebView != null) {
                                mWebView.evaluateJavascript(callBackScript, null);
                                L.i(TAG, "android版本大于P");
                            }
                        });

                    }
                }
            });
        }
    }

    /**
     * Each failed check finishes at once, in order: VIP status, survey availability, closed-today
     * flag, then the launch hints. Only after all pass is fresh user info fetched.
     */
    private void showSurveyWhenQuitPurchaseViewIfNeeded() {

        if (DataCenter.getInstance().isVip()) {
            finish();
            return;
        }

        if (!SurveyManager.INSTANCE.getHasSurvey()) {
            finish();
            return;
        }

        if (SPManager.isUserSurveyClosedToday()) {
            finish();
            return;
        }

        if (TextUtils.isEmpty(purchaseVipButtonName) && TextUtils.isEmpty(dialogType)) {
            finish();
            return;
        }


        ServerManager.getUserInfo("", new MyObserver<GetUserInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {

            }

            @Override
            protected void onData(GetUserInfoResponse getUserInfoResponse) {
                if (getUserInfoResponse == null || getUserInfoResponse.getUserDetail() == null) {
                    finish();
                    return;
                }

                UserDetail userDetail = getUserInfoResponse.getUserDetail();
                // isVip is read after refreshUserInfo, and a missing summary or user stat counts
                // as zero available coupons.
                userUtil.refreshUserInfo(WebActivity.this, userDetail);

                boolean isVip = DataCenter.getInstance().isVip();
                int availableCouponCount = userDetail.getSummary() != null && userDetail.getSummary().getUserStat() != null ?
                        userDetail.getSummary().getUserStat().getAvailableCouponCount() : 0;


                // The survey is offered only to a non-VIP user with at least one available coupon;
                // anyone else has the page closed.
                if (isVip || availableCouponCount <= 0) {
                    finish();
                    return;
                }


                // Finishing is left to the survey's callback, so the activity stays open while the
                // survey is shown.
                QuestionnaireDialog.showUserSurveyIfAvailable(WebActivity.this, true, () -> {
                    finish();
                    return Unit.INSTANCE;
                }, null, null);


            }

            @Override
            protected void onError(ErrorResult errorResult) {
                finish();
            }
        });


    }


}
