/*
 * Declares the MVP contract for the talk screen. The abstract Presenter takes requests to send
 * messages, load history, get AI replies, run speech recognition and fetch reports, and the View
 * declares callbacks for those outcomes. Every report result and report error callback takes a
 * list position, so each response can be tied to the row that asked. Send failure, risk and
 * balance errors have their own separate View callbacks.
 */
package com.prironex.android.activity.talk.mvp

import com.prironex.android.model.AIReplyResp
import com.prironex.android.model.conversationV2.ListConversationMessageResponse
import com.prironex.android.model.conversationV2.SendMessageResponseV2
import com.prironex.android.model.result.GetPolishResponse
import com.prironex.android.mvp.BasePresenter
import com.prironex.android.mvp.BaseView

interface TalkContract {
    interface View : BaseView {
        fun sendMsgSuccess(data: SendMessageResponseV2, messageType: String)
        fun showSendFailure(info: String)
        fun setAsrResult(content: String, currentPath: String, type: String, duration: Int)
        fun showAIReply(aiReplyResp: AIReplyResp)
        fun showHistoryMessages(listConversationMessageResponse: ListConversationMessageResponse)
        fun showAiReport(data: GetPolishResponse, position: Int)
        /**
         * Takes the same position and isFollow values that getFollowReport accepts, so a caller
         * can match this result to its request.
         */
        fun showFollowResult(data: GetPolishResponse, position: Int, isFollow: Boolean)
        fun showPolishResult(data: GetPolishResponse, position: Int)
        fun showPolishError(position: Int)
        fun showFollowError(position: Int)
        fun showErrorRisk()
        fun showErrorBalance()
        fun close()
        fun sendLocalMsg(tempContent: String, tempAudioUrl: String, tempIsAudioUploaded: Boolean)
        fun showToast(info: String)
    }

    /**
     * The View is handed to BasePresenter at construction, so a presenter cannot be built without
     * one.
     */
    abstract class Presenter(view: View) : BasePresenter<View>(view) {
        abstract fun sendMessage(
            content: String,
            audioUrl: String,
            messageType: String,
            audioDuration: Int,
            conversationId: String
        )
        abstract fun getAiReport(
            generateTypes: List<String>,
            position: Int,
            conversationId: String
        )
        /**
         * Unlike getAiReport and getPolishReport, this takes a single type rather than a list.
         */
        abstract fun getFollowReport(
            generateType: String,
            position: Int,
            conversationId: String,
            isFollow: Boolean
        )
        abstract fun getPolishReport(
            generateTypes: List<String>,
            position: Int,
            conversationId: String
        )
        /**
         * completion defaults to null, so callers can leave it out.
         */
        abstract fun getHistoryMessage(
            conversationId: String,
            pageToken: String,
            completion: (() -> Unit)? = null
        )
        abstract fun getAIReply(
            conversationId: String,
            guidanceType: String
        )
        /**
         * voiceDuration is an Int, matching the duration in setAsrResult and audioDuration in
         * sendMessage.
         */
        abstract fun getAsrResult(
            audioUrl: String,
            guidanceType: String,
            conversationId: String,
            voiceDuration: Int
        )
    }
}
