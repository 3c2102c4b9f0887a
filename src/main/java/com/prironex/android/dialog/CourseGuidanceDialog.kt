/*
 * Shows a three-page swipeable guide in a dialog and reads each page's text aloud. The Banner gets
 * its pages from an ImageAdapter built from the guidance items. Page 0 at construction, and every
 * later page selection, sends that item's text to AudioService.playTTS, with this dialog as the
 * state listener. While attached to a window, the dialog registers itself with DataCenter's TTS
 * listeners and puts the adapter's aiHumanViews into their idle state. On detach it unregisters
 * and stops both AudioRecorder TTS and AudioService playback.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.prironex.android.R
import com.prironex.android.databinding.DialogAiCourseGuidanceBinding
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.model.DataCenter
import com.prironex.android.utils.AudioRecorder
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.tts.AudioService
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener

class CourseGuidanceDialog(
    private val activity: Activity,
    private val pageName:String,//页面名
    owner: LifecycleOwner
) : Dialog(activity),OnTTSStateListener {

    private val binding = DialogAiCourseGuidanceBinding.inflate(layoutInflater)
    private val guidanceItems = listOf(
        GuidanceItem("这是我们的AI情景课！在这里你可以探索真实的生活场景，比如自我介绍、预订酒店等。", R.mipmap.course_guidance_1),
        GuidanceItem("每节课包括核心词汇和实用句型，可以练发音、学语法、积累素材！", R.mipmap.course_guidance_2),
        GuidanceItem("尝试完成单词、例句挑战，再与我情景实战并查看练习评估报告吧！", R.mipmap.course_guidance_3)
    )
    /**
     * Texts are kept in page order, so a page index picks its spoken text.
     */
    private val ttsContents = guidanceItems.map { it.content }
    private val audioService = AudioService.getInstance()
    private val imageAdapter = ImageAdapter(guidanceItems,activity,owner)

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)

        binding.btnStart.setOnClickListener {
            // When ClickUtil.FastClick() reports true, the click is ignored.
            if (ClickUtil.FastClick()) return@setOnClickListener
            dismiss()
        }

        binding.banner.setAdapter(imageAdapter)
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                playGuidance(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.banner.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.banner.setIndicator(CircleIndicator(activity))
        // Auto-loop is off, so pages change only when the user swipes.
        binding.banner.isAutoLoop(false)

        // ColorDrawable(0) is fully transparent, so only the layout's own background is visible.
        window?.setBackgroundDrawable(ColorDrawable(0))
        val windowManager = activity.windowManager
        val display = windowManager.defaultDisplay

        window?.setGravity(Gravity.CENTER)
        window?.setWindowAnimations(R.style.AnimAlertPopover)

        // 启动第一页的语音引导
        playGuidance(0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        DataCenter.getInstance().addTTs(this)
        for (view in imageAdapter.aiHumanViews) {
            view.playIdleStatus()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering and stopping both audio paths keeps speech from continuing after the
        // dialog closes.
        DataCenter.getInstance().removeTTs(this)
        AudioRecorder.getInstance().stopTTs()
        audioService.stop()
    }

    private fun playGuidance(position: Int) {
        // Positions at or beyond the text count are ignored.
        if (position < ttsContents.size) {
            val content = ttsContents[position]
            audioService.playTTS(activity, content, this)
        }
    }

    override fun speakStart() {
        activity.runOnUiThread {
            // 可根据需要添加语音开始时的UI效果
        }
    }

    override fun speakFinish() {
        activity.runOnUiThread {
            // 可根据需要添加语音结束时的UI效果
        }
    }

    override fun portraitChange() {

    }

}
