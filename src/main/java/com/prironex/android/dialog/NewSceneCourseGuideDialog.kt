/*
 * Non-cancelable alert dialog that plays a guidance video in a WebView and closes through its done
 * button. The init block configures the WebView, installs a chrome client for fullscreen playback
 * and loads an inline HTML page with one iframe pointing at GUIDANCE_VIDEO_URL. Fullscreen hides
 * the dialog's window and adds the player's view to the current activity's decor view. customView
 * and customViewCallback hold that state between onShowCustomView and onHideCustomView. dismiss
 * undoes any fullscreen state still in place, then stops and destroys the WebView.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.databinding.DialogNewSceneCourseGuidanceBinding
import com.prironex.android.utils.PageManager
import com.prironex.android.utils.setCornerRadius
import com.prironex.android.utils.versionUtil
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

class NewSceneCourseGuideDialog(context: Context) : AlertDialog(context) {

    companion object {
        private const val GUIDANCE_VIDEO_URL = "https://www.bilibili.com/blackboard/newplayer.html?bvid=BV1fU2LBZEpd&p=1&autoplay=1&high_quality=1&playsinline=1&allowfullscreen=1"

        /**
         * The listener forwards every dismissal to onDismiss, including one from the done button.
         */
        fun show(context: Context, onDismiss: () -> Unit = {}) {
            val dialog = NewSceneCourseGuideDialog(context)
            dialog.setOnDismissListener { onDismiss() }
            dialog.show()
        }
    }

    private val binding = DialogNewSceneCourseGuidanceBinding.inflate(LayoutInflater.from(context))
    private var webView: WebView = binding.webview
    /**
     * A non-null customView means the player is currently fullscreen in the activity window.
     */
    private var customView: View? = null
    private var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null

    init {
        setContentView(binding.root)
        // Back presses and outside taps don't close the dialog, which leaves the done button as
        // the way out.
        setCancelable(false)

        // 设置WebView圆角
        webView.setCornerRadius(context.resources.getDimension(R.dimen.m15))

        // WebView设置
        webView.settings.apply {
            // The embedded player page runs scripts and uses web storage, so both are enabled.
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            // The cache is bypassed, so each opening loads the page fresh.
            cacheMode = WebSettings.LOAD_NO_CACHE
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            allowFileAccess = true
            setAllowFileAccessFromFileURLs(true)
            setAllowUniversalAccessFromFileURLs(true)
            blockNetworkImage = false
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // Playback may start without a tap, matching the autoplay permission the iframe
            // requests.
            mediaPlaybackRequiresUserGesture = false
            minimumFontSize = 1
            minimumLogicalFontSize = 1

            // 设置用户代理，附加应用名称和版本号
            val originalUserAgent = userAgentString
            // The app name and its version name are appended to the engine's own user agent
            // instead of replacing it.
            userAgentString = "$originalUserAgent PriroNexApp/${versionUtil.getVersionName(context)}"
        }

        webView.apply {
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            isClickable = true
            isLongClickable = false
            // A transparent background lets the rounded corners set above show the dialog behind
            // the WebView.
            setBackgroundColor(Color.TRANSPARENT)
            // 启用硬件加速
            setLayerType(View.LAYER_TYPE_HARDWARE, null)

            // 设置全屏支持（支持视频全屏播放）
            setWebChromeClient(createFullScreenChromeClient())
        }

        // 设置按钮点击事件
        ClickUtils.applySingleDebouncing(binding.btnDone) {
            dismiss()
        }

        // 加载Bilibili视频
        loadBilibiliVideo(webView)
    }

    /**
     * 加载B站视频（使用官方播放器）
     */
    private fun loadBilibiliVideo(webView: WebView) {
        // 使用B站官方播放器，autoplay=1 尝试自动播放
        val html = """
            <!DOCTYPE html>
            <html>
            <head>
              <meta charset="UTF-8">
              <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
              <style>
                * {
                  margin: 0;
                  padding: 0;
                  box-sizing: border-box;
                }
                html, body {
                  width: 100%;
                  height: 100%;
                  overflow: hidden;
                  background-color: transparent;
                }
                .video-container {
                  width: 100%;
                  height: 100%;
                  position: relative;
                }
                iframe {
                  width: 100%;
                  height: 100%;
                  border: none;
                  display: block;
                }
              </style>
            </head>
            <body>
              <div class="video-container">
                <iframe
                  src='$GUIDANCE_VIDEO_URL'
                  allowFullScreen
                  allow='autoplay; fullscreen'
                  sandbox='allow-same-origin allow-scripts allow-popups allow-autoplay allow-forms allow-top-navigation-by-user-activation'
                ></iframe>
              </div>
            </body>
            </html>
        """.trimIndent()

        // The page is loaded from the string with a null base URL. Only the iframe inside fetches
        // remote content.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    /**
     * 创建全屏播放支持的WebChromeClient
     */
    private fun createFullScreenChromeClient(): com.tencent.smtt.sdk.WebChromeClient {
        return object : com.tencent.smtt.sdk.WebChromeClient() {
            // 当需要全屏显示视频时调用
            override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
                // 如果已经有自定义视图，先隐藏
                if (customView != null) {
                    // If a fullscreen view is already shown, this call leaves fullscreen and does
                    // not show the new view.
                    onHideCustomView()
                    return
                }

                // Without a current activity, its window or a view, the method returns before any
                // state changes.
                val activity = getActivityFromContext() ?: return
                val window = activity.window ?: return
                if (view == null) return

                // The view and callback are stored first, so onHideCustomView and dismiss can find
                // and remove them later.
                customView = view
                customViewCallback = callback

                // 隐藏 Dialog
                this@NewSceneCourseGuideDialog.window?.decorView?.visibility = View.GONE

                // 添加全屏视图到根布局
                val decorView = window.decorView as? FrameLayout
                decorView?.addView(view, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))

                // 设置全屏flags
                window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                )
            }

            // 当退出全屏时调用
            override fun onHideCustomView() {
                // Runs even when customView is null. In that case it still makes the dialog
                // visible, calls any stored callback and resets the system bar flags.
                val activity = getActivityFromContext()
                val window = activity?.window

                // 移除全屏视图
                customView?.let { view ->
                    val decorView = window?.decorView as? FrameLayout
                    decorView?.removeView(view)
                    customView = null
                }

                // 恢复 Dialog 显示
                this@NewSceneCourseGuideDialog.window?.decorView?.visibility = View.VISIBLE

                // 调用回调
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null

                // 恢复系统栏flags
                window?.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                )
            }
        }
    }

    /**
     * 获取当前 Activity
     */
    private fun getActivityFromContext(): Activity? {
        // The dialog's own context is not used here. The activity always comes from PageManager's
        // current one.
        return PageManager.getCurrentActivity()
    }

    override fun dismiss() {
        // 如果在全屏模式下，先退出全屏
        if (customView != null) {
            val activity = getActivityFromContext()
            val window = activity?.window

            window?.decorView?.let { decorView ->
                customView?.let { view ->
                    (decorView as? FrameLayout)?.removeView(view)
                }
            }

            customViewCallback?.onCustomViewHidden()
            customView = null
            customViewCallback = null
            // The system UI flags are cleared entirely rather than set to the layout-fullscreen
            // flags onHideCustomView uses.
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }

        // Loading stops before the dialog closes, and destroy runs last, after super.dismiss has
        // removed the dialog window.
        webView.stopLoading()
        super.dismiss()
        webView.destroy()
    }
}
