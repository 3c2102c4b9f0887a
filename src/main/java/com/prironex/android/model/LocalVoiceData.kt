package com.prironex.android.model

// 本地 AI 音色数据
data class LocalVoiceData(
    var voice: String,
    var provider: String
)
