/*
 * Binds each published challenge answer into a list row with author, time, likes, score and a
 * voice bar whose width follows the answer's text length. Like, unlike, delete, resend, play and
 * stop taps are not handled here; they go to the OnAnswerListener given to setOnAnswerListener,
 * with the item id and the row's position at tap time, and are dropped if no listener is set.
 * Playback state is read from each item's isPlaying and from index, which this class reads but
 * never assigns. The current user is read once, when the adapter is built.
 */
package com.prironex.android.activity.otherAnswer.adapter

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prironex.android.R
import com.prironex.android.listener.speakListener
import com.prironex.android.model.lesson.challenge.PublishedChallengeAnswer
import com.prironex.android.model.shadowing.ShadowingRecordSummary
import com.prironex.android.model.user.UserDetail
import com.prironex.android.model.user.UserSummary
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.GsonUtil
import com.prironex.android.utils.L
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.StringFormatUtil
import com.prironex.android.utils.TimeUtils
import com.prironex.android.utils.animateBackgroundColorChange

import java.time.LocalDate
import java.time.ZoneId

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnswerAdapter(data: List<PublishedChallengeAnswer>) :
    BaseQuickAdapter<PublishedChallengeAnswer, BaseViewHolder>(R.layout.item_answer, data) {
    /**
     * Compared with the tapped row's position to choose between stopping and restarting playback.
     */
    var index = 0
    private var onAnswerListener: OnAnswerListener? = null
    /**
     * 3 × 60 × 1000 = 180000 ms. Timestamps newer than this show as "刚刚".
     */
    val minute_3 = 3 * 60 * 1000.toLong()
    //语音条的最小宽度
    val min: Int = 250

    //语音条的最大宽度
    val max: Int = 600

    //每个字的宽度
    val step: Int = 40

    private var currentUser: UserSummary? = null
    /**
     * Parsed once from stored user info. If parsing gives null, currentUser stays null, so
     * own-answer checks compare against a null id.
     */
    init {
        val loginData: UserDetail? = GsonUtil.parseJsonToModel(SPManager.getUserInfo(), UserDetail::class.java)
        currentUser = loginData?.summary
    }

    fun setOnAnswerListener(onAnswerListener: OnAnswerListener) {
        this.onAnswerListener = onAnswerListener
    }

    interface OnAnswerListener {
        fun onClickLike(id: String, position: Int)
        fun onClickUnLike(id: String, position: Int)
        fun reSend(id: String, position: Int)
        fun delete(id: String, position: Int)
        fun onPlayVoiceUrl(url: String, position: Int, speakListener: speakListener)
        fun onStopPlay()
    }

    override fun convert(helper: BaseViewHolder, item: PublishedChallengeAnswer) {
        val container = helper.getView<ConstraintLayout>(R.id.container)
        val position = helper.layoutPosition
        // Only a first row with isColor set is highlighted. After 1 s on the main thread, the
        // colour animation runs and isColor is cleared, so later rebinds of that row skip the
        // highlight.
        if (position == 0 && item.isColor){
            container.setBackgroundColor(mContext.getColor(R.color.color_10_0EBD8D))
            GlobalScope.launch {
                delay(1000) // 延迟执行
                withContext(Dispatchers.Main) {
                    val endColor = mContext.getColor(R.color.color_10_0EBD8D)
                    // 调用背景颜色变化的函数
                    container.animateBackgroundColorChange(
                        endColor,
                        0,
                        500 // 变化持续时间为500毫秒
                    )
                    item.isColor = false
                }
            }
        }
        // createdTimestamp is in seconds; times 1000 gives the milliseconds getShowTimeStr
        // expects.
        helper.setText(R.id.tv_time, getShowTimeStr(item.createdTimestamp * 1000))
        helper.setText(
            R.id.tv_like,
            StringFormatUtil.getStringNumberFormat(item.stat.likesCount)
        )
        // In this adapter, setGone(id, true) shows the view and false hides it. The tip is visible
        // only when the answer has zero likes.
        helper.setGone(R.id.tv_tip, item.stat.likesCount == 0.toLong())

        //是否是用户自己的回答
        val fromUser = item.fromUser
        val isOwnAnswer = fromUser.id == currentUser?.id
        helper.setText(R.id.tv_name, if (isOwnAnswer) "${fromUser.name} (我)" else fromUser.name)
        // The delete and resend controls are shown only on the current user's own answers.
        helper.setGone(R.id.img_delete, isOwnAnswer)
        helper.getView<ImageView>(R.id.img_delete).setOnClickListener {
            if (!ClickUtil.FastClick()) {
                onAnswerListener?.delete(item.id, helper.layoutPosition)
            }
        }
        helper.setGone(R.id.tv_resend, isOwnAnswer)
        helper.getView<TextView>(R.id.tv_resend).setOnClickListener {
            if (!ClickUtil.FastClick()) {
                onAnswerListener?.reSend(item.id, helper.layoutPosition)
            }
        }
        // The VIP badge shows only if the first vipInfo's expireAt, in seconds, is still in the
        // future. An empty list hides it.
        helper.setGone(
            R.id.img_vip,
            fromUser.vipInfos.isNotEmpty() && fromUser.vipInfos[0].expireAt * 1000 > System.currentTimeMillis()
        )
        //获取用户分数
        val shadowingRecord = item.shadowingRecord!!
        val challengeType = item.challengeType
        // getAnswerScore truncates, so a score of 87.9 is shown as "87分".
        val score = getAnswerScore(shadowingRecord, challengeType)
        helper.setText(R.id.tv_score, String.format("%s分", score))

        val tv_like = helper.getView<TextView>(R.id.tv_like)
        val img_like = helper.getView<ImageView>(R.id.img_like)
        val layout_like = helper.getView<LinearLayout>(R.id.layout_like)
        if (item.isLiked) {
            img_like.setImageResource(R.mipmap.img_like)
            tv_like.setTextColor(mContext.resources.getColor(R.color.color_ff8b4e))
        } else {
            img_like.setImageResource(R.mipmap.img_un_like)
            tv_like.setTextColor(mContext.resources.getColor(R.color.color_999999))
        }
        // isLiked is read at tap time, not bind time. Once the caller flips it, the next tap sends
        // the opposite request.
        layout_like.setOnClickListener {
            if (!ClickUtil.FastClick()) {
                if (item.isLiked) {
                    onAnswerListener?.onClickUnLike(item.id, helper.layoutPosition)
                } else {
                    onAnswerListener?.onClickLike(item.id, helper.layoutPosition)
                }
            }
        }
        val content = getItemContent(shadowingRecord, challengeType)
        val layout = helper.getView<RelativeLayout>(R.id.layout)
        val params = layout.layoutParams as ConstraintLayout.LayoutParams
        // The width is 40 px per character, clamped to 250–600. For example, 5 characters give
        // 200, raised to 250; 10 give 400; 20 give 800, cut to 600.
        var px = (content.length * step)
        L.i( "ai计算的宽度为：${px}")
        px = if (px < min) {
            min
        } else if (px > max) {
            max
        } else {
            px
        }
        L.i( "计算的宽度为：${px}")
        params.width = px
        layout.layoutParams = params
        val imageView: ImageView = helper.getView(R.id.img)
        // The background is reset on every bind because row views are reused. The cast needs
        // left_voice to be an AnimationDrawable.
        imageView.setBackgroundResource(R.drawable.left_voice)
        val anim = imageView.background as AnimationDrawable
        if (item.isPlaying) {
            anim.start()
        } else {
            anim.stop()
            imageView.setBackgroundResource(R.drawable.icon_left_voice_3)
        }
        layout.setOnClickListener {
            if (!ClickUtil.FastClick()) {
                // A tap on the row that is playing and matches index only stops playback. Any
                // other tap stops whatever is playing, then asks to play this row's audio.
                if (item.isPlaying && index == helper.layoutPosition) {
                    //停止播放
                    onAnswerListener?.onStopPlay()
                } else {
                    //播放之前停止其他逻辑
                    onAnswerListener?.onStopPlay()
                    //开始播放
                    onAnswerListener?.onPlayVoiceUrl(
                        item.shadowingRecord.audioFileUrl, helper.layoutPosition,
                        object : speakListener {
                            // This callback uses the image view and animation captured at this
                            // bind, and clears the item's isPlaying flag.
                            override fun speakFinish(position: Int) {
                                item.isPlaying = false
                                anim.stop()
                                imageView.setBackgroundResource(R.drawable.icon_left_voice_3)
                            }
                        })
                }
            }
        }
    }

    /**
     * Picks the text whose length sizes the voice bar. A word-type record shows the reference text
     * in a shadowing challenge and the user's speech otherwise. A message-type record always uses
     * the user's speech. Any other type gives "", which clamps the bar to the 250 px minimum.
     */
    private fun getItemContent(shadowingRecordSummary: ShadowingRecordSummary, challengeType: String): String {
        if (shadowingRecordSummary.type == "SHADOWING_TYPE_WORD") {
            //根据挑战类型来判断显示哪一个
            return if (challengeType == "CHALLENGE_TYPE_SHADOWING") {
                shadowingRecordSummary.polishReport.pronunciationErrorCorrectionInfo.refText!!
            }else{
                shadowingRecordSummary.userSpeak!!
            }
        } else if (shadowingRecordSummary.type == "SHADOWING_TYPE_MESSAGE") {
            return shadowingRecordSummary.userSpeak
        }
        return ""
    }

    /**
     * Chooses the score by record type and challenge type. Word-type records use the pronunciation
     * overall score for shadowing and the sentence-construction score otherwise. Message-type
     * records map shadowing, retelling and translation to their own score fields and give 0 for
     * any other challenge. Unknown record types give 0.
     */
    private fun getAnswerScore(
        shadowingRecordSummary: ShadowingRecordSummary,
        challengeType: String
    ): Int {
        L.i( "获取到的跟读类型为：${shadowingRecordSummary.type}, $challengeType")
        var shadowingScore: Double
        if (shadowingRecordSummary.type == "SHADOWING_TYPE_WORD") {
            //根据挑战类型来判断显示哪一个
            shadowingScore = if (challengeType == "CHALLENGE_TYPE_SHADOWING") {
                shadowingRecordSummary.polishReport.pronunciationErrorCorrectionInfo.overall
            } else {
                shadowingRecordSummary.polishReport.sentenceConstructionScoreInfo.score
            }
            // toInt drops the fraction instead of rounding.
            return shadowingScore.toInt()
        } else if (shadowingRecordSummary.type == "SHADOWING_TYPE_MESSAGE") {
            //根据挑战类型来判断显示哪一个
            shadowingScore = when (challengeType) {
                "CHALLENGE_TYPE_SHADOWING" -> {
                    shadowingRecordSummary.polishReport.pronunciationErrorCorrectionInfo.overall
                }
                "CHALLENGE_TYPE_RETELLING" -> {
                    shadowingRecordSummary.polishReport.retellingScoreInfo.score
                }
                "CHALLENGE_TYPE_TRANSLATION" -> {
                    shadowingRecordSummary.polishReport.translationScoreInfo.score
                }
                else -> return 0
            }
            return shadowingScore.toInt()
        } else return 0
    }

    /**
     * Takes milliseconds. Anything before midnight today, in the device's time zone, shows as a
     * date. Anything within the last 3 minutes shows as "刚刚". Everything else shows as hours and
     * minutes. A future timestamp gives a negative difference, so it also shows as "刚刚".
     */
    private fun getShowTimeStr(createTime: Long): String {
        val ms = LocalDate.now().atStartOfDay(
            ZoneId.systemDefault()
        ).toInstant().toEpochMilli()
        val ms1 = System.currentTimeMillis()
        //判断给定时间戳是不是今天之前
        if (ms > createTime) {
            // The !! throws if TimeUtils returns null for this timestamp.
            return TimeUtils.getDateToString2(createTime)!!
        }
        if (ms1 - createTime < minute_3) {
            return "刚刚"
        } else {
            return TimeUtils.getDateCoverStringHHMM(createTime)!!
        }
    }

}
