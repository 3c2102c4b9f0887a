package com.prironex.android.model

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

// 空 JSON 对象请求体，每次获取都新建
val emptyRequestBody: RequestBody
    get() = "{}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
