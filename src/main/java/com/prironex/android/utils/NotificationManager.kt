/*
 * Manages the notification permission. It asks for the permission, reports its state to the
 * server, and decides when to prompt automatically on certain pages. requestPermission either
 * opens the system settings page or shows a confirm dialog whose confirm button opens it, and it
 * queues the caller's onGranted in onGrantedHandlers. The lifecycle callback registered in init
 * drains that queue on the next resumed activity. It syncs the status to the server first, then
 * runs each handler only if permission is now held. autoRequestPushNotificationPermissionsIfNeeded
 * applies the page-visit-count rules and defers to other alerts before calling requestPermission.
 */
package com.prironex.android.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.blankj.utilcode.util.Utils
import com.prironex.android.R
import com.prironex.android.base.PageVisitScene
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.dialog.RequestPermissionDialog
import com.prironex.android.enumtype.PageNameEnum
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.RxHelper
import com.prironex.android.mvp.SimpleOb
import com.prironex.android.network.ConfigApi
import com.prironex.android.network.DevicePushEnabledStatusRequest
import com.prironex.android.network.RetrofitManager

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

/**
 * 通知权限相关弹窗管理器
 */
object NotificationManager : RxHelper {
    /**
     * The application context is used for both the permission checks and the lifecycle
     * registration, so neither depends on a live activity.
     */
    private val appContext: Application = Utils.getApp()

    /**
     * Handlers are not deduplicated and are only ever run from onActivityResumed, on the main
     * thread.
     */
    private val onGrantedHandlers: MutableList<() -> Unit> = mutableListOf()

    private val retrofit = RetrofitManager.getInstance().retrofitToken.create(ConfigApi::class.java)
    private var compositeDisposable = CompositeDisposable()
    /**
     * After the +2 shift the trigger counts are 7, 15, 23, 36, 57, 91, 146, 235, 379, 612, 989 and
     * 1599. A visit count of 15 prompts, 16 does not, and nothing beyond 1599 ever prompts.
     */
    private val autoShowOpenNotificationAlertEnterPageTimes = mutableListOf(
        5,
        13,
        21,
        34,
        55,
        89,
        144,
        233,
        377,
        610,
        987,
        1597
    ).map {
        it + 2
    }

    /**
     * Pages missing from this map never trigger the automatic prompt, because the lookup yields
     * null.
     */
    private var autoShowOpenNotificationConfig = mapOf(
        PageNameEnum.PAGE_HOME to autoShowOpenNotificationAlertEnterPageTimes,
        PageNameEnum.PAGE_SNOWBALL_CHALLENGE to autoShowOpenNotificationAlertEnterPageTimes
    )

    @JvmStatic
    val hasPermission: Boolean
        get() = PermissionsUtil.hasPermissions(appContext, RequestPermissionDialog.PermissionType.NOTIFICATION.getSystemPermission())

    @JvmStatic
    val isPermissionDenied: Boolean
        get() = PermissionsUtil.checkPermissionsDenied(appContext, RequestPermissionDialog.PermissionType.NOTIFICATION.getSystemPermission())

    /**
     * 尝试打开通知权限，无权限时弹出提示对话框。
     * @param context
     * @param info 当弹窗的时候会用到
     * @param directlyEnterSystemSettingsPage 是否直接进入系统设置页面 false=先弹提示窗 true=直接去系统设置打开
     * @param onGranted: ()->Unit, 授予权限回调
     */
    @JvmStatic
    fun requestPermission(
        context: Context,
        info: RequestPushNotificationInfo? = RequestPushNotificationInfo.default,
        directlyEnterSystemSettingsPage: Boolean = false,
        onGranted: () -> Unit = { },
    ) {
        // The handler is queued without checking the current permission. Whether it runs is
        // decided when an activity next resumes.
        if(directlyEnterSystemSettingsPage) {
            RequestPermissionDialog.launchAppDetailsSettings(
                context = context,
                RequestPermissionDialog.PermissionType.NOTIFICATION
            )
            onGrantedHandlers.add(onGranted)
            return
        }

        // When permission is already held, onGranted runs synchronously and no dialog or settings
        // page is shown.
        if(hasPermission) {
            onGranted()
            return
        }
        val curInfo = info?:RequestPushNotificationInfo.default
        // The cancel callback is empty, so a cancelled dialog queues nothing and onGranted is
        // never called.
        CommonAlertDialog.show(
            context = context,
            title = curInfo.title,
            desc = curInfo.message,
            confirmText = curInfo.confirm,
            cancelText = curInfo.cancel,
            iconResId = R.mipmap.talk_warning,
            onConfirm = {
                RequestPermissionDialog.launchAppDetailsSettings(
                    context = context,
                    permission = RequestPermissionDialog.PermissionType.NOTIFICATION
                )
                onGrantedHandlers.add(onGranted)
            },
        ) { }
    }

    @JvmStatic
    fun syncStatusToServer() {
        // The permission state is read once, so the request reports the value at call time.
        val hasPermission = hasPermission
        // The response and any error are ignored. The subscription is kept in compositeDisposable
        // through onBegin.
        retrofit.devicePushNotificationStatusChanged(
            DevicePushEnabledStatusRequest(hasPermission)
        ).compose(bindOb())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ResponseBody> {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }
                override fun onEnd() {

                }
                override fun onData(data: ResponseBody) {
                }
                override fun onError(error: ErrorResult) {
                }
            });
    }

    @JvmStatic
    fun checkPageNeedsShowOpenNotificationAlert(pageNameEnum: PageNameEnum,
                                                times: Int): Boolean {
        // Already-granted permission wins over any configured count.
        if(hasPermission) {
            return false
        }
        val item = autoShowOpenNotificationConfig[pageNameEnum]
        // Only an exact match on times counts. The counts are not thresholds, so a skipped number
        // means no prompt at that step.
        return item?.contains(times)?:false
    }

    @JvmStatic
    fun autoRequestPushNotificationPermissionsIfNeeded(
        context: Context,
        page: PageNameEnum?,
        scene: PageVisitScene,
        isInitial:Boolean = false,
    ) {
        // Each call creates a new main-thread scope, so the permission checks and dialog display
        // happen on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            when (scene) {
                PageVisitScene.VIEW_DID_APPEAR -> {
                    if(hasPermission) {
                        return@launch
                    }
                    var info = RequestPushNotificationInfo.default
                    when (page) {
                        // On the home page the rating prompt takes precedence. When both would
                        // fire at the same homeCount, the notification prompt is skipped.
                        PageNameEnum.PAGE_HOME -> {
                            //引导评分
                            if (MarketEvaluationManager.checkPageNeedsShowAlert(
                                    PageNameEnum.PAGE_HOME,
                                    SPManager.homeCount
                                )
                            ) {
                                return@launch
                            }
                            if (checkPageNeedsShowOpenNotificationAlert(PageNameEnum.PAGE_HOME,
                                    SPManager.homeCount
                                )) {
                                info = RequestPushNotificationInfo.default
                            } else {
                                return@launch
                            }
                        }
                        PageNameEnum.PAGE_SNOWBALL_CHALLENGE -> {
                            if (checkPageNeedsShowOpenNotificationAlert(PageNameEnum.PAGE_SNOWBALL_CHALLENGE,
                                    SPManager.enterSnowballChallengeTimes
                                )) {
                                info = RequestPushNotificationInfo.snowballChallenge
                            }else{
                                return@launch
                            }
                        }
                        else -> {
                            return@launch
                        }
                    }
                    // Any other pending app alert suppresses this prompt for this visit. The visit
                    // is not retried later.
                    if (AppAlertManager.shouldPresentOtherAlert(context)) {
                        return@launch
                    }
                    // page is non-null here because a null page falls into the else branch above
                    // and returns.
                    if(SnowballChallengeAutoEnterHelper.wouldAutoEnterSnowballChallengePage(context,page!!.name,scene,isInitial)) {
                        return@launch
                    }
                    requestPermission(context,info)
                }
                // Returning to the foreground triggers no automatic prompt.
                PageVisitScene.APP_ENTER_FOREGROUND -> {

                }
            }
        }
    }

    init{
        appContext.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }
            override fun onActivityDestroyed(activity: Activity) {

            }
            override fun onActivityPaused(activity: Activity) {

            }
            // Any activity resuming drains the queue, not only the one that opened settings. The
            // server sync happens only when a settings trip was pending.
            override fun onActivityResumed(activity: Activity) {
                //从设置页面回来
                if (onGrantedHandlers.isNotEmpty()) {
                    syncStatusToServer()
                }
                for (function in onGrantedHandlers) {
                    // Handlers are dropped without running when permission is still missing. Only
                    // a new requestPermission call queues them again.
                    if (hasPermission) {
                        function()
                    }
                }
                // The queue is cleared in every case, so each handler runs at most once.
                onGrantedHandlers.clear()
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }
        })
    }
}
