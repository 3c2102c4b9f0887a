package com.prironex.android.model

/**
 * 情景对话余额
 */
data class ConversationBalanceInfo(
    var scenario: String,
    var remainingCount: Int
)
