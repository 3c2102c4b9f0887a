/*
 * Base RecyclerView holder that connects a PlayAndRecordView to the row's text and recorded-audio
 * URL. prepareForReuse restores the view's default settings and clears both fields.
 */
package com.prironex.android.activity.study.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.prironex.android.R
import com.prironex.android.view.PlayAndRecordView

open class StudyViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val playAndRecordView: PlayAndRecordView = itemView.findViewById(R.id.play_and_record_view)
    var content: String? = null
    var myPronunciationUrl: String? = null

    init {
        // These lambdas read the fields only when invoked, so later assignments take effect
        // without registering them again.
        playAndRecordView.onPlayAIPronunciation = { content }
        playAndRecordView.onPlayMyPronunciation = { myPronunciationUrl }
        prepareForReuse()
    }

    fun prepareForReuse() {
        playAndRecordView.resetConfiguration()
        playAndRecordView.apply {
            applyConfiguration {
                it.aiPronunciationTitle = "播放"
                it.title = "点击跟读"
                it.isShowAnswerTips = true
            }
        }

        content = null
        myPronunciationUrl = null
    }
}
