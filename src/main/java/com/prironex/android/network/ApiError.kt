/*
 * Turns any Throwable from a request into an ErrorResult. HTTP errors keep their status and read
 * message, code and reason from the JSON error body. Parse and connectivity failures get fixed
 * local codes 10 to 14, and anything else falls back to -1 with a log entry. The connectivity
 * branches share one message.
 */
package com.prironex.android.network

import com.google.gson.JsonSyntaxException
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.utils.L

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import javax.net.ssl.SSLException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

object ApiError {
    /**
     * Shared message for every connectivity branch, codes 11 to 14.
     */
    const val noNetworkError = "网络连接不稳定，请检查您的网络设置。"



    /**
     * Constant names that can be compared by name with ErrorResult.reason, which handleError
     * stores as the raw server string.
     */
    enum class Reason {
        // 口语评分次数不足
        ERROR_REASON_INSUFFICIENT_PROFICIENCY_ASSESSMENT_CHANCE,

        //查词次数没有机会了
        ERROR_REASON_INSUFFICIENT_QUERY_WORD_CHANCE,

        // 逐句跟读工具次数不足
        ERROR_REASON_INSUFFICIENT_SENTENCE_BY_SENTENCE_SHADOWING_TOOL_CHANCE,

        // 跟读工具次数不足
        ERROR_REASON_INSUFFICIENT_SHADOWING_TOOL_CHANCE,

        ERROR_REASON_INSUFFICIENT_REMEDY_CARD_COUNT,
    }

    @JvmStatic
    fun handleError(mThrowable: Throwable): ErrorResult {
        // Defaults to code -1 with the original throwable attached, so unmatched types still
        // return a usable result.
        val error = ErrorResult()
        error.code = -1
        error.error = mThrowable
        if (mThrowable is HttpException) {
            error.code = mThrowable.code()
            val errorBody = mThrowable.response()?.errorBody()
            // With no error body, the HTTP status is overridden with -1.
            if (errorBody == null) {
                error.code = -1
                error.msg = "没有获取到请求数据"
            } else {
                try {
                    // string() consumes the body, so it can be read only once. For example, a 400
                    // with message m and code c1 yields code 400, msg m, errorCode c1 and an empty
                    // reason.
                    val jsonObject = JSONObject(errorBody.string())
                    if (jsonObject.has("message")) {
                        error.msg = jsonObject.getString("message")
                    } else {
                        error.msg = "请求获取数据失败"
                    }

                    if (jsonObject.has("code")) {
                        error.errorCode = jsonObject.getString("code")
                    }

                    if (jsonObject.has("reason")) {
                        error.reason = jsonObject.getString("reason")
                    }
                } catch (e: IOException) {
                    // A failed read replaces the HTTP status with -1.
                    error.code = -1
                    error.msg = "返回错误内容读取失败"
                } catch (e: JSONException) {
                    // Unparseable bodies with a 5xx status keep the HTTP status. Any other status
                    // becomes code 10, the same code as a JSON syntax failure.
                    if (mThrowable.code() >= 500) {
                        error.msg = "服务器开小差了"
                    } else {
                        error.code = 10
                        error.msg = "解析返回错误内容失败"
                    }
                }
            }
            return error
        } else if (mThrowable is JsonSyntaxException) {
            error.code = 10
            error.msg = "数据解析失败"
            return error
        } else if (mThrowable is TimeoutException || mThrowable is SocketTimeoutException) {
            // The network branches differ only in code (11 timeout, 12 failed connect, 13
            // unresolved host, 14 TLS), so callers can tell them apart while showing the same
            // text.
            mThrowable.printStackTrace()
            error.code = 11
            error.msg = noNetworkError
            return error
        } else if (mThrowable is ConnectException) {
            error.code = 12
            error.msg = noNetworkError
            return error
        } else if (mThrowable is UnknownHostException) {
            error.code = 13
            error.msg = noNetworkError
            return error
        } else if (mThrowable is SSLException) {
            error.code = 14
            error.msg = noNetworkError
            return error
        }
        // Any other type keeps code -1 and logs its class name.
        error.msg = "数据加载失败"
        L.e("网络请求错误", "异常类型" + mThrowable.javaClass.name)
        return error
    }
}
