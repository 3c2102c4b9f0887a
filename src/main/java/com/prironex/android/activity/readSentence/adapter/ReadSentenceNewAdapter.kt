/*
 * Binds the rows of a sentence shadowing list: one selected row is expanded with scored text, play
 * and record controls and translate and analysis tabs, and every other row shows a collapsed
 * summary. convert picks the score source for each row, first the message's latest shadowing
 * record and then its own polish report, and wires the PlayAndRecordView callbacks to the bound
 * Message. When a recording finishes, createShadow posts it to the server and repaints the holder
 * in place if it still shows that message. The selection, the course package id and the network
 * subscriptions are shared across rows, and the owner should call release when the list goes away
 * so pending requests are disposed.
 */
package com.prironex.android.activity.readSentence.adapter

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prironex.android.R
import com.prironex.android.model.DataCenter
import com.prironex.android.model.message.Message
import com.prironex.android.model.polish.PolishReport_PronunciationErrorCorrectionInfo
import com.prironex.android.model.shadowing.CreateShadowingRecordRequest
import com.prironex.android.model.shadowing.CreateShadowingRecordResponse
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.L
import com.prironex.android.utils.ToastUtils
import com.prironex.android.view.AttributedTextView
import com.prironex.android.view.PlayAndRecordView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class ReadSentenceNewAdapter(data: List<Message>, page: String) :
    BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_read_sentance, data) {

    private var onReadSentenceListener: OnReadSentenceListener? = null
    /**
     * Layout position of the expanded row. The row right after it may show the start-learning
     * hint. Changing this value does not refresh anything; rows pick it up only on their next
     * bind.
     */
    private var selectPosition = 0
    private var isPurchased: Boolean = false
    /**
     * An empty value means the list is not inside a course package. When it is non-empty, it is
     * given to each AttributedTextView and sent with shadowing requests.
     */
    private var coursePackageId: String = ""
    private var page: String
    /**
     * Holds every request subscription that createShadow starts. After release sets this to null,
     * later onBegin calls add nothing.
     */
    private var compositeDisposable: CompositeDisposable? = null

    init {
        this.page = page
        compositeDisposable = CompositeDisposable()
    }

    fun setSelectPosition(position: Int) {
        selectPosition = position
    }

    fun setOnReadSentenceListener(onReadSentenceListener: OnReadSentenceListener) {
        this.onReadSentenceListener = onReadSentenceListener
    }

    fun setCoursePackageId(coursePackageId: String) {
        this.coursePackageId = coursePackageId
    }

    fun setPurchased(purchased: Boolean) {
        isPurchased = purchased
    }


    /**
     * Every view property is set in both branches of each choice, because holders are recycled and
     * would otherwise keep the previous message's state.
     */
    override fun convert(helper: BaseViewHolder, item: Message) {
        val playAndRecordView = helper.getView<PlayAndRecordView>(R.id.play_and_record_view)
        val selectText = helper.getView<AttributedTextView>(R.id.item_lesson_conversation_selected_txt)
        selectText.inCoursePackageId = coursePackageId
        helper.setText(R.id.item_lesson_conversation_not_selected_txt, item.userMessage.content)
        //是否要展示开始学习
        if (item.isLearned || helper.layoutPosition != selectPosition + 1) {
            // setGone's flag means visible here. With selectPosition 3, row 4 shows the hint only
            // while its message is unlearned; every other row hides it.
            helper.setGone(R.id.click_study, false)
        } else {
            helper.setGone(R.id.click_study, true)
        }
        // Exactly one of the two containers is visible per row: the expanded one for the selected
        // row, the collapsed one for the rest.
        if (helper.layoutPosition == selectPosition) {
            helper.setGone(R.id.item_lesson_conversation_selected_container, true)
            helper.setGone(R.id.item_lesson_conversation_not_selected_container, false)
        } else {
            helper.setGone(R.id.item_lesson_conversation_selected_container, false)
            helper.setGone(R.id.item_lesson_conversation_not_selected_container, true)
        }
        helper.setGone(R.id.item_lesson_conversation_not_selected_learned, item.isLearned)

        // 应用字体大小设置
        val tvTranslate = helper.getView<TextView>(R.id.tv_translate)
        val tvAnalyze = helper.getView<TextView>(R.id.tv_analyze)
        val tvSelectedTabContent = helper.getView<TextView>(R.id.item_lesson_conversation_selected_tab_content)

        // The global big-font flag sizes all four text views in both branches, so a recycled
        // holder never keeps the other size.
        if (DataCenter.getInstance().isFontBig) {
            // 大字体设置
            selectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(R.dimen.s21))
            tvTranslate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(R.dimen.s17))
            tvAnalyze.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(R.dimen.s17))
            tvSelectedTabContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(R.dimen.s17))
        } else {
            // 小字体设置
            selectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(R.dimen.s18))
            tvTranslate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(R.dimen.s14))
            tvAnalyze.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(R.dimen.s14))
            tvSelectedTabContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(R.dimen.s14))
        }

        val notSelectedContainerLayout = helper.getView<RelativeLayout>(R.id.item_lesson_conversation_not_selected_container)
        if (item.isLearned) {
            // A color resource read as a drawable gives a plain color background: one tint for
            // learned rows, another for unlearned rows.
            notSelectedContainerLayout.background = mContext.resources.getDrawable(R.color.color_f1fbf9)
        } else {
            notSelectedContainerLayout.background = mContext.resources.getDrawable(R.color.color_f6f7f9)
        }



        //处理分数展示
        var pronunciationScore: Double? = null
        // Decides both whether a score is shown and whether the my-pronunciation button appears.
        // Each branch below overwrites it.
        var hasScore = true
        var pronunciationErrorCorrectionInfo: PolishReport_PronunciationErrorCorrectionInfo? = null
        val message = item.userMessage
        // Source order: a latest shadowing record whose report has correction words gives
        // colouring plus a score. Otherwise the message's own polish report gives colouring only.
        // Otherwise plain text is shown.
        if (message.latestShadowingRecord != null && message.latestShadowingRecord.polishReport != null && message.latestShadowingRecord.polishReport.pronunciationErrorCorrectionInfo != null && message.latestShadowingRecord.polishReport.pronunciationErrorCorrectionInfo.words != null) {
            //有跟读记录
            //获取对应消息的纠音结果
            pronunciationErrorCorrectionInfo = message.latestShadowingRecord.polishReport.pronunciationErrorCorrectionInfo
            //判断纠音结果是否发音标准
            hasScore = !pronunciationErrorCorrectionInfo.isStandard
            //标准就无需传分数
            pronunciationScore = if (hasScore) {
                // Example: a record with overall 72 that is not standard passes 72 and shows the
                // my-pronunciation button. A standard one passes null and hides both the score and
                // the button.
                pronunciationErrorCorrectionInfo.overall
            } else {
                null
            }

            // The message's own audio URL wins; TextUtils.isEmpty covers both null and empty, and
            // in that case the recording's URL is used.
            selectText.configure(message.content, pronunciationErrorCorrectionInfo, message.latestShadowingRecord.polishReport.collectedWordsInfo, if (TextUtils.isEmpty(message.audioFileUrl)) message.latestShadowingRecord.audioFileUrl else message.audioFileUrl)
        } else {
            // Without a shadowing record there is nothing of the user's to score or replay.
            hasScore = false
            if (message.polishReport != null && message.polishReport.pronunciationErrorCorrectionInfo != null && message.polishReport.pronunciationErrorCorrectionInfo.words != null) {
                //获取对应消息的纠音结果
                pronunciationErrorCorrectionInfo = message.polishReport.pronunciationErrorCorrectionInfo
                selectText.configure(message.content, pronunciationErrorCorrectionInfo, message.polishReport.collectedWordsInfo, message.audioFileUrl)
            } else {
                //没有纠音结果，直接展示。
                selectText.configure(message.content)
            }
        }

        // 重置配置并设置播放和录制视图
        playAndRecordView.resetConfiguration()
        // Resetting first keeps config flags from a message previously bound to this holder from
        // leaking into this row.
        playAndRecordView.applyConfiguration { config ->
            config.isShowAIPronunciationBtn = true    // 显示AI发音按钮
            config.isShowMyPronunciationBtn = hasScore  // 显示我的发音按钮
            config.hasPronunciation = hasScore    /// 判断是否有发音评分
            config.title = "跟读"
        }

        //处理发音评分
        playAndRecordView.initPronunciationScore(pronunciationScore)
        // 使用便捷方法设置评分详情
        playAndRecordView.setPronunciationScoreDetails(
            pronunciationErrorCorrectionInfo,
            true
        )

        // 处理录音完成事件
        playAndRecordView.onRecordCompletion = { filePath, duration, completion ->
            createShadow(helper, filePath, duration.toInt(), item, helper.layoutPosition, completion)
        }
        // 监听状态变化
        playAndRecordView.onStateChange = { state ->
            item.isPlaying = state.isPlayingAIPronunciation
        }

        // 设置AI发音资源提供者，这里传入文字内容
        playAndRecordView.onPlayAIPronunciation = {
            item.userMessage.content  // 返回要朗读的文字
        }

        // Reads the config and the record when the button is tapped. After createShadow stores a
        // new record on this same userMessage and enables the button, the fresh recording is
        // returned.
        playAndRecordView.onPlayMyPronunciation = {
            // 动态从当前消息项获取
            if (playAndRecordView.currentConfig().isShowMyPronunciationBtn) {
                message.latestShadowingRecord?.audioFileUrl
            } else null
        }

        // 处理播放状态变化
        playAndRecordView.onStopPlayingAIPronunciation = {
            if(item.isPlaying){
                // Clearing isAutoPlay as well stops later rebinds of this row from starting the AI
                // audio again.
                item.isPlaying = false
                item.isAutoPlay = false
            }
        }

        //item点击
        notSelectedContainerLayout.setOnClickListener {
            if (onReadSentenceListener != null) {
                onReadSentenceListener?.onClickListener(helper.layoutPosition)
            }
        }

        // 条目在进入页面的时候自动播放当前条目的AI发音
        if (helper.layoutPosition == selectPosition && item.isAutoPlay && item.type == 0 && onReadSentenceListener != null) {
            //当前未在播放
            if (!item.isPlaying) {
                // Autoplay needs all of these: the row is selected, isAutoPlay is set, the
                // original-text tab is shown (type 0) and a listener is attached. The isPlaying
                // guard avoids restarting audio that is already running.
                playAndRecordView.playAIPronunciation()
            }
        }


        // 绑定时的展示类型，再次点击同一标签时收起
        val typeAtBind = item.type

        // typeAtBind is captured at bind time, so tapping the tab that is already open
        // collapses it. For example, bound with type 1, tapping translate sets 1, then 0, and the
        // rebind hides the panel. With no translation yet, the type stays 1 and the listener is
        // asked for the text; nothing is rebound here.
        tvTranslate.setOnClickListener {
            // Any tab tap stops autoplay, so the rebind that follows does not replay the sentence.
            item.isAutoPlay = false
            item.type = 1
            val translateStr = item.translate
            if (translateStr.isEmpty()) {
                if (onReadSentenceListener != null) {
                    onReadSentenceListener?.onTranslateListener(item.userMessage.content, helper.layoutPosition)
                }
            } else {
                if (typeAtBind == 1) {
                    item.type = 0
                }
                notifyItemChanged(helper.layoutPosition)
            }
        }

        // Mirrors the translate tab with type 2, but the listener receives the whole Message
        // rather than just its text.
        tvAnalyze.setOnClickListener {
            item.isAutoPlay = false
            item.type = 2

            val analyzeStr = item.analyze
            if (analyzeStr.isEmpty()) {
                if (onReadSentenceListener != null) {
                    onReadSentenceListener?.onAnalyzeListener(item, helper.layoutPosition)
                }
            } else {
                // Example: bound with type 1 (translation open), tapping analyze leaves typeAtBind
                // 1, which is not 2, so type stays 2 and the panel switches to the analysis.
                if (typeAtBind == 2) {
                    item.type = 0
                }
                notifyItemChanged(helper.layoutPosition)
            }
        }


        // Type 0 hides the panel. Types 1 and 2 show the translation or the analysis and highlight
        // their tab. Any other value leaves these views as they are.
        when (item.type) {
            0 -> {
                //原文
                tvTranslate.setTextColor(mContext.resources.getColor(R.color.color_999999))
                tvAnalyze.setTextColor(mContext.resources.getColor(R.color.color_999999))
                tvSelectedTabContent.visibility = View.GONE
            }

            1 -> {
                //翻译
                tvTranslate.setTextColor(mContext.resources.getColor(R.color.color_0EBD8D))
                tvAnalyze.setTextColor(mContext.resources.getColor(R.color.color_999999))
                tvSelectedTabContent.visibility = View.VISIBLE
                tvSelectedTabContent.text = item.translate
            }

            2 -> {
                //分析
                tvTranslate.setTextColor(mContext.resources.getColor(R.color.color_999999))
                tvAnalyze.setTextColor(mContext.resources.getColor(R.color.color_0EBD8D))
                tvSelectedTabContent.visibility = View.VISIBLE
                tvSelectedTabContent.text = item.analyze
            }

            else -> {}
        }
    }

    /**
     * 创建跟读请求，同时根据返回的数据刷新UI
     */
    private fun createShadow(helper: BaseViewHolder, shadowFileUrl: String, shadowDuration: Int, item: Message?, selectPosition: Int, completion: (Boolean) -> Unit) {
        // The view is taken from the holder now, but the response arrives later, when the holder
        // may show another message. onData checks for that before touching any view.
        val selectText = helper.getView<AttributedTextView>(R.id.item_lesson_conversation_selected_txt)
        val request = CreateShadowingRecordRequest()
        if (item != null) {
            if (item.userMessage != null) {
                request.messageId = item.userMessage.id
                request.type = "SHADOWING_TYPE_MESSAGE"
                // The course package id goes into the request only when one has been set.
                if (!TextUtils.isEmpty(coursePackageId)) {
                    //在课程包里
                    request.inCoursePackageId = coursePackageId
                }
                request.audioFileUrl = shadowFileUrl
                request.audioFileDurationSeconds = shadowDuration
                // onBegin registers the subscription so that release can dispose of a request
                // still in flight.
                ServerManager.shadowingRecordCreate(request, mContext, object : MyObserver<CreateShadowingRecordResponse?>() {
                    override fun onBegin(d: Disposable) {
                        compositeDisposable?.add(d)
                    }

                    override fun onData(t: CreateShadowingRecordResponse?) {
                        // An empty response counts as a failure: the caller is told false, the
                        // user sees a toast, and the item is left unchanged.
                        if (t == null || t.shadowingRecord == null) {
                            //跟读失败，回调给页面处理
                            completion(false)
                            ToastUtils.showShort(mContext, "跟读失败，返回数据为空,请重试")
                            return
                        }
                        // The caller hears of success before the item and the views are updated.
                        completion(true)

                        L.i("返回的跟读报告为：" + t.shadowingRecord)
                        // Storing the record on the message means the next bind of this item, and
                        // the my-pronunciation callback, both use the new recording.
                        item.userMessage.latestShadowingRecord = t.shadowingRecord ?: return
                        // The holder may have been rebound to another message meanwhile. The record
                        // stays on the item, and the item's next bind shows it.
                        if (getItem(helper.layoutPosition) !== item) return
                        //有跟读记录
                        val pronunciationErrorCorrectionInfo = item.userMessage.latestShadowingRecord.polishReport?.pronunciationErrorCorrectionInfo
                        // The holder is updated in place without notifyItemChanged. The
                        // my-pronunciation button is enabled here whatever isStandard says.
                        val playAndRecordView = helper.getView<PlayAndRecordView>(R.id.play_and_record_view)


                        playAndRecordView.applyConfiguration { config ->
                            config.hasPronunciation = true
                            config.isShowMyPronunciationBtn = true
                        }

                        // Example: a report with overall 65 that is not standard sets the score to
                        // 65. A standard report or a missing one leaves the score as it was.
                        if (pronunciationErrorCorrectionInfo != null && !pronunciationErrorCorrectionInfo.isStandard) {
                            playAndRecordView.setPronunciationScore(pronunciationErrorCorrectionInfo.overall)
                        }

                        // 使用便捷方法设置评分详情
                        playAndRecordView.setPronunciationScoreDetails(
                            pronunciationErrorCorrectionInfo,
                            false
                        )

                        //重新上色
                        selectText.configure(item.userMessage.content, pronunciationErrorCorrectionInfo, item.userMessage.latestShadowingRecord.polishReport?.collectedWordsInfo, if (TextUtils.isEmpty(item.userMessage.audioFileUrl)) item.userMessage.latestShadowingRecord.audioFileUrl else item.userMessage.audioFileUrl)
                    }

                    override fun onEnd() {
                    }

                    // Every error reports false to the caller. A 400 with the shadowing-limit
                    // reason goes to the listener's showLimit; anything else is logged and shown
                    // as a toast.
                    override fun onError(errorResult: ErrorResult) {
                        completion(false)
                        if (errorResult.code == 400 && "ERROR_REASON_SHADOWING_COUNT_BEYOND_LIMIT" == errorResult.reason) {
                            if (onReadSentenceListener != null) {
                                onReadSentenceListener?.showLimit()
                            }
                        } else {
                            L.i("异常信息为：" + errorResult.msg)
                            ToastUtils.showShort(mContext, "跟读失败,请重试")
                        }
                    }
                })
            }
        }
    }


    /**
     * unsubscribe
     */
    fun release() {
        // clear disposes of pending requests, so their callbacks no longer touch views. Nulling
        // the field means any request started afterwards is not tracked.
        compositeDisposable?.clear()
        compositeDisposable = null
    }

    /**
     * Callbacks to the hosting page, with positions given as layout positions. For translate and
     * analyze, the adapter only asks for the text; it does not rebind the row once the text
     * arrives.
     */
    interface OnReadSentenceListener {
        fun onClickListener(position: Int)
        fun onTranslateListener(content: String, position: Int)
        fun onAnalyzeListener(message: Message, position: Int)
        fun showLimit()
    }
}
