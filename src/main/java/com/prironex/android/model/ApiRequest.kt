/*
 * Object wrapper exposing the top-level emptyRequestBody as a static getter for Java callers.
 */
package com.prironex.android.model

import okhttp3.RequestBody

/**
 * 接口请求体
 */
object ApiRequest {
    @JvmStatic
    val emptyRequestBody: RequestBody
        get() = com.prironex.android.model.emptyRequestBody
}
