/*
 * Mutable request holder carrying one scenario string for a balance query.
 */
package com.prironex.android.model

data class ConversationBalanceReq(
    var scenario: String
)
