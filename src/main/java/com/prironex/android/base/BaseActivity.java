/*
 * Provides a common base for the app's screens: it sets up the window and status bar, rescales
 * display density to a 375 dp design width, locks narrow screens to portrait, and offers shared
 * helpers for VIP and pay navigation, task-notice dialogs, a full-screen loading dialog and
 * binding an invite code read from the clipboard. onCreate configures the window, density,
 * optional Rx disposable container and EventBus registration. onResume reports page entry,
 * restarts clipboard polling if it is still pending and calls the snowball challenge helper.
 * onPause reports page exit and stops the poll timer, and onDestroy dismisses the loading dialog,
 * unregisters, clears disposables and releases the audio recorder. Subclasses change behaviour by
 * overriding isFullScreen, isStatusBarLightStyle, isBindLifeCycle and openEventBus, and by setting
 * pageName and autoReportPageEnterLeaveEvent before onResume runs.
 */
package com.prironex.android.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.adapter.task.AITaskLimitListAdapter;
import com.prironex.android.adapter.task.TaskLimitListAdapter;
import com.prironex.android.config.config;
import com.prironex.android.config.stringConfig;
import com.prironex.android.dialog.AiLimitTaskDialog;
import com.prironex.android.dialog.AlertDialog;
import com.prironex.android.dialog.InviteRewardDialog;
import com.prironex.android.dialog.LimitTaskDialog;
import com.prironex.android.dialog.TaskNoticeDialog;
import com.prironex.android.dialog.VipDialog;
import com.prironex.android.enumtype.ButtonNameEnum;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.event.MessageEvent;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.bean.BindInviteCodeRequest;
import com.prironex.android.model.bean.GetUserInfoRequest;
import com.prironex.android.model.combineInfo;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.dailyTask.GetBeginnerTasksActivityInfoResponse;
import com.prironex.android.model.invite.GetBoundInviteCodeResponse;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.ExecutorsHelper;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ApiRequests;
import com.prironex.android.network.RetrofitManager;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ClipboardHelper;
import com.prironex.android.utils.ConversationCache;
import com.prironex.android.utils.EventTrackQueueUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LoadingViewGreen;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.SnowballChallengeAutoEnterHelper;
import com.prironex.android.utils.StatusBarUtils;
import com.prironex.android.utils.StringUtils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends FragmentActivity {
    /**
     * Built lazily by the first showLoadingDialogTxt call and then reused; it stays null until a
     * loading dialog has been shown once.
     */
    protected Dialog loadingDialogTxt;
    protected LoadingViewGreen loadingViewTxt;
    public TextView loadViewTxt;
    /**
     * Created in onCreate only when isBindLifeCycle returns true and stays null otherwise, so
     * bindRxCycleLife may only be called by subclasses that opt in.
     */
    public CompositeDisposable compositeDisposable;
    public Gson gson;
    /**
     * Static, so it is shared by every activity; it holds the density from before the first
     * rescale, and 0 means it has not been captured yet.
     */
    protected static float sNoncompatDensity;
    protected static float sNoncompatScaledDensity;
    /**
     * Holds the clipboard poll subscription; it is cleared on pause, on each tick, on poll errors
     * and when the bind chain ends.
     */
    private final CompositeDisposable inviteCodeTimerDisposable = new CompositeDisposable();

    private final String page = "Page_Profile";

    /**
     * Transparent in full-screen mode so content shows through the status bar, white otherwise;
     * onCreate applies it.
     */
    public int statusBarBgColor() {
        if (isFullScreen()) {
            return Color.TRANSPARENT;
        } else {
            return getColor(R.color.white);
        }
    }
    /**
     * Runtime simple name of the concrete subclass, used as the log tag and as the report key in
     * onCreate.
     */
    public String TAG = this.getClass().getSimpleName();
    /**
     * Sentinel default: page enter and leave events are skipped while pageName still equals the
     * PAGE_UNSPECIFIED name.
     */
    public String pageName = PageNameEnum.PAGE_UNSPECIFIED.name();
    /**
     * Off by default, so a subclass must set this to true to get the ENTER_PAGE and LEAVE_PAGE
     * events in onResume and onPause.
     */
    public Boolean autoReportPageEnterLeaveEvent = false;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParent is non-null only when this activity is embedded in a parent activity.
        activity = getParent();
        // Orientation is decided before rescaling; later activities read the already rescaled
        // density, but the 600 dp decision stays the same because rescaling only lifts widths
        // under 375 dp up to exactly 375 dp.
        adjustSupportedOrientation();
        // 375 is the design width in dp that the screen width is mapped to.
        setCustomDensity(this, getApplication(), 375);
        // Each inset pass stores the top system inset (status bar height) in the shared
        // StatusBarUtils field; the insets are first applied to the view and then returned, so
        // normal inset dispatch continues.
        getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
            StatusBarUtils.windowStatusBarHeight = defaultInsets.getSystemWindowInsetTop();
            return defaultInsets;
        });
        if (isFullScreen()) {
            // LAYOUT_FULLSCREEN lets content draw behind the status bar, and LIGHT_STATUS_BAR adds
            // dark status icons for light backgrounds.
            getWindow().getDecorView().setSystemUiVisibility(isStatusBarLightStyle() ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            // The status bar colour set below only takes effect when system bar backgrounds are
            // drawn and the translucent-status flag is cleared.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isStatusBarLightStyle()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        getWindow().setStatusBarColor(statusBarBgColor());
        getWindow().setNavigationBarColor(getColor(R.color.white));
        if (isBindLifeCycle()) {
            // The null check keeps an existing container instead of replacing it.
            if (compositeDisposable == null) {
                compositeDisposable = new CompositeDisposable();
            }
        }
        gson = new Gson();
        reportUtils.report(TAG, "", null);
        // Registration succeeds because this class declares the onMessageEvent subscriber; it is
        // paired with the unregister call in onDestroy under the same hook.
        if (openEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    public void bindRxCycleLife(Disposable disposable) {
        // Disposables added here are cleared in onDestroy when isBindLifeCycle is true.
        compositeDisposable.add(disposable);
    }

    protected boolean isBindLifeCycle() {
        return false;
    }

    /**
     * Screens at least 600 dp wide may rotate freely, and narrower ones are locked to portrait;
     * for example, 1080 px at density 3 gives 360 dp, so portrait.
     */
    private void adjustSupportedOrientation() {
        DisplayMetrics dm = getApplication().getResources().getDisplayMetrics();
        float screenWithDp = dm.widthPixels / dm.density;
        if (screenWithDp >= 600) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Rescales density so that designWidth dp spans the screen width, but never makes density
     * larger than the system value. The original density is captured once into the statics, and
     * callbacks are registered at that moment to follow font-scale changes.
     */
    private void setCustomDensity(Activity activity, final Application application, float designWidth) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(sComponentCallbacks = new DensityComponentCallbacks(application));
        }
        // Example: 1080 px at density 3 gives min(1080, 1125) / 375 = 2.88. For 1600 px at density
        // 2, min(1600, 750) / 375 = 2, so density stays unchanged.
        final float targetDensity = Math.min(appDisplayMetrics.widthPixels, appDisplayMetrics.density * designWidth) / designWidth;
        // Keeps the user's font-scale ratio; for example, an original 3.3 / 3 = 1.1 gives 2.88 *
        // 1.1 = 3.168.
        final float targetScaleDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        // 160 is Android's baseline dpi for density 1, so 2.88 becomes 460.
        final int targetDensityDpi = (int) (160 * targetDensity);
        // Both the application and activity metrics are updated because dp conversions read
        // whichever context's resources are used.
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaleDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaleDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    private Activity activity;
    private String vipTitle = "";
    private boolean isShowVip = false;

    /**
     * Sends the click report and an alert_appear report with fixed Page_Profile keys whatever the
     * caller is, then opens WebActivity on the purchase URL with an empty title.
     */
    public void gotoVipRecharge() {
        reportUtils.report("", "Event_Upgrade_Main_Click", null);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("alert", "vip_upgrade_alert");
        hashMap.put("page", "Page_Profile");
        hashMap.put("scene", "scene_profile_upgrade_vip");
        reportUtils.reportUM(this, "alert_appear", hashMap);
        Intent intent = new Intent();
        intent.setClass(this, WebActivity.class);
        intent.putExtra("weburl", stringConfig.purchaseVipUrl);
        intent.putExtra("title", "");
        startActivity(intent);
    }

    public void reportClickVipEvent(String pageName, boolean isCoupon) {
        // Chooses the coupon variant of the VIP button name when isCoupon is true.
        EventInfo eventInfo = new EventInfo(EventTrackType.CLICK_BUTTON.name(), pageName,
                isCoupon ? ButtonNameEnum.BUTTON_VIP_ICON_WITH_COUPON.name() : ButtonNameEnum.BUTTON_VIP_ICON.name());
        EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
        EventTrackQueueUtil.INSTANCE.reportEventTrack(eventTrackReq);
    }

    /**
     * Sends the same reports as gotoVipRecharge, and also passes tip, dialogType and pageName to
     * the web page.
     */
    public void gotoPayPage(String title, String dialogType, String pageName) {
        reportUtils.report("", "Event_Upgrade_Main_Click", null);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("alert", "vip_upgrade_alert");
        hashMap.put("page", "Page_Profile");
        hashMap.put("scene", "scene_profile_upgrade_vip");
        reportUtils.reportUM(this, "alert_appear", hashMap);
        Intent intent = new Intent();
        intent.setClass(this, WebActivity.class);
        intent.putExtra("weburl", stringConfig.purchaseVipUrl);
        intent.putExtra("title", "");
        intent.putExtra("tip", title);
        intent.putExtra("dialogType", dialogType);
        intent.putExtra("pageName", pageName);
        startActivity(intent);
    }

    public void gotoPayPage(ButtonNameEnum buttonName, String pageName) {
        reportUtils.report("", "Event_Upgrade_Main_Click", null);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("alert", "vip_upgrade_alert");
        hashMap.put("page", "Page_Profile");
        hashMap.put("scene", "scene_profile_upgrade_vip");
        reportUtils.reportUM(this, "alert_appear", hashMap);
        Intent intent = new Intent();
        intent.setClass(this, WebActivity.class);
        intent.putExtra("weburl", stringConfig.purchaseVipUrl);
        intent.putExtra("title", "");
        // The enum is passed as a Serializable extra.
        intent.putExtra("buttonName", buttonName);
        intent.putExtra("pageName", pageName);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        L.i("接收到付费页的通知:" + messageEvent.getType());
        isShowVip = messageEvent.getType().equals("vip");
    }

    @Override
    protected void onResume() {
        L.i("isShowVip is :" + isShowVip);
        super.onResume();
        // Reported only when the subclass opts in and has set pageName; it is paired with
        // LEAVE_PAGE in onPause.
        if (autoReportPageEnterLeaveEvent) {
            if (!pageName.equals(PageNameEnum.PAGE_UNSPECIFIED.name())) {
                EventInfo eventInfo = new EventInfo(EventTrackType.ENTER_PAGE.name(), pageName, "");
                EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
                reportEventTrack(eventTrackReq);
            }
        }
        // The flag stays set after onPause clears the timer, so a poll that has not yet bound a
        // code restarts on every resume.
        if (isStartBindInviteCodeFromClipboard) {
            startBindInviteCodeFromClipboard();
        }
        // Tells the helper whether this is the first appearance; the flag is then cleared, so
        // later resumes pass false.
        SnowballChallengeAutoEnterHelper.autoEnterSnowballChallengePageIfNeeded(this,pageName, PageVisitScene.VIEW_DID_APPEAR,isInitialAppearing);
        isInitialAppearing = false;
    }

    private boolean isInitialAppearing = true;

    @Override
    protected void onPause() {
        super.onPause();
        if (autoReportPageEnterLeaveEvent) {
            if (!pageName.equals(PageNameEnum.PAGE_UNSPECIFIED.name())) {
                EventInfo eventInfo = new EventInfo(EventTrackType.LEAVE_PAGE.name(), pageName, "");
                EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
                reportEventTrack(eventTrackReq);
            }
        }
        if (isStartBindInviteCodeFromClipboard) {
            inviteCodeTimerDisposable.clear();
        }
    }

    private boolean isStartBindInviteCodeFromClipboard = false;

    /**
     * Static nested class, so it keeps only the Application and no activity; it is registered
     * once, together with the first density capture.
     */
    private static class DensityComponentCallbacks implements ComponentCallbacks {

        private final Application application;

        DensityComponentCallbacks(Application application) {
            this.application = application;
        }

        @Override
        public void onConfigurationChanged(@NonNull Configuration newConfig) {
            // Refreshes the saved scaled density after a font-scale change, so the next
            // setCustomDensity call applies the new ratio; sNoncompatDensity itself is not
            // changed.
            if (newConfig != null && newConfig.fontScale > 0) {
                sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
            }
        }

        @Override
        public void onLowMemory() {
        }
    }

    /**
     * Assigned when the callbacks are registered in setCustomDensity.
     */
    private static ComponentCallbacks sComponentCallbacks;

    /**
     * Default is a normal window; onCreate and statusBarBgColor read this hook.
     */
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Default asks for dark status-bar icons.
     */
    public boolean isStatusBarLightStyle() {
        return true;
    }

    /**
     * Clears any earlier timer so only one poll is active. The first tick comes after 3 s and
     * ticks repeat every 10 s, but onData disposes the timer on the first tick, so each start or
     * resume reads the clipboard once.
     */
    public void startBindInviteCodeFromClipboard() {
        inviteCodeTimerDisposable.clear();
        isStartBindInviteCodeFromClipboard = true;
        Observable.interval(3, 10, TimeUnit.SECONDS).
                subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool())).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MyObserver<Long>() {
                    @Override
                    protected void onBegin(Disposable d) {
                        inviteCodeTimerDisposable.add(d);
                    }

                    @Override
                    protected void onEnd() {

                    }

                    @Override
                    protected void onError(ErrorResult errorResult) {
                        L.i("获取剪切板异常：" + errorResult.getError());
                        inviteCodeTimerDisposable.clear();
                    }

                    @Override
                    protected void onData(Long aLong) {
                        String monitorClipboard = ClipboardHelper.INSTANCE.monitorClipboard(BaseActivity.this);
                        L.i("获取到的剪切板内容为：" + monitorClipboard);
                        // The timer is disposed before binding, so a non-matching clipboard leaves
                        // the flag set and the next resume tries again.
                        inviteCodeTimerDisposable.clear();
                        // Only text that StringUtils.isAlphaNumericSix accepts is sent as an
                        // invite code.
                        if (StringUtils.isAlphaNumericSix(monitorClipboard)) {
                            bindUserInviteCode(monitorClipboard, BaseActivity.this);
                        }
                    }
                });
    }

    /**
     * Chains three requests: bind the code, query the bound invite info, then fetch the inviter's
     * user info and show its name in InviteRewardDialog.
     */
    protected void bindUserInviteCode(String inviteCode, Activity activity) {
        final BindInviteCodeRequest request = new BindInviteCodeRequest();
        request.setInviteCode(inviteCode);
        ApiRequests requestApi = RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class);
        String json = new Gson().toJson(request);
        Observable<ResponseBody> observable = requestApi.bindInviteCode(MultipartBody.create(ServerManager.JSON, json));
        // Built here but only executed when the first flatMap subscribes to it, which happens
        // after the bind response arrives.
        Observable<GetBoundInviteCodeResponse> getBoundInviteCodeResponseObservable = requestApi.getInviteCodeBound(MultipartBody.create(ServerManager.JSON, "{}"));
        observable.flatMap(new Function<ResponseBody, ObservableSource<GetBoundInviteCodeResponse>>() {
                    @Override
                    public ObservableSource<GetBoundInviteCodeResponse> apply(ResponseBody responseBody) throws Throwable {
                        return getBoundInviteCodeResponseObservable;
                    }
                })
                .flatMap(new Function<GetBoundInviteCodeResponse, ObservableSource<com.prironex.android.model.result.GetUserInfoResponse>>() {
                    @Override
                    public ObservableSource<com.prironex.android.model.result.GetUserInfoResponse> apply(GetBoundInviteCodeResponse getBoundInviteCodeResponse) throws Throwable {
                        GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest();
                        // The inviter id from the bind info becomes the user id of the profile
                        // request.
                        getUserInfoRequest.setUserId(getBoundInviteCodeResponse.getBindInfo().getInvitorId());
                        String json = new Gson().toJson(getUserInfoRequest);
                        return requestApi.getUserInfo(MultipartBody.create(ServerManager.JSON, json));
                    }
                })
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<com.prironex.android.model.result.GetUserInfoResponse>() {
                    @Override
                    protected void onBegin(Disposable d) {
                        // The request is tracked only when the lifecycle container exists;
                        // otherwise it runs until it completes.
                        if (compositeDisposable != null) {
                            bindRxCycleLife(d);
                        }

                    }

                    @Override
                    protected void onEnd() {
                        // onError does nothing here, and the flag is reset only in onData, so a
                        // failed bind is retried on the next resume.
                        inviteCodeTimerDisposable.clear();
                    }

                    @Override
                    protected void onError(ErrorResult errorResult) {

                    }

                    @Override
                    protected void onData(com.prironex.android.model.result.GetUserInfoResponse getUserInfoResponse) {
                        String name = getUserInfoResponse.getUserDetail().getSummary().getName();
                        // The response arrives asynchronously, so the dialog is skipped for a
                        // finishing or destroyed activity; the flag is reset either way.
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            new InviteRewardDialog(activity, name).show();
                        }
                        isStartBindInviteCodeFromClipboard = false;
                    }
                });
    }

    /**
     * Only non-VIP users are checked. The new-person window (stored in ms) takes priority over the
     * AI window, and the show flag is consumed whether or not a dialog appears, so each setting of
     * it shows at most one notice.
     */
    public void checkVipTask() {
        if (!DataCenter.getInstance().isVip()) {
            boolean isNewPerson = SPManager.INSTANCE.getNewPersonTime() > System.currentTimeMillis();
            boolean isNewAi = SPManager.INSTANCE.getNewAiTime() > System.currentTimeMillis();
            L.i("isShow is :" + isNewPerson + ", " + SPManager.INSTANCE.getShowVip());
            if (SPManager.INSTANCE.getShowVip() && isNewPerson) {
                showTaskNoticeDialog();
            } else if (SPManager.INSTANCE.getShowVip() && isNewAi) {
                showAiTaskNoticeDialog();
            }
            SPManager.INSTANCE.setShowVip(false);
        }
    }

    /**
     * 显示开通vip对话框
     */
    public void showVipDialog(String title, boolean isOpenWeChat, String tabName) {
        vipTitle = title;
        final VipDialog vipDialog = new VipDialog(this, title, isOpenWeChat, tabName);
        vipDialog.show();
    }

    /**
     * The first button only runs the fast-click debounce; the second opens the limit task dialog
     * unless the click comes too fast. A peek height equal to the screen height opens the bottom
     * sheet fully.
     */
    public void showTaskNoticeDialog() {
        L.e("限时会员 base");
        TaskNoticeDialog dialog = new TaskNoticeDialog(this, R.style.bottom_sheet_dialog,
                "限时领会员已开启！",
                "通过任务指引，您将掌握更高效的口语练习方式，还能领取会员奖励！",
                "我知道了",
                "立即查看",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickUtil.FastClick();
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                showLimitTaskDialog();
            }
        });
        dialog.setCancelable(true);
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));
        dialog.show();
    }

    public void showAiTaskNoticeDialog() {
        L.e("限时会员 base");
        TaskNoticeDialog dialog = new TaskNoticeDialog(this, R.style.bottom_sheet_dialog,
                "AI情景课限时挑战已解锁！",
                "2000+AI情景课，词汇句式情景全覆盖，轻松提升口语实战能力！",
                "我知道了",
                "立即查看",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickUtil.FastClick();
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                showAiTaskDialog();
            }
        });
        dialog.setCancelable(true);
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));
        dialog.show();
    }

    private void showLimitTaskDialog() {
        // An item click asks the registered user-refresh callback to reload, and the startActivity
        // callback opens a free chat.
        LimitTaskDialog dialog = new LimitTaskDialog(this,R.style.bottom_sheet_dialog, new TaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
            @Override
            public void onItemSingleClick(int position, String title) {
                if (DataCenter.getInstance().getUserRefresh() != null) {
                    L.i(TAG, "2024.1.23 onUserRefresh:" + DataCenter.getInstance().isVip());
                    DataCenter.getInstance().getUserRefresh().onUserRefresh();
                }
            }

            @Override
            public void startActivity() {
                BaseActivity.this.startChat(scenarioEnum.SCENARIO_FREE_CHAT.name());
            }
        }, false);
        dialog.setCancelable(true);
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));
        dialog.show();
    }
    public void startChat(String scenario){
        Intent intent = new Intent(this, TalkActivity.class);
        // The conversation cache is cleared before TalkActivity is launched.
        ConversationCache.clear();
        intent.putExtra(config.SCENARIO, scenario);
        startActivity(intent);
    }

    private void showAiTaskDialog() {
        AiLimitTaskDialog dialog = new AiLimitTaskDialog(this, R.style.bottom_sheet_dialog, new AITaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
            @Override
            public void onItemSingleClick(int position, String title) {
                // Refreshes the stored task expiry times before the user refresh.
                judgeTaskStatus();
                if (DataCenter.getInstance().getUserRefresh() != null) {
                    L.i(TAG, "2024.1.23 onUserRefresh:" + DataCenter.getInstance().isVip());
                    DataCenter.getInstance().getUserRefresh().onUserRefresh();
                }
            }
        }, false);
        dialog.setCancelable(true);
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));
        dialog.show();
    }

    private void judgeTaskStatus() {
        // zip emits only when all three requests have answered. Only limit and ai are read; expiry
        // seconds are multiplied by 1000 to match the currentTimeMillis comparisons in
        // checkVipTask, for example 90 s becomes 90000 ms. Errors are ignored and leave the stored
        // times unchanged.
        Observable.zip(ServerManager.limitTaskGetActivityInfoObserve(), ServerManager.aiTaskGetActivityInfoObserve(),
                        ServerManager.taskGetActivityInfoObserve(),
                        (limit, ai, information) -> {
                            return new combineInfo(limit, ai, information) {
                            };
                        })
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    GetBeginnerTasksActivityInfoResponse limit = result.getLimit();
                    if (limit != null && limit.getInfo() != null) {
                        L.i("当前时长是否大于到期时长：" + (System.currentTimeMillis() > limit.getInfo().getExpirationTimestamp() * 1000L));
                        SPManager.INSTANCE.setNewPersonTime(limit.getInfo().getExpirationTimestamp() * 1000L);
                    }
                    GetBeginnerTasksActivityInfoResponse ai = result.getAi();
                    if (ai != null && ai.getInfo() != null) {
                        SPManager.INSTANCE.setNewAiTime(ai.getInfo().getExpirationTimestamp() * 1000L);
                    }
                }, throwable -> {

                });
    }

    /**
     * Queues the event through EventTrackQueueUtil; onResume and onPause use this method, so
     * subclasses can override it.
     */
    public void reportEventTrack(EventTrackReq eventTrackReq) {
        EventTrackQueueUtil.INSTANCE.reportEventTrack(eventTrackReq);
    }

    public void showLoadingDialog() {
        L.i(TAG, "showLoadingDialog");
        // Uses the default "Thinking..." text.
        showLoadingDialogTxt("Thinking...");
    }

    public void disMissLoadingDialog() {
        L.i(TAG, "disMissLoadingDialog");
        disMissLoadingDialogTxt();
    }

    public void showLoadingDialogTxt(String content) {
        L.i(TAG, "showLoadingDialog");
        showLoadingDialogTxt(null, null, content);
    }


    /**
     * If the dialog is not showing, the first call builds it and later calls re-show it and
     * restart the animation. If it is already showing, only the listeners are updated. The content
     * text is applied only when the dialog is first built.
     */
    public void showLoadingDialogTxt(DialogInterface.OnCancelListener cancelListener,
                                     DialogInterface.OnKeyListener keyListener,
                                     String content) {

        L.i(TAG, "showLoading");

        if (loadingDialogTxt == null || !loadingDialogTxt.isShowing()) {
            try {
                if (loadingDialogTxt == null) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    loadingDialogTxt = new AlertDialog(this);
                    loadingDialogTxt.getContext().setTheme(R.style.dialogWithoutBG);
                    // Shown before its content is set; the content view and the full-screen window
                    // layout are then applied to the showing dialog.
                    loadingDialogTxt.show();
                    loadingDialogTxt.setCancelable(false);
                    View form = inflater.inflate(R.layout.dialog_loading_txt, null);
                    // The close button finishes the whole activity, and onDestroy then dismisses
                    // the dialog.
                    form.findViewById(R.id.btn_close).setOnClickListener((view) -> {
                        finish();
                    });
                    loadingViewTxt = form.findViewById(R.id.view_loading);
                    loadViewTxt = form.findViewById(R.id.view_loading_txt);
                    loadViewTxt.setText(TextUtils.isEmpty(content) ? "Thinking..." : content);
                    loadingViewTxt.startAnimator();
                    loadingDialogTxt.setContentView(form);
                    applyFullScreenDialogWindow(loadingDialogTxt.getWindow());
                    // Not cancelable, so back and outside touches do not dismiss it unless a key
                    // listener handles them.
                    loadingDialogTxt.setCancelable(false);
                    // Stops the animation however the dialog is dismissed.
                    loadingDialogTxt.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (loadingViewTxt != null) {
                                loadingViewTxt.stopAnimator();
                                loadingViewTxt.clearAnimation();
                            }
                        }
                    });
                } else {
                    loadingDialogTxt.show();
                    if (loadingViewTxt != null) {
                        loadingViewTxt.startAnimator();
                    }
                }

                if (cancelListener != null) {
                    loadingDialogTxt.setOnCancelListener(cancelListener);
                }

                if (keyListener != null) {
                    loadingDialogTxt.setOnKeyListener(keyListener);
                }
            } catch (Exception e) {
                // Any exception while building or showing the dialog is printed and ignored.
                e.printStackTrace();
            }
        } else {
            if (cancelListener != null) {
                loadingDialogTxt.setOnCancelListener(cancelListener);
            }

            if (keyListener != null) {
                loadingDialogTxt.setOnKeyListener(keyListener);
            }
        }
    }

    public void disMissLoadingDialogTxt() {
        L.i(TAG, "disMissLoadingDialog");
        try {
            // Does nothing when the dialog was never built or is already hidden; exceptions are
            // ignored.
            if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) {
                if (loadingViewTxt != null) {
                    loadingViewTxt.stopAnimator();
                }
                loadingDialogTxt.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sizes the dialog window to the full display in pixels, with a transparent background, no
     * dimming and no decor padding, so the loading layout covers the screen.
     */
    private void applyFullScreenDialogWindow(@Nullable Window window) {
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        window.setLayout(w, h);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = w;
        lp.height = h;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * Default registers every activity with EventBus.
     */
    protected boolean openEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismisses before super.onDestroy so the dialog does not outlive its window; the second
        // call finds the dialog no longer showing.
        disMissLoadingDialog();
        disMissLoadingDialogTxt();
        super.onDestroy();
        if (openEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Clears only when the same hook created the container in onCreate.
        if (isBindLifeCycle()){
            compositeDisposable.clear();
        }
        // The shared recorder instance is released whenever any activity based on this class is
        // destroyed.
        AudioRecorder.getInstance().onRelease();
        L.d("BaseActivityOnDestroy", getLocalClassName() + " 释放了");
    }

}
