package com.prironex.android.model.conversationV2

/**
 * Sends a text or audio message: content for USER_MESSAGE_TYPE_USER_SEND_TEXT, audioFileUrl and
 * its duration for USER_MESSAGE_TYPE_USER_SEND_AUDIO. editingMessageId resends an edited message.
 */
class SendMessageRequestV2 {
    var conversationId: String? = null
    var userMessageType: String? = null
    var content: String? = null
    var audioFileUrl: String? = null
    var audioFileDurationSeconds: Int = 0
    var editingMessageId: String? = null

    /**
     * @see ASRLangModel
     */
    @JvmField
    var asrLangModel: String? = null
}
