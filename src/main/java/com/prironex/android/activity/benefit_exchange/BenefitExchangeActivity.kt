/*
 * Hosts the redemption-code web page in an X5 WebView and bridges it to native code. initData
 * binds the title bar and configures the WebView, which loads a page under BuildConfig.SERVER_URL.
 * onPageStarted records each page URL, and onPageFinished injects the bundled OCNativeApi.js
 * script. Page scripts reach WebAppInterface through the name androidJsInterface. authorization
 * and getToken hand out the stored token only when the current page has the same scheme and host
 * as the starting URL, and authorization replies through callBack, which evaluates
 * OCNativeApi.callback on the UI thread. Page enter and leave events are reported from initData
 * and onDestroy.
 */
package com.prironex.android.activity.benefit_exchange

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.alibaba.fastjson.JSON
import com.prironex.android.BuildConfig
import com.prironex.android.base.BindActivity
import com.prironex.android.databinding.ActivityBenefitExchangeBinding
import com.prironex.android.databinding.TitleViewBinding
import com.prironex.android.model.webview.webviewParam
import com.prironex.android.utils.L
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.reportUtils
import com.prironex.android.utils.versionUtil
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.HashMap

class BenefitExchangeActivity : BindActivity<ActivityBenefitExchangeBinding>() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, BenefitExchangeActivity::class.java))
        }
    }

    private var titleViewBinding: TitleViewBinding? = null
    private var url = BuildConfig.SERVER_URL + "h5/redemption_code"
    /**
     * Scheme and host are parsed once, at construction, from the initial url. isAppPage compares
     * against these stored values, not against url's later contents.
     */
    private val appPageHost: String? = Uri.parse(url).host
    private val appPageScheme: String? = Uri.parse(url).scheme

    /**
     * Written by onPageStarted and read by the JavaScript bridge methods, which the WebView may
     * call off the main thread, hence volatile.
     */
    @Volatile
    private var currentPageUrl: String? = null
    override fun initListener() {
        titleViewBinding?.let {
            it.titleBack?.setOnClickListener {
                finish()
            }
        }
    }

    override fun initData() {
        pageName = "PAGE_WELFARE_REDEMPTION"
        // The title bar views are looked up inside the root view of the activity binding.
        titleViewBinding = binding?.root?.let { TitleViewBinding.bind(it) }
        titleViewBinding?.titleTitle?.text = "福利兑换"
        initWebView()
        uploadM()
    }

    private fun initWebView() {
        val webView = binding?.webView
        // 开启缩放
        webView?.settings?.run {
            builtInZoomControls = true
            useWideViewPort = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            domStorageEnabled = true
            blockNetworkImage = false
            databaseEnabled = true
            minimumFontSize = 1
            minimumLogicalFontSize = 1
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }


        // 设置User-Agent
        val userAgent = webView?.settings?.userAgentString
        // The marker is appended with no separator, so a version name of 2.1 turns an agent ending
        // in "Mobile" into one ending in "MobilePriroNexApp/2.1".
        val uAgent = userAgent + "PriroNexApp" + "/" + versionUtil.getVersionName(this)
        webView?.settings?.userAgentString = uAgent


        //-----------------------本地js和native交互------------------------
        binding?.webView?.addJavascriptInterface(WebAppInterface(this), "androidJsInterface")
        // Both clients are set before loadUrl so that the first page's start and finish events are
        // seen. onPageStarted supplies the currentPageUrl that the bridge checks.
        binding?.webView?.webViewClient = webViewClient
        binding?.webView?.webChromeClient = webChromeClient
        binding?.webView?.loadUrl(url)
    }

    override fun isBindLifeCycle(): Boolean {
        return true
    }

    private fun uploadM() {
        // Sends one event to the app's own reporting and a page_enter event with page key
        // Page_RedeemCode.
        reportUtils.report("Page_Redeem", "", null)
        val mapUM = HashMap<String, Any>()
        mapUM["page"] = "Page_RedeemCode"
        reportUtils.reportUM(this, "page_enter", mapUM)
    }


    /**
     * Holds the activity strongly. The methods taking JSON parse it with the activity's gson into
     * webviewParam.
     */
    class WebAppInterface(private val activity: BenefitExchangeActivity) {
        private fun isAppPage(): Boolean {
            val pageUrl = activity.currentPageUrl ?: return false
            val uri = Uri.parse(pageUrl)
            // With an https starting URL, a page served over http from the same host returns
            // false, and so does a page over https from another host. A page URL with no host also
            // returns false.
            return activity.appPageScheme.equals(uri.scheme, ignoreCase = true) &&
                    uri.host != null && uri.host.equals(activity.appPageHost, ignoreCase = true)
        }

        @JavascriptInterface
        fun authorization(jsonStr: String) {
            // The token is withheld from pages outside the starting origin, and the call returns
            // silently.
            if (!isAppPage()) {
                return
            }
            var param: webviewParam? = null
            try {
                param = activity.gson.fromJson(jsonStr, webviewParam::class.java)
            } catch (e: java.lang.Exception) {
                CrashReport.postCatchedException(e)
            }
            if (param != null) {
                // Replies to the page's callback with the token wrapped as a JavaScript object
                // literal. A parse failure is reported to Bugly and shown as a toast instead.
                activity.callBack(param.callbackId, "{data:'" + SPManager.token + "'}")
            } else {

                ToastUtils.showShort(activity, "js method au param null")
            }
        }

        @JavascriptInterface
        fun toast(jsonStr: String?) {
            // No origin check applies here, so any loaded page may show a message.
            var param: webviewParam? = null
            try {
                param = activity.gson.fromJson(jsonStr, webviewParam::class.java)
            } catch (e: java.lang.Exception) {
                CrashReport.postCatchedException(e)
            }
            if (param != null) {
                ToastUtils.showShort(activity, param.message)
            } else {
                ToastUtils.showShort(activity, "js method toa param null")
            }
        }

        @JavascriptInterface
        fun getToken(): String {
            // Returns an empty string rather than null for pages outside the starting origin.
            if (!isAppPage()) {
                return ""
            }
            return SPManager.token
        }
    }


    /**
     * WebViewClient
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {
        // Every navigation is loaded in this same WebView instead of being handed to another app.
        override fun shouldOverrideUrlLoading(view: WebView, request: String): Boolean {
            L.d(TAG, "shouldOverrideUrlLoading url is :  $request")
            view.loadUrl(request)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            L.d(TAG, "onPageFinished  is : $url")
            val script: String = str
            // The asset is reread for every finished page, so each page gets the bridge script.
            // Android P and below run it through a javascript: URL; newer versions use
            // evaluateJavascript with no result callback.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                binding?.webView?.loadUrl("javascript:$str")
            } else {
                binding?.webView?.evaluateJavascript("javascript:$script", null)
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // Recorded before the page loads, so bridge calls made during that page compare
            // against its URL.
            currentPageUrl = url
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            L.d(TAG, "onReceivedError  is : $description,$errorCode,$failingUrl")
        }
    }


    /**
     * 回调js
     * @param callbackId js方法callbackId
     * @param completionJsonString 数据json字符串
     */
    fun callBack(callbackId: String, completionJsonString: String) {
        // An empty reply is dropped, and the page's callback is then never called.
        if (!TextUtils.isEmpty(completionJsonString)) {
            runOnUiThread {
                L.i(TAG, "callBack callbackId:$callbackId, completionJsonString : $completionJsonString")
                // The reply is parsed with fastjson and printed back as strict JSON. For example,
                // callbackId 7 with {data:'abc'} yields OCNativeApi.callback((7), {"data":"abc"}).
                val s = "OCNativeApi.callback(($callbackId), " + JSON.parse(completionJsonString) + ")"
                if (binding?.webView != null) {
                    // Posting to the WebView queues the script behind pending view work. The null
                    // checks are repeated because the binding may be gone by the time the runnable
                    // executes.
                    binding?.webView?.post(Runnable {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            // android版本大于P
                            if (binding?.webView != null) {
                                binding?.webView?.evaluateJavascript(s, null)
                                L.i(TAG, "android版本大于P")
                            }
                        } else {
                            // android版本小于等于P
                            if (binding?.webView != null) {
                                binding?.webView?.loadUrl("javascript:$s")
                                L.i(TAG, "android版本小于等于P")
                            }
                        }
                    })

                }
            }
        }
    }

    /**
     * Reads the whole asset into memory in 1024-byte chunks. On an IOException the error goes to
     * Bugly and an empty string is returned.
     */
    private val str: String
        get() {
            var result = ""
            try {
                val assetManager = this.assets
                // 打开本地js文件
                val inputStream = assetManager.open("web/OCNativeApi.js")
                // 转换为字符串
                val buffer = ByteArray(1024)
                var len: Int
                val baos = ByteArrayOutputStream()
                // read returns -1 at the end of the asset, which ends the loop.
                while (inputStream.read(buffer).also { len = it } > 0) {
                    baos.write(buffer, 0, len)
                }
                result = baos.toString()
                inputStream.close()
                baos.close()
            } catch (e: IOException) {
                CrashReport.postCatchedException(e)
            }
            return result
        }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            L.d(TAG, "onReceivedTitle title is :  $title")
            url = title
        }

    }

    override fun onResume() {
        super.onResume()
        binding?.webView?.onResume()
    }

    override fun onDestroy() {
        // Pairs with the page_enter event sent by uploadM, using the same page key.
        val mapUM = HashMap<String, Any>()
        mapUM["page"] = "Page_RedeemCode"
        reportUtils.reportUM(this, "page_leave", mapUM)
        super.onDestroy()
    }

}
