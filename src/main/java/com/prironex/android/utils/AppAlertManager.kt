/*
 * Decides whether to show a server-driven popup or today's proficiency-change dialog, and shows
 * it. The server path fetches the first alert for a page, downloads its image with Glide, then
 * shows AppAlertDialog and records show, confirm and cancel events. The proficiency path maps
 * today's learning seconds to a scene, checks a per-scene shown-today flag in SPManager, fetches
 * the day's report and shows ProficiencyTodayChangeAlertDialog. Callback APIs (an observer, a
 * Glide target, an RxJava stream) are wrapped into suspend functions that resume with null on
 * failure, so null always means nothing to show. The extension properties at the end map alerts to
 * tracking enums.
 */
package com.prironex.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Size

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.prironex.android.activity.proficiency.context.ProficiencyAssessmentContext
import com.prironex.android.activity.proficiency.view.ProficiencyDailyChangeScene
import com.prironex.android.dialog.AppAlertDialog
import com.prironex.android.dialog.ProficiencyTodayChangeAlertDialog
import com.prironex.android.enumtype.EventTrackType
import com.prironex.android.enumtype.PageNameEnum
import com.prironex.android.model.DataCenter
import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq
import com.prironex.android.model.appAlert.AppAlert
import com.prironex.android.model.appAlert.AppAlertType
import com.prironex.android.model.appAlert.GetAppAlertsReq
import com.prironex.android.model.appAlert.GetAppAlertsResp
import com.prironex.android.model.proficiency.change.ProficiencyChangeReport
import com.prironex.android.model.proficiency.change.ProficiencyChangeType
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.ExecutorsHelper
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.prironex.android.enumtype.AlertNameEnum
import com.prironex.android.enumtype.AlertTypeEnum
import com.prironex.android.model.appAlert.AppAlertSubtype

object AppAlertManager {
    
    /**
     * Launches on Main and falls back to the proficiency check only when no server alert was
     * shown, and only for the home page or when no page is given. For example, PAGE_IN_APP with no
     * alert shows nothing at all.
     */
    @JvmStatic
    fun presentAlertIfNeeded(context: Context, onRefresh: Runnable, showInPage: PageNameEnum? = null) {
        CoroutineScope(Dispatchers.Main).launch {
            val didShowAlert = asyncPresentAlertIfNeeded(context, onRefresh, showInPage)

            if (!didShowAlert) {
                if (showInPage == null || showInPage == PageNameEnum.PAGE_HOME) {
                    showTodayProficiencyChangeAlertCheckLearningTimeIfNeeded(context)
                }
            }
        }
    }
    
    /**
     * Only checks whether today's proficiency dialog is due; it never asks the server for an app
     * alert.
     */
    suspend fun shouldPresentOtherAlert(context: Context): Boolean {
        return shouldShowTodayProficiencyChangeAlert(context)
    }
    
    /**
     * Returns false when loading yields null, otherwise true once the dialog has been shown;
     * SHOW_ALERT is recorded before the dialog appears.
     */
    suspend fun asyncPresentAlertIfNeeded(context: Context, onRefresh: Runnable, showInPage: PageNameEnum? = null): Boolean {
        val result = loadAppAlert(context, showInPage) ?: run {
            return false
        }
        
        val (alert, image, size) = result
        
        withContext(Dispatchers.Main) {
            track(alert, EventTrackType.SHOW_ALERT)
            AppAlertDialog(context, image, size, {
                // Confirm handler: onRefresh runs only for PROMOTION alerts, then navigation and
                // the CONFIRM_ALERT event follow in that order.
                if (alert.type == AppAlertType.PROMOTION) {
                    onRefresh.run()
                }
                onClick(context, alert)
                track(alert, EventTrackType.CONFIRM_ALERT)
            }, {
                track(alert, EventTrackType.CANCEL_ALERT)
            }).show()
        }
        
        return true
    }
    
    /**
     * Chains fetch then download; a null at either step or any thrown exception becomes null. A
     * 1200x800 bitmap gives Size(300, 200), and odd sizes lose their remainder through integer
     * division.
     */
    private suspend fun loadAppAlert(
        context: Context,
        showInPage: PageNameEnum?
    ): Triple<AppAlert, Bitmap, Size>? {
        try {
            val alert = fetchAppAlert(showInPage) ?: run {
                return null
            }

            val bitmap = downloadImage(context, alert.imageUrl) ?: run {
                return null
            }
            
            // The dialog shows the image at a quarter of its pixel size
            val size = Size(bitmap.width / 4, bitmap.height / 4)
            return Triple(alert, bitmap, size)
        } catch (error: Exception) {
            L.e("获取App弹窗失败: ${error.message}")
            return null
        }
    }

    /**
     * Uses only the first alert in the response; a null or empty list and a request error both
     * resume with null.
     */
    private suspend fun fetchAppAlert(showInPage: PageNameEnum? = null): AppAlert? =
        suspendCoroutine { continuation ->
            ServerManager.getAppAlerts(GetAppAlertsReq(showInPage = showInPage), object : MyObserver<GetAppAlertsResp>() {
                override fun onData(response: GetAppAlertsResp) {
                    continuation.resume(response.alert?.firstOrNull())
                }

                override fun onBegin(d: Disposable) {}

                override fun onError(errorResult: ErrorResult) {
                    L.e("获取App弹窗失败")
                    continuation.resume(null)
                }

                override fun onEnd() {}
            })
        }
    
    /**
     * The AtomicBoolean lets only the first of the ready and failed callbacks resume the
     * continuation, since resuming the same continuation twice throws IllegalStateException.
     * onLoadCleared never resumes it.
     */
    private suspend fun downloadImage(context: Context, url: String): Bitmap? =
        suspendCoroutine { continuation ->
            val isResumed = AtomicBoolean(false)
            
            Glide.with(context)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (isResumed.compareAndSet(false, true)) {
                            continuation.resume(resource)
                        }
                    }
                    
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (isResumed.compareAndSet(false, true)) {
                            L.e("图片下载失败")
                            continuation.resume(null)
                        }
                    }
                    
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    
    /**
     * An empty jumpLink means the dialog closes without navigating.
     */
    fun onClick(ctx: Context, alert: AppAlert) {
        if (alert.jumpLink.isNotEmpty()) {
            Router.navigateTo(ctx, alert.jumpLink)
        }
    }
    
    /**
     * Skips tracking when either the type or the name mapping below is null, so both must resolve
     * for an event to be sent.
     */
    fun track(alert: AppAlert, event: EventTrackType) {
        val alertType = alert.trackAlertType ?: return
        val alertName = alert.trackAlertName ?: return
        
        // The page is always sent as PAGE_HOME, whichever page asked for the alert.
        val eventInfo = EventInfo(event.name, "PAGE_HOME", "")
        eventInfo.alertType = alertType.name
        eventInfo.alertName = alertName.name
        
        val eventTrackReq = EventTrackReq(eventInfo)
        EventTrackQueueUtil.reportEventTrack(eventTrackReq)
    }
    
    /**
     * A null scene (under 300 seconds today) yields false; otherwise the result depends on the
     * per-scene flag.
     */
    suspend fun shouldShowTodayProficiencyChangeAlert(context: Context): Boolean {
        val scene = getTodayLearningTimeProficiencyDailyChangeScene(context) ?: return false
        return !isTodayProficiencyChangeAlertShown(scene)
    }
    
    @JvmStatic
    fun showTodayProficiencyChangeAlertCheckLearningTimeIfNeeded(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val scene = getTodayLearningTimeProficiencyDailyChangeScene(context)
            
            if (scene != null && !isTodayProficiencyChangeAlertShown(scene)) {
                showTodayProficiencyChangeAlertIfNeeded(context, scene)
            }
        }
    }
    
    /**
     * Same flow as the method below, but it reports on the main thread whether the dialog was
     * shown.
     */
    @JvmStatic
    fun showTodayProficiencyChangeAlertIfNeededAsync(
        context: Context,
        scene: ProficiencyDailyChangeScene,
        callback: (Boolean) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = showTodayProficiencyChangeAlertIfNeeded(context, scene)
            withContext(Dispatchers.Main) {
                callback(result)
            }
        }
    }
    
    @JvmStatic
    suspend fun showTodayProficiencyChangeAlertIfNeeded(context: Context, scene: ProficiencyDailyChangeScene): Boolean {
        try {
            val report = fetchTodayProficiencyChangeReport() ?: return false
            
            if (scene == ProficiencyDailyChangeScene.REPORT_GENERATED &&
                report.proficiencyChangeType != ProficiencyChangeType.PROGRESS) {
                return false
            }
            
            withContext(Dispatchers.Main) {
                if (context is android.app.Activity) {
                    if (context.isFinishing || context.isDestroyed) {
                        return@withContext
                    }
                }
                markTodayProficiencyChangeAlertShown(scene)
                ProficiencyTodayChangeAlertDialog(context, report, scene).show()
            }
            return true
        } catch (error: Exception) {
            L.e("获取今日能力变化弹窗失败: ${error.message}")
            return false
        }
    }
    
    @JvmStatic
    suspend fun getTodayLearningTimeProficiencyDailyChangeScene(context: Context): ProficiencyDailyChangeScene? {
        // Learning time is in seconds: 20, 10 and 5 minutes
        val learningTime = getTodayLearningTime(context)
        // Thresholds are checked from highest down, so 1300 gives LEARNED_20_MIN, 450 gives
        // LEARNED_5_MIN and 299 gives null.
        return when {
            learningTime >= 1200 -> ProficiencyDailyChangeScene.LEARNED_20_MIN
            learningTime >= 600 -> ProficiencyDailyChangeScene.LEARNED_10_MIN
            learningTime >= 300 -> ProficiencyDailyChangeScene.LEARNED_5_MIN
            else -> null
        }
    }
    
    @JvmStatic
    suspend fun getTodayLearningTime(context: Context): Int {
        // A missing user or any missing stats level counts as 0 seconds, which maps to no scene.
        val user = DataCenter.getInstance().user
        return user?.summary?.userStat?.dailyStat?.dailyLearningTime ?: 0
    }
    
    @JvmStatic
    fun markTodayProficiencyChangeAlertShown(scene: ProficiencyDailyChangeScene) {
        // Stores the shown-today flag for this scene only; other scenes keep their own flags.
        SPManager.setIsTodayProficiencyChangeAlertShownToday(scene)
    }
    
    @JvmStatic
    fun isTodayProficiencyChangeAlertShown(scene: ProficiencyDailyChangeScene): Boolean {
        // Reads the same per-scene flag that markTodayProficiencyChangeAlertShown writes.
        return SPManager.isTodayProficiencyChangeAlertShownToday(scene)
    }
    
    @JvmStatic
    fun showAppAlertAfterProficiencyChangeDismissIfNeeded(context: Context, scene: ProficiencyDailyChangeScene) {
        if (scene == ProficiencyDailyChangeScene.REPORT_GENERATED) {
            val availableCouponCount = DataCenter.getInstance().user?.summary?.userStat?.availableCouponCount ?: 0
            if (availableCouponCount <= 0) {
                presentAlertIfNeeded(context, Runnable {}, PageNameEnum.PAGE_IN_APP)
            }
        }
    }
    
    /**
     * The request is subscribed on the shared thread pool and the result arrives on the main
     * thread. A stream error resumes with null, and response.report may itself be null; the caller
     * treats both as no report.
     */
    private suspend fun fetchTodayProficiencyChangeReport(): ProficiencyChangeReport? =
        suspendCoroutine { continuation ->
            ProficiencyAssessmentContext.retrofit
                .getTodayProficiencyChangeReport()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.threadPool))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    continuation.resume(response.report)
                }, { error ->
                    L.e("获取今日能力变化报告失败: ${error.message}")
                    continuation.resume(null)
                })
        }
}

/**
 * FEATURE and OPEN_NOTIFICATION_GUIDE share the feature-guide category; any other unlisted type
 * gives null, which makes track skip the event.
 */
val AppAlert.trackAlertType: AlertTypeEnum?
    get() = when(this.type) {
        AppAlertType.PROMOTION -> AlertTypeEnum.ALERT_TYPE_COUPON
        AppAlertType.ANNOUNCEMENT -> AlertTypeEnum.ALERT_TYPE_ANNOUNCEMENT
        AppAlertType.FEATURE, AppAlertType.OPEN_NOTIFICATION_GUIDE -> AlertTypeEnum.ALERT_TYPE_FEATURE_GUIDE
        else -> null
    }

/**
 * For PROMOTION the name depends on the subtype; an unlisted subtype gives null, so that promotion
 * can still be shown but is never tracked.
 */
val AppAlert.trackAlertName: AlertNameEnum?
    get() = when(type) {
        AppAlertType.PROMOTION ->  {
            when(subtype) {
                AppAlertSubtype.PROMOTION_TARGETED_LARGE_DISCOUNT -> AlertNameEnum.ALERT_NAME_PROMOTION_TARGETED_LARGE_DISCOUNT
                AppAlertSubtype.PROMOTION_1_YUAN_VIP -> AlertNameEnum.ALERT_NAME_PROMOTION_1_YUAN_VIP
                AppAlertSubtype.PROMOTION_UNPAID_ORDER_SEND_COUPON -> AlertNameEnum.ALERT_NAME_PROMOTION_UNPAID_ORDER_SEND_COUPON
                AppAlertSubtype.PROMOTION_VIP_WILL_EXPIRE -> AlertNameEnum.ALERT_NAME_PROMOTION_VIP_WILL_EXPIRE
                AppAlertSubtype.PROMOTION_VIP_EXPIRED -> AlertNameEnum.ALERT_NAME_PROMOTION_VIP_EXPIRED
                AppAlertSubtype.PROMOTION_EXPERIENCE_VIP_SHINING_MOMENTS -> AlertNameEnum.ALERT_NAME_PROMOTION_EXPERIENCE_VIP_SHINING_MOMENTS
                else -> null
            }
        }
        AppAlertType.ANNOUNCEMENT -> AlertNameEnum.ALERT_NAME_ANNOUNCEMENT
        AppAlertType.FEATURE -> AlertNameEnum.ALERT_NAME_FEATURE_GUIDE
        AppAlertType.OPEN_NOTIFICATION_GUIDE -> AlertNameEnum.ALERT_NAME_OPEN_NOTIFICATION_GUIDE
        else -> null
    }
