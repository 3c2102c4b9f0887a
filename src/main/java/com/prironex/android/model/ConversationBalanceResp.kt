/*
 * Response wrapper holding one ConversationBalanceInfo under the balance field.
 */
package com.prironex.android.model

data class ConversationBalanceResp(
    var balance: ConversationBalanceInfo
)
