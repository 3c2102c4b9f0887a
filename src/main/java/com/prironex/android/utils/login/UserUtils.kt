/*
 * Handles account changes. On login it stores the token, records analytics, refreshes the profile
 * and settings, and rotates the tracking session before opening the main screen. On logout it
 * rotates the session first, then resets stored preferences and in-memory stores, and opens the
 * init screen. refreshUserInfo is the shared path: it writes a UserDetail into SPManager and
 * DataCenter, copies it into the MobclickAgent profile and publishes it to subscribers. Every
 * network request adds its Disposable to the one CompositeDisposable held by this object.
 */
package com.prironex.android.utils.login

import android.content.Context
import android.content.Intent

import cn.jpush.android.api.JPushInterface

import com.alibaba.sdk.android.man.MANServiceProvider
import com.prironex.android.activity.guidance.new_user.NewUserGuidanceActivity
import com.prironex.android.activity.main.MainActivity
import com.prironex.android.activity.splash.InitActivity
import com.prironex.android.dialog.questionnarie.SurveyManager
import com.prironex.android.learningplan.LearningPlanSession
import com.prironex.android.model.DataCenter
import com.prironex.android.model.UserInfoPublisher
import com.prironex.android.model.abtest.ABTestingStore
import com.prironex.android.model.conversationBg.AIVirtualHuman
import com.prironex.android.model.conversationBg.ListAllAIVirtualHumansResponse
import com.prironex.android.model.learninggoal.LearningGoalStore
import com.prironex.android.model.loginResult
import com.prironex.android.model.result.GetUserInfoResponse
import com.prironex.android.model.settingsave.GetSettingsResponse
import com.prironex.android.model.user.UserDetail
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.GsonUtil
import com.prironex.android.utils.L
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.WebViewSessionCleaner
import com.prironex.android.utils.attribution.AppSessionStore
import com.prironex.android.utils.attribution.TrackingEventQueue
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import kotlin.jvm.JvmStatic

object UserUtils {
    /**
     * Callers pass one of these codes as lastLogin, and onLoginSuccess saves it to
     * SPManager.lastLogin.
     */
    const val LAST_LOGIN_ONE_CLICK = 1
    const val LAST_LOGIN_PHONE = 2
    const val LAST_LOGIN_WECHAT = 3
    const val LAST_LOGIN_ACCOUNT = 4

    /**
     * Shared by every request made here, because each observer adds its Disposable in onBegin.
     */
    private val compositeDisposable = CompositeDisposable()

    @JvmStatic
    @JvmOverloads
    fun onLoginSuccess(
        context: Context,
        result: loginResult,
        lastLogin: Int,
        loginPhone: String? = null
    ) {
        // When userDetail is null the whole body is skipped, so no token is stored, no toast is
        // shown and no screen is opened.
        result.userDetail?.let {
            val token = result.authToken
            val userId = it.summary?.id
            // 记录用户注册/登录到 MAN 统计
            val mananalytics = MANServiceProvider.getService().manAnalytics
            // Registering sets SPManager.guide to true, which later makes this method open the
            // guidance screen on top of the main screen.
            if (result.isRegister){
                mananalytics.userRegister(it.summary?.name)
                SPManager.guide = true
            }else{
                mananalytics.updateUserAccount(it.summary?.name,it.summary?.id)
            }
            WebViewSessionCleaner.clear()
            
            SPManager.guestMode = false
            // The token is put into DataCenter before refreshUserInfo, refreshSettings and
            // ABTestingStore.fetchIfLoggedIn run.
            DataCenter.getInstance().authorization = token
            if (userId != null) {
                MobclickAgent.onProfileSignIn(userId)
            }
            SPManager.lastLogin = lastLogin

            // A null or empty phone keeps the phone number that was saved before.
            if (!loginPhone.isNullOrEmpty()) {
                SPManager.lastLoginPhone = loginPhone
            }
            ToastUtils.showShort(context, "登录成功")

            // refresh user and settings
            refreshUserInfo(context, it)

            // Called without a completion, so the main screen opens without waiting for settings
            // to arrive.
            refreshSettings(null)

            ABTestingStore.fetchIfLoggedIn()

            rotateSession(context)
            // 启动主界面
            val intent = Intent(context, MainActivity::class.java)
            // CLEAR_TASK with NEW_TASK removes the existing activity stack, so Back cannot return
            // to the login screens. NEW_TASK also lets a context that is not an Activity start the
            // screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            // The flag is cleared before the guidance screen starts, so it opens only once. It is
            // started after MainActivity, so it sits above it.
            if (SPManager.guide){
                SPManager.guide = false
                val guide = Intent(context, NewUserGuidanceActivity::class.java)
                context.startActivity(guide)
            }

        }
    }

    /**
     * The session is rotated first so that queued tracking events are flushed under the user who
     * is leaving, before SPManager and DataCenter are cleared.
     */
    @JvmStatic
    fun onLogout(context: Context) {
        // Flush the current user's tracking events and rotate the session before the stored user data is cleared.
        rotateSession(context)
        JPushInterface.deleteAlias(context, 1)
        SPManager.guestMode = false

        // Preferences go back to fixed defaults. userInfo gets an empty UserDetail instead of
        // null, and token gets an empty string.
        SPManager.playSpeed = "1"
        SPManager.userInfo = UserDetail()
        SPManager.voice = "ai_wendi"
        SPManager.token = ""
        SPManager.newPersonTime = 0L
        SPManager.newAiTime = 0L

        SPManager.isLinkRead = false
        SPManager.isClickLink = false
        SPManager.couponCount = 0

        MobclickAgent.onProfileSignOff()

        // Clear data center state on logout
        DataCenter.reset()
        UserInfoPublisher.clear()
        WebViewSessionCleaner.clear()
        SurveyManager.clearOnLogout()
        LearningPlanSession.reset()
        LearningGoalStore.reset()
        // Reset A/B testing state
        ABTestingStore.reset()

        // The task is cleared just as on login, so the logged-out user cannot go Back into screens
        // of the old account.
        val intent = Intent(context, InitActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Force-flushes the buffered tracking events, then rotates the app session for the account change.
     */
    private fun rotateSession(context: Context) {
        // force = true flushes buffered events now, so they are not sent after the session has
        // rotated.
        TrackingEventQueue.flush(force = true)
        AppSessionStore.rotateOnAccountChange(context)
    }

    @JvmStatic
    @JvmOverloads
    fun updateUserInfoIfNeeded(context: Context, completion: ((() -> Unit))? = null) {
        // Shadows the parameter with the application context, so the observer does not hold on to
        // an Activity while the request runs.
        val context = context.applicationContext
        ServerManager.getUserInfo("", object : MyObserver<GetUserInfoResponse>() {
            private var disposable: Disposable? = null

            override fun onBegin(d: Disposable) {
                disposable = d
                compositeDisposable.add(d)
            }

            override fun onData(it: GetUserInfoResponse?) {
                val userDetail = it?.userDetail
                // A null response, null userDetail or null summary shows a toast and returns, and
                // completion is not invoked.
                if (userDetail?.summary == null) {
                    ToastUtils.showShort(context, "刷新用户信息错误:用户信息为空")
                    return
                }
                refreshUserInfo(context, userDetail)
                completion?.invoke()
            }

            override fun onEnd() {
                disposable?.let { compositeDisposable.delete(it) }
            }

            // Errors are ignored, so completion is only invoked after a successful refresh.
            override fun onError(errorResult: ErrorResult) {
            }
        })
    }

    @JvmStatic
    fun refreshUserInfo(context: Context, userDetail: UserDetail) {
        // update into SPManager
        SPManager.userInfo = userDetail
        //更新数据中心的 Vip 到期日
        val dc = DataCenter.getInstance()
        dc.user = userDetail
        val userInfo = userDetail.summary
        // Both DataCenter.user and SPManager.userInfo have already been replaced before these
        // derived fields are copied.
        SPManager.couponCount = userInfo.userStat.availableCouponCount
        // Only the first VIP entry is used. With no entries, the expiry is written as 0 to both
        // SPManager and DataCenter.
        val vipInfo = userInfo.vipInfos?.firstOrNull()
        if (vipInfo != null) {
            L.i("当前会员到期时间："+vipInfo.expireAt+"当前时间："+System.currentTimeMillis())
            SPManager.vipExpireTime = vipInfo.expireAt;
            dc.vipExpireTimestamp = vipInfo.expireAt
        } else {
            SPManager.vipExpireTime = 0;
            dc.vipExpireTimestamp = 0
        }

        // update into MobClickAgent
        val loginedUserSummary = dc.user?.summary
        // dc.user was assigned above, so this mainly checks that the summary is present. Without
        // it, every profile field is reset to an empty value or 0.
        if(loginedUserSummary != null) {
            // statics user info

            MobclickAgent.userProfile("user_id", loginedUserSummary.id)
            MobclickAgent.userProfile("register_timestamp", dc.user!!.registerTimestamp)
            dc.user?.chestnutPointAccount?.let {
                MobclickAgent.userProfile("chestnut_points", it.balance)
            }

            dc.user?.scoreAccounts?.forEach {
                // Only score accounts whose validEndAt equals Int.MAX_VALUE are reported. If
                // several match, the last one's balance is the value that remains.
                if (it.validEndAt == Int.MAX_VALUE) {
                    MobclickAgent.userProfile("chestnut_scores", it.balance)
                }
            }
        } else {
            // reset user info
            MobclickAgent.userProfile("user_id", "")
            MobclickAgent.userProfile("register_timestamp", 0)
            MobclickAgent.userProfile("chestnut_points", 0)
            MobclickAgent.userProfile("chestnut_scores", 0)
        }

        // Read after vipExpireTimestamp is set above, so the VIP values reflect the refreshed
        // data.
        MobclickAgent.userProfile("is_vip_user", dc.isVip)
        MobclickAgent.userProfile("vip_valid_end_timestamp", dc.vipExpireTimestamp)

        // notify the current user info to all subscribers
        UserInfoPublisher.publishFromDataCenter()
    }

    @JvmStatic
    @JvmOverloads
    fun refreshSettings(completion: (() -> Unit)? = null) {
        // The settings response itself is not read. Both success and error rebuild the virtual
        // human list from storage.
        ServerManager.getSettings(object : MyObserver<GetSettingsResponse>() {
            private var disposable: Disposable? = null

            override fun onBegin(d: Disposable) {
                disposable = d
                compositeDisposable.add(d)
            }

            override fun onData(t: GetSettingsResponse?) {
                // update cache in dataCenter
                val dc = DataCenter.getInstance()
                restoreAiHumanList(dc.aiVirtualHuman)
            }

            override fun onError(errorResult: ErrorResult) {
                // update cache in dataCenter
                val dc = DataCenter.getInstance()
                restoreAiHumanList(dc.aiVirtualHuman)
            }

            // Completion runs from onEnd rather than from onData or onError.
            override fun onEnd() {
                disposable?.let { compositeDisposable.delete(it) }
                completion?.invoke()
            }

        })
    }

    /**
     * The stored JSON list wins when present. For example, with nothing stored and def set to a
     * human H, the list becomes [H]. With def null, the list is empty.
     */
    private fun restoreAiHumanList(def: AIVirtualHuman?) {
        // restore the stored AI virtual human list, falling back to the given default
        val modelStr = SPManager.getStoreAiHumanList()?.takeIf { it.isNotEmpty() }
        val aiList = modelStr?.let { GsonUtil.parseJsonToModel(it, ListAllAIVirtualHumansResponse::class.java) } ?: ListAllAIVirtualHumansResponse().apply {
            aiVirtualHumans = listOfNotNull(def)
        }
        DataCenter.getInstance().listAllAIVirtualHumansResponse = aiList
    }

}
