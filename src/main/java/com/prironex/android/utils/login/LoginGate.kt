/*
 * Gates actions behind login. A user counts as logged in when a token is stored and guest mode is
 * off. Otherwise the user is sent to AgreementActivity with the UNAUTHORIZED extra. When privacy
 * consent is still pending, a privacy dialog is shown first, and only agreeing initialises the
 * SDKs and opens the login page. If no Activity can be found, the request is dropped silently.
 */
package com.prironex.android.utils.login

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.prironex.android.MyApplication
import com.prironex.android.activity.agreement.AgreementActivity
import com.prironex.android.dialog.PrivacyDialog
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.PageManager
import com.prironex.android.utils.SPManager
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure

/**
 * 未登录登录拦截（UNAUTHORIZED → [AgreementActivity]）。
 * token 非空且非游客视为已登录；可配合 [requireLogin] 统一入口。
 *
 * 找不到可用 Activity 时不做任何处理。
 */
object LoginGate {

    /**
     * 非空且非游客即视为已登录。
     */
    @JvmStatic
    fun isLoggedIn(): Boolean {
        return SPManager.token.isNotEmpty() && !SPManager.isGuestMode
    }


    /**
     * 已登录则执行 [action]；未登录则拉起登录流程（未同意隐私时先展示隐私弹窗）。
     * @return 当前调用点是否已满足登录。
     */
    @JvmStatic
    @JvmOverloads
    fun requireLogin(context: Context, action: (() -> Unit)? = null): Boolean {
        // The return value is true only when already logged in and the action has run. On false,
        // the action is dropped rather than deferred until after login.
        if (isLoggedIn()) {
            action?.invoke()
            return true
        }
        enterLogin(context)
        return false
    }

    /**
     * 未登录时统一进入登录页；未同意隐私时先展示隐私弹窗。
     */
    @JvmStatic
    fun enterLogin(context: Context) {
        // Falls back to the current Activity from PageManager. If that is also null, nothing
        // happens.
        val activity = resolveActivity(context) ?: return
        // A true showPrivacy means consent has not yet been given, so SDK initialisation and login
        // wait for the dialog.
        if (SPManager.showPrivacy) {
            showPrivacyThenLogin(activity)
            return
        }
        initSdkAfterPrivacyAgree()
        startLoginActivity(activity)
    }

    private fun showPrivacyThenLogin(activity: Activity) {
        // Skips the dialog when the Activity can no longer host a window.
        if (activity.isFinishing || activity.isDestroyed) return
        PrivacyDialog(
            activity,
            object : PrivacyDialog.OnAgreeListener {
                override fun onAgreeListener() {
                    // Repeated taps within ClickUtil's interval are ignored, so agreeing cannot
                    // start the login page twice.
                    if (ClickUtil.FastClick()) return
                    SPManager.showPrivacy = false
                    initSdkAfterPrivacyAgree()
                    startLoginActivity(activity)
                }

                // Declining leaves showPrivacy unchanged, so the next login attempt shows the
                // dialog again.
                override fun onDisAgreeListener() {}
            }
        ).show()
    }

    private fun startLoginActivity(context: Context) {
        val intent =
            Intent(context, AgreementActivity::class.java).apply {
                putExtra("UNAUTHORIZED", true)
            }
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an Activity from a non-Activity
        // context.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    private fun resolveActivity(context: Context): Activity? {
        return when (context) {
            is Activity -> context
            else -> PageManager.getCurrentActivity()
        }
    }

    /** 隐私同意后初始化微信、友盟等 SDK；异常上报到 Bugly。 */
    @JvmStatic
    fun initSdkAfterPrivacyAgree() {
        // Every failure is caught and reported to Bugly, so a broken SDK setup does not stop the
        // login page from opening.
        try {
            MyApplication.getInstance().initWechat()
            MyApplication.getInstance().initUMC()
            UMConfigure.setLogEnabled(true)
            MyApplication.getInstance().initPrivacy()
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }
}
