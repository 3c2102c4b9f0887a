/*
 * Binds notification groups to list rows. Each row shows a relative time, a line naming who liked
 * the answer, an unread dot and a description of the answered challenge. The adapter registers
 * itself with EventBus on construction and listens for AnswerEvent. On a match it marks the answer
 * deleted, so both the row text and later taps treat it as gone. The owner must call release to
 * unregister it.
 */
package com.prironex.android.activity.notice.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prironex.android.R
import com.prironex.android.event.AnswerEvent
import com.prironex.android.model.lesson.challenge.PublishedChallengeAnswer
import com.prironex.android.model.notice.LatestNotification
import com.prironex.android.model.notice.MyObject
import com.prironex.android.model.notice.NoticeInfo
import com.prironex.android.model.shadowing.ShadowingRecordSummary
import com.prironex.android.utils.L
import com.prironex.android.utils.TimeUtils
import java.time.LocalDate
import java.time.ZoneId
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NoticeAdapter(data: List<NoticeInfo>) :
    BaseQuickAdapter<NoticeInfo, BaseViewHolder>(R.layout.item_notice, data) {

    /**
     * Three minutes in milliseconds (180000). Today's times inside this window show a fixed
     * just-now text.
     */
    val minute_3 = 1000 * 60 * 3L

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread, so the data and notifyItemChanged are touched on the UI
     * thread. Only the first row whose answer id matches is updated, because the loop stops there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(answerEvent: AnswerEvent) {
        L.i("NoticeAdapter接收到点赞通知：$answerEvent")
        for (i in 0 until data.size) {
            val summary = data[i].extra.courseChallengeAnswer.summary
            if (answerEvent.id == summary.id) {
                summary.status = "CHALLENGE_ANSWER_STATUS_DELETED"
                //更新对应的条目即可。
                notifyItemChanged(i)
                break
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: NoticeInfo) {
        // updateTimestamp is in seconds and getShowTimeStr expects milliseconds, hence the
        // multiplication.
        helper.setText(R.id.tv_time, getShowTimeStr(item.updateTimestamp * 1000))
        helper.setText(
            R.id.content,
            getNoticeContent(
                item.latestNotifications,
                item.stat.totalUserCount.toInt()
            )
        )

        L.i("当前消息未读数为：" + item.stat.unreadCount)
        // The dot depends only on unreadCount being positive. The activity sets that count to zero
        // after a successful read.
        helper.setGone(R.id.dot, item.stat.unreadCount > 0)

        val myObject = item.extra.courseChallengeAnswer.myObject
        helper.setText(
            R.id.tv_desc,
            getDescFormatStr(item.extra.courseChallengeAnswer.summary, myObject)
        )
    }

    private fun getDescFormatStr(summary: PublishedChallengeAnswer, myObject: MyObject?): String {
        L.i("通知的类型为：" + summary.challengeType)
        val shadowingRecord: ShadowingRecordSummary = summary.shadowingRecord
        L.i("对应的报告为：$shadowingRecord")
        val type = shadowingRecord.type
        L.i("对应的报告类型为：" + shadowingRecord.type + "， 通知的类型为：" + summary.challengeType)

        val status = summary.status
        L.i("回答的状态： " + summary.status)
        // The deleted check comes before any access to myObject, so deleted answers never
        // dereference it.
        if (summary.status == "CHALLENGE_ANSWER_STATUS_DELETED") {
            return "该回答已删除"
        }

        // The challenge type selects the label prefix and the source text. Translation and
        // retelling read the message translation, and sentence construction reads the word.
        // Shadowing reads either the word or the message content, depending on the record type.
        // Unmatched types fall through to the deleted text.
        when (summary.challengeType) {
            "CHALLENGE_TYPE_TRANSLATION" ->
                return "翻译：" + myObject!!.message.userMessage.translation
            "CHALLENGE_TYPE_SHADOWING" ->
                return if (shadowingRecord.type == "SHADOWING_TYPE_WORD") {
                    "跟读：" + myObject!!.word.word
                } else {
                    "跟读：" + myObject!!.message.userMessage.content
                }
            "CHALLENGE_TYPE_RETELLING" ->
                return "复述：" + myObject!!.message.userMessage.translation
            "CHALLENGE_TYPE_SENTENCE_CONSTRUCTION" ->
                return "造句：" + myObject!!.word.word
            else -> {
            }
        }

        return "该回答已删除"
    }

    private fun getNoticeContent(
        latestNotifications: List<LatestNotification>,
        totalUserCount: Int
    ): String {

        // Up to three names are listed; above three, the first three names are followed by the
        // total. Example: a total of 5 gives three names and 5. latestNotifications must hold at
        // least as many entries as the names read.
        when (totalUserCount) {
            1 -> return String.format(
                "%s赞了我的回答", latestNotifications[0].fromUser.name
            )

            2 -> return String.format(
                "%s、%s赞了我的回答", latestNotifications[0].fromUser.name,
                latestNotifications[1].fromUser.name
            )

            3 -> return String.format(
                "%s、%s、%s赞了我的回答",
                latestNotifications[0].fromUser.name,
                latestNotifications[1].fromUser.name,
                latestNotifications[2].fromUser.name
            )

            else -> return String.format(
                "%s、%s、%s…等%s人赞了我的回答",
                latestNotifications[0].fromUser.name,
                latestNotifications[1].fromUser.name,
                latestNotifications[2].fromUser.name,
                totalUserCount
            )
        }
    }

    /**
     * Times before today's local midnight show a date. Today's times within the last three minutes
     * show the fixed text, and older ones show hours and minutes. Example: a time 120000 ms ago
     * today is under 180000, so the fixed text is returned.
     */
    private fun getShowTimeStr(time: Long): String {
        val today0ClockTime =
            LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

        val currentTimeMillis = System.currentTimeMillis()
        return if (today0ClockTime > time) {
            TimeUtils.getDateToString2(time)!!
        } else {
            if (currentTimeMillis - time < minute_3) {
                "刚刚"
            } else {
                TimeUtils.getDateCoverStringHHMM(time)!!
            }
        }
    }

    fun release() {
        // Call this once the adapter is no longer used, as the activity does in onDestroy; it
        // undoes the register in the init block.
        EventBus.getDefault().unregister(this)
    }
}
