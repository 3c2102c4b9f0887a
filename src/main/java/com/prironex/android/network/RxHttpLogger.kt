/*
 * Gathers the line-by-line messages HttpLoggingInterceptor emits for one exchange into a shared
 * StringBuilder. It writes them to Logcat as a single entry once the response end marker arrives.
 */
package com.prironex.android.network

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

class RxHttpLogger : HttpLoggingInterceptor.Logger {
    private val mMessage = StringBuilder()
    override fun log(message: String) {
        try {
            // A request start line clears whatever text is left over from the previous exchange.
            if (message.startsWith("--> POST")) {
                mMessage.setLength(0)
                mMessage.append(" ").append("\r\n")
            }
            if (message.startsWith("--> GET")) {
                mMessage.setLength(0)
                mMessage.append(" ").append("\r\n")
            }
            mMessage.append(message.trimIndent())
                .append(" ").append("\r\n")
            // The whole buffered exchange is logged only after the closing marker, under the tag
            // RxHttpUtils.
            if (message.startsWith("<-- END HTTP")) {
                Log.d("RxHttpUtils", mMessage.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("-----------", "捕获到的异常信息：" + e.message)
        }
    }
}
