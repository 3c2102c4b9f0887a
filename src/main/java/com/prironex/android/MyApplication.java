/*
 * Application entry point that sets up the process-wide SDKs and reports when the app enters the
 * foreground or background. Startup in onCreate only runs the setup that needs no user consent.
 * Callers trigger the consent-dependent work through initWechat, initUMC, initPrivacy and
 * initManService. The class registers itself as a process lifecycle observer. On ON_RESUME it
 * reports a foreground event, starts a 30-second heartbeat and checks whether to open the snowball
 * challenge page. On ON_PAUSE it reports a background event and stops the heartbeat by clearing
 * the shared CompositeDisposable.
 */
package com.prironex.android;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.prironex.android.base.PageVisitScene;
import com.prironex.android.config.config;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.ExecutorsHelper;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.DeviceIdUtil;
import com.prironex.android.utils.EventTrackQueueUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.PageManager;
import com.prironex.android.utils.attribution.TrackingEventQueue;
import com.prironex.android.utils.PhoneUtil;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ScreenShotUtils;
import com.prironex.android.utils.SnowballChallengeAutoEnterHelper;
import com.prironex.android.utils.versionUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.xuexiang.xui.XUI;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class MyApplication extends Application implements LifecycleEventObserver {

    private static final String TAG = "MyApplication";
    /**
     * Set in onCreate, so getInstance returns null until the application object has been created.
     */
    private static MyApplication instance;
    private IWXAPI api;
    private Handler mainHandler;

    /**
     * Holds the heartbeat subscriptions added in startTask. ON_PAUSE clears it.
     */
    private CompositeDisposable compositeDisposable;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        // Must exist before addObserver. addObserver dispatches the catch-up lifecycle events
        // synchronously, and onStateChanged and startTask both use this field.
        compositeDisposable = new CompositeDisposable();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        //初始化页面统计
        PageManager.init(this);
        // the learning-plan screens queue their tracking events here
        TrackingEventQueue.INSTANCE.init(this);
        init();
    }

    public IWXAPI getApi() {
        // Creates the instance lazily without calling registerApp. initWechat only registers when
        // api is still null, so calling getApi or setApi first means initWechat skips both
        // registerApp and the receiver registration.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, config.APP_ID, true);
        }
        return api;
    }

    public void setApi(IWXAPI api) {
        this.api = api;
    }

    /** True while the process is resumed, between the ON_RESUME and ON_PAUSE seen in onStateChanged. */
    public boolean isAppInForeground() {
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    private void init() {
        XUI.init(this);
        XUI.debug(false);
        // 初始化前过滤bugly错误map
        CrashReport.setCrashRegularFilter("libnetcapture\\.so|libjavacrypto\\.so|libumeng-spy\\.so|srida-agent-64\\.so|gralloc\\.sdm845\\.so|libc\\.so|libart\\.so|webview\\.apk");
        // The same filter is set before and after initCrashReport, so it applies on both sides of
        // initialization.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // 初始化后再次设置过滤
        CrashReport.setCrashRegularFilter("libnetcapture\\.so|libjavacrypto\\.so|libumeng-spy\\.so|srida-agent-64\\.so|gralloc\\.sdm845\\.so|libc\\.so|libart\\.so|webview\\.apk");
        //设置渠道
        UMConfigure.preInit(this, config.UMCKey, config.UMCChanel);

        // Turns collection authorization off at startup. initPrivacy switches it back on with
        // setAuth(true).
        JCollectionAuth.setAuth(this, false);

        // 再次初始化
        PageManager.init(this);
    }

    public void initWechat() {
        if (api == null) {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(this, config.APP_ID, true);
            // 将应用的appId注册到微信
            api.registerApp(config.APP_ID);
            // Above API level P it uses the registerReceiver overload that takes an export flag.
            // Older levels use the two-argument form.
            if (Build.VERSION.SDK_INT> Build.VERSION_CODES.P){
                registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),RECEIVER_EXPORTED);
            }
            else {
                registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }
        }
    }

    public void initUMC() {
        UMConfigure.init(this, config.UMCKey
                , config.UMCChanel, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
        // The OAID arrives asynchronously. A null or empty result is stored as "", and
        // ServerManager.activeApp runs only after this lookup reports back.
        UMConfigure.getOaid(MyApplication.this, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String s) {
                SPManager.INSTANCE.setOAID(TextUtils.isEmpty(s) ? "" : s);
                ServerManager.activeApp();
            }
        });
    }

    public void initPrivacy() {
        // Each device value is read only when the stored one is empty. A saved value is reused on
        // later calls, and an empty result is retried the next time initPrivacy runs.
        if (TextUtils.isEmpty(SPManager.INSTANCE.getAndroidId())) {
            SPManager.INSTANCE.setAndroidId(DeviceIdUtil.INSTANCE.getAndroidId(this));
        }
        if (TextUtils.isEmpty(SPManager.INSTANCE.getDeviceModel())) {
            SPManager.INSTANCE.setDeviceModel(PhoneUtil.INSTANCE.getDeviceModel());
        }

        if (TextUtils.isEmpty(SPManager.INSTANCE.getIMEI())) {
            SPManager.INSTANCE.setIMEI(DeviceIdUtil.INSTANCE.getIMEI(this));
        }

        if (TextUtils.isEmpty(SPManager.INSTANCE.getResolution())) {
            SPManager.INSTANCE.setResolution(DeviceIdUtil.INSTANCE.getResolution(this));
        }

        if (TextUtils.isEmpty(SPManager.INSTANCE.getSDKVersion())) {
            SPManager.INSTANCE.setSDKVersion(PhoneUtil.INSTANCE.getSDKVersion());
        }

        //初始化x5内核
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {

            }

            @Override
            public void onCoreInitFinished() {

            }
        });
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        JPushInterface.setSmartPushEnable(this, false);
        // Re-enables the collection authorization that init turned off, now that this
        // consent-dependent setup is running.
        JCollectionAuth.setAuth(this, true);
        // 注册截屏监听
        ScreenShotUtils.Companion.register(this);

        // 初始化巨量
        BDConvertConfig config = new BDConvertConfig();
        config.setEnableLog(false);
        BDConvert.INSTANCE.init(this, config);
    }

    public void initManService(Application application, Context context) {
        // Any exception thrown during this setup is caught and sent through
        // CrashReport.postCatchedException instead of propagating to the caller.
        try {
            MANService manService = MANServiceProvider.getService();
            // 输出宿主 app 的 cpu 架构
            Log.d("CPU Architecture", Build.CPU_ABI);

            // 输出设备支持的所有架构
            String[] supportedAbis = Build.SUPPORTED_ABIS;
            for (String abi : supportedAbis) {
                Log.d("Supported CPU Architecture", abi);
            }

            manService.getMANAnalytics().init(application, context);
            String appVersion = versionUtil.getVersionName(context);
            String channel = config.UMCChanel;
            //设置渠道
            manService.getMANAnalytics().setChannel(channel);
            //设置app版本
            manService.getMANAnalytics().setAppVersion(TextUtils.isEmpty(appVersion)?"1.0":appVersion);
        } catch (Exception crash) {
            CrashReport.postCatchedException(crash);
        }
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        L.i("当前的event 为：" + event.name());
        // Only ON_RESUME and ON_PAUSE are acted on. Every other event is just logged.
        if (event == Lifecycle.Event.ON_RESUME) {
            //上报进入前台事件
            L.i("应用处于前台");
            EventInfo eventInfo = new EventInfo(EventTrackType.APP_ENTER_FOREGROUND.name(),"","");
            EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
            EventTrackQueueUtil.INSTANCE.reportEventTrack(eventTrackReq);
            //上报心跳
            startTask();

            // 进入前台后，延迟300ms再判断是否自动进入雪球挑战页面
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 300 ms after resume and reads the current page state from PageManager
                    // at that moment, not at the moment of resume.
                    String visitPageName = PageManager.getCurrentPageName();
                    Context context = null;
                    Context activity = PageManager.getCurrentActivity();
                    Fragment fragment = PageManager.getCurrentFragment();
                    // The current fragment takes precedence. If a fragment is present but
                    // getContext returns null, the activity is not tried, context stays null and
                    // nothing is opened.
                    if(fragment != null) {
                        context = fragment.getContext();
                    } else if(activity != null) {
                        context = activity;
                    }
                    if(context != null) {
                        SnowballChallengeAutoEnterHelper.autoEnterSnowballChallengePageIfNeeded(context, visitPageName, PageVisitScene.APP_ENTER_FOREGROUND, false);
                    }
                }
            }, 300);
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            L.i("应用处于后台");
            //上报进入后台事件
            EventInfo eventInfo = new EventInfo(EventTrackType.APP_ENTER_BACKGROUND.name(),"","");
            EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
            EventTrackQueueUtil.INSTANCE.reportEventTrack(eventTrackReq);
            //取消心跳上报
            compositeDisposable.clear();
        }
    }

    private void startTask() {
        // interval emits 0, 1, 2, … with the first tick 30 s after subscribe, then every 30 s.
        // throttleFirst passes an item and drops any others within the following second. Results
        // are delivered on the main thread.
        Observable
                .interval(30, TimeUnit.SECONDS)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Long>() {
                    @Override
                    protected void onBegin(Disposable disposable) {
                        // Storing the disposable here is what lets ON_PAUSE stop this heartbeat.
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    protected void onData(Long aLong) {
                        // Each tick reports a HEART_BEAT event tagged with the page that is
                        // current at that tick.
                        EventInfo eventInfo = new EventInfo(EventTrackType.HEART_BEAT.name(), PageManager.getCurrentPageName(),"");
                        EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
                        EventTrackQueueUtil.INSTANCE.reportEventTrack(eventTrackReq);
                    }

                    @Override
                    protected void onError(ErrorResult errorResult) {

                    }

                    @Override
                    protected void onEnd() {

                    }
                });
    }
}
