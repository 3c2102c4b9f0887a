/*
 * Inspects every HTTP response passed through this OkHttp interceptor. It saves a returned auth
 * token, reports server errors, and schedules a logout when the session is rejected. intercept
 * proceeds with the request first, then reads the response headers and status code. Token headers
 * go through refreshToken into DataCenter and SPManager. A status of 500 or above goes through
 * reportError to ServerManager.uploadError. A 401, or a 403 whose body carries the blocked-account
 * reason, goes to gotoLogin. The response is handed back to the caller as received.
 */
package com.prironex.android.network

import com.alibaba.fastjson.util.IOUtils
import com.blankj.utilcode.util.ThreadUtils
import com.prironex.android.MyApplication
import com.prironex.android.model.DataCenter
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.utils.GsonUtil
import com.prironex.android.utils.L
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.login.userUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class NetRequestFailureInterceptor : Interceptor {
    val TAG = "NetRequestFailureInterceptor"
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response: Response = chain.proceed(request)
        // 日志中不输出登录令牌
        L.i("获取到的headers为:" + response.headers.newBuilder().removeAll("moss-auth-token").build().toString())
        // Only the first value of a repeated token header is used.
        var list = response.headers("moss-auth-token")
        if (list.isNotEmpty()){
            refreshToken(list[0])
        }
        
        // OkHttp matches header names case-insensitively, so this lookup returns the same values
        // as the one above. refreshToken then sees the token as unchanged and writes nothing.
        list = response.headers("Moss-Auth-Token")
        if (list.isNotEmpty()){
            refreshToken(list[0])
        }

        val responseCode = response.code
        L.i("拦截器响应码为：$responseCode")
        // reportError is called without a body string, so it uploads purely because the code is
        // 500 or above.
        if (responseCode >= 500) {
            //非200
            reportError(request, response)
        } else if (responseCode == 401) {
            gotoLogin()
        } else if (responseCode == 403) {
            //冻结
            val jsonResp = response.peekBody(Long.MAX_VALUE).string()
            L.i("获取到返回体json为： $jsonResp")
            val errorResult = jsonResp?.let {
                GsonUtil.parseJsonToModel(it, ErrorResult::class.java)
            }
            // Any other 403 reason, or a body that fails to parse, leaves the session alone.
            if (errorResult?.reason == "ERROR_REASON_ACCOUNT_BLOCKED"){
                gotoLogin()
            }
        }
        return response
    }


    /**
     * With errorBodyStr given, the report is uploaded when the code is at least 500 or the text
     * contains code":500. For example, a 200 response whose body holds "code":500 is still
     * uploaded. Without errorBodyStr, only codes of 500 and above are uploaded.
     */
    fun reportError(request: Request, response: Response, errorBodyStr: String? = null) {
        var shouldUpload = true
        if (errorBodyStr != null){
            if (!errorBodyStr.contains("code\":500") && response.code < 500){
                shouldUpload = false
            }
        } else {
            if (response.code < 500){
                shouldUpload = false
            }
        }
        if(shouldUpload){
            var requestBodyStr = getRequest(request)
            // The token header is stripped from the uploaded header text as well as from the log.
            var rawStr = response.headers.newBuilder().removeAll("moss-auth-token").build().toString()
            L.i(TAG, "requestBodyStr: $requestBodyStr")
            // 日志中不输出登录令牌
            L.i(TAG, "raw: $rawStr")
            L.i(TAG, "response: $response")
            L.i(TAG, "message: ${errorBodyStr ?: response.message}")


            ServerManager.uploadError(
                requestBodyStr,
                rawStr,
                response.toString(),
                errorBodyStr ?: response.message,
                MyApplication.getInstance().baseContext
            )

        }
    }

    /**
     * The logout is posted to the main thread with a 1000 ms delay. intercept itself runs on
     * OkHttp's calling thread.
     */
    private fun gotoLogin() {
        ThreadUtils.runOnUiThreadDelayed({
            userUtil.doLogout(MyApplication.getInstance().baseContext)
        }, 1000)
    }

    /**
     * Writes only a non-empty token that differs from the one held in DataCenter. It updates both
     * the in-memory value and SPManager.token.
     */
    private fun refreshToken(authHeader: String) {
        var oldHeader = DataCenter.getInstance().authorization
        if (authHeader.isNotEmpty() && oldHeader != authHeader) {
            DataCenter.getInstance().authorization = authHeader
            SPManager.token = authHeader
        }
    }

    /**
     * Writes the request body into an okio Buffer and decodes it with the content type's charset,
     * falling back to UTF-8. It returns an empty string for a bodyless request or when writing
     * fails.
     */
    private fun getRequest(request: Request): String {
        var sb = ""
        try {
            request.body?.let {
                val buffer = Buffer()
                it.writeTo(buffer)
                var charset = IOUtils.UTF8
                val contentType = it.contentType()
                if (contentType != null) {
                    charset = contentType.charset(IOUtils.UTF8)
                }
                sb = buffer.readString(charset!!)
            }
        } catch (e: Exception) {
            e.message
        }
        return sb
    }
}
