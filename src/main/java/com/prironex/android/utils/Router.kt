/*
 * Routes navigation inside the app. One part brings the main screen forward and selects its tabs.
 * Another part parses URLs with the app's own scheme and opens the activity, web page or dialog
 * that matches the host. A third part launches WeChat mini programs through the application's
 * WeChat API. The home helpers use the page manager's current activity and fragment. They run
 * completions after a fixed delay when the main screen has to be started first.
 */
package com.prironex.android.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.prironex.android.MyApplication
import com.prironex.android.activity.course.CoursePackageActivity
import com.prironex.android.activity.lesson.LessonActivity
import com.prironex.android.activity.main.MainActivity
import com.prironex.android.activity.web.WebActivity
import com.prironex.android.config.stringConfig
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.dialog.OpenNotificationAlertDialog
import com.prironex.android.fragment.MenuFragment
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

object Router {
    /**
     * Only URLs whose scheme equals this value are handled by navigateTo.
     */
    const val scheme = "prironex"

    /// 展示首页
    fun showHomePage(completion: ((MainActivity) -> Unit)? = null) {
        val currentActivity = PageManager.getCurrentActivity()
        
        // If the main screen is already showing, the first page is selected and the completion
        // runs at once, with no new activity started.
        if (currentActivity is MainActivity) {
            currentActivity.PageSelectd(0)
            completion?.invoke(currentActivity)
            return
        }

        // When no current activity exists, the function returns quietly and the completion never
        // runs.
        val intent = Intent(currentActivity ?: return, MainActivity::class.java).apply {
            // 清除返回栈，避免 MainActivity 被重复创建
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        currentActivity?.startActivity(intent)
        
        // The activity start is asynchronous, so the current activity is read again after 500 ms.
        // If the main screen is not on top by then, the completion is dropped.
        Handler(Looper.getMainLooper()).postDelayed({
            val activity = PageManager.getCurrentActivity()
            if (activity is MainActivity) {
                activity.PageSelectd(0)
                completion?.invoke(activity)
            }
        }, 500)
    }

    /// 展示首页雅思 Tab
    fun showHomeIeltsPage() {
        showHomePage { mainActivity ->
            val currentFragment = PageManager.getCurrentFragment()
            // The tab is switched only when the current fragment is a MenuFragment; otherwise
            // nothing changes.
            val menuFragment = currentFragment as? MenuFragment
            menuFragment?.selectTab(1)
        }
    }

    /// 进入工具箱页
    fun showLearningToolsPage() {
        // showHomePage has already selected page 0, so this moves on to page 1.
        showHomePage { mainActivity ->
            mainActivity.PageSelectd(1)
        }
    }

    fun navigateTo(context: Context, url: String): Boolean {
        // false means the URL was not handled: it is empty or has another scheme. Every URL with
        // the matching scheme returns true, even one with an unknown host or missing parameters
        // that opens nothing.
        if (url.isEmpty()) return false
        
        val uri = Uri.parse(url)
        if (uri.scheme != scheme) return false
        
        when (uri.host ?: "") {
            "businessWeb" -> {
                // A missing or empty url parameter opens nothing.
                uri.getQueryParameter("url")?.let { page ->
                    if (page.isNotEmpty()) {
                        WebActivity.start(context, page, "")
                    }
                }
            }
            "courseBasics" -> {
                // courseId is required, while coursePackageId may be null and is passed on as is.
                uri.getQueryParameter("courseId")?.let { courseId ->
                    val coursePackageId = uri.getQueryParameter("coursePackageId")
                    if (courseId.isNotEmpty()) {
                        LessonActivity.start(context, courseId, coursePackageId, true)
                    }
                }
            }
            "coursePackageOutline" -> {
                val packageId = uri.getQueryParameter("coursePackageId")
                L.i("获取到的coursePackageId为：$packageId")
                packageId?.let { coursePackageId ->
                    if (coursePackageId.isNotEmpty()) {
                        CoursePackageActivity.start(context, coursePackageId, true, null)
                    }
                }
            }
            "purchaseVip" -> {
                WebActivity.start(context, stringConfig.purchaseVipUrl, "")
            }
            "openNotification" -> {
                OpenNotificationAlertDialog.showIfNeeded(context)
            }
            "miniProgram" -> {
                val miniProgramPath = uri.getQueryParameter("path")
                val miniProgramUsername = uri.getQueryParameter("username")
                // Both path and username must be present, and the jump waits for the user to
                // confirm the dialog.
                if (miniProgramPath != null && miniProgramUsername != null) {
                    CommonAlertDialog.show(context, "即将跳转至微信", onConfirm = {
                        goToMiniProgram(context, miniProgramUsername, miniProgramPath)
                    })
                }
            }
            "vocabularyBook" -> {
                val section = uri.getQueryParameter("section")
                val filter = uri.getQueryParameter("filter")
                // The same URI is sent out again as an ACTION_VIEW intent, with section and filter
                // attached as extras. Any of them may be null.
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.putExtra("section", section)
                intent.putExtra("filter", filter)
                context.startActivity(intent)
            }
        }
        return true
    }

    /// 跳转小程序
    /// - Parameters:
    ///   - ctx: 上下文对象
    ///   - userName: 小程序 username
    ///   - path: 拉起小程序页面的可带参路径
    fun goToMiniProgram(ctx: Context, userName: String, path: String) {
        val api = MyApplication.getInstance().api
        // If WeChat is missing, a toast is shown and no request is sent.
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort(ctx, "请安装微信后前往")
            return
        }
        val req = WXLaunchMiniProgram.Req().apply {
            this.userName = userName
            this.path = path
            // 正式版
            miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        }
        api.sendReq(req)
    }

    /// 跳转小程序公众号
    /// - Parameters:
    ///   - ctx: 上下文对象
    ///   - link: 跳转的公众号链接
    @JvmOverloads
    fun goToMiniProgramMpPage(ctx: Context, link: String, onConfirm: () -> Unit = { }) {
        // The caller's onConfirm runs before the mini program launch. The link is wrapped as the
        // url query of a webview page path.
        CommonAlertDialog.show(ctx, "即将跳转至微信", onConfirm = {
            onConfirm()
            val path = "pages/webview/index?url=${link}"
            goToMiniProgram(ctx, "YOUR_MINI_PROGRAM_USERNAME", path)
        })
    }
}
