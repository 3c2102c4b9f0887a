/*
 * Response holder carrying the list of Message objects under createdMessages.
 */
package com.prironex.android.model

import com.prironex.android.model.message.Message

data class AIReplyResp(
    var createdMessages:List<Message>
)
