/*
 * Holds the playback state for one scene-course question's guidance bubble. It picks the text to
 * speak from the question and plays it through AudioService.instance as TTS, then exposes the
 * playing flag, remaining plays, current time and total duration as LiveData. setup must run
 * first: it builds the play-rate view model, resets state for the question and subscribes to the
 * auto-play flow from SceneCourseAnswerQuestionViewModel. Playback callbacks update the LiveData
 * and are forwarded to the stored extra listener. clear, also run from onCleared, cancels the
 * coroutine scope.
 */
package com.prironex.android.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.model.SceneCourse.SceneCourseQuestion
import com.prironex.android.model.SceneCourse.SceneCourseQuestionType
import com.prironex.android.model.SceneCourse.hasListeningContent
import com.prironex.android.utils.AudioRecorder
import com.prironex.android.utils.StringFormatUtil
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.tts.AudioService
import com.prironex.android.viewmodel.scenecourse.SceneCourseAnswerQuestionViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SceneCourseQuestionGuidanceBubbleViewModel : ViewModel() {
    private val _isPlaying = MutableLiveData(false)
    val isPlaying: LiveData<Boolean> = _isPlaying

    // 剩余播放次数
    private val _leftListeningChance = MutableLiveData(5)
    /**
     * Starts at 5 and is set back to 5 by reset; togglePlay lowers it by one per started play and
     * never below 0.
     */
    val leftListeningChance: LiveData<Int> = _leftListeningChance

    // 当前播放时间
    private val _currentAudioTime = MutableLiveData("00:00")
    val currentAudioTime: LiveData<String> = _currentAudioTime

    private val _totalDuration = MutableLiveData("00:00")
    val totalDuration: LiveData<String> = _totalDuration

    /**
     * Assigned in setup, so reading ttsPlayRateText before setup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ttsPlayRateViewModel: TTSPlayRateViewModel
    val ttsPlayRateText: String
        get() = ttsPlayRateViewModel.ttsPlayRateText
    
    lateinit var question: SceneCourseQuestion
    /**
     * Null means the question has nothing to speak, and togglePlay then returns without doing
     * anything.
     */
    private var ttsText: String? = null

    private val audioService = AudioService.instance

    private val viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The listener last emitted by the auto-play flow, used as togglePlay's default listener.
     */
    private var extraListener: OnTTSStateListener? = null
    /**
     * Kept so that a repeated setup cancels the earlier flow subscription instead of adding a
     * second one.
     */
    private var autoPlayJob: Job? = null

    fun setup(context: Context, question: SceneCourseQuestion) {
        ttsPlayRateViewModel = TTSPlayRateViewModel(context)
        reset(question)
        autoPlayJob?.cancel()
        // An emission while audio is playing goes through togglePlay's stop branch, so auto-play
        // can also stop playback.
        autoPlayJob = SceneCourseAnswerQuestionViewModel.autoPlaySceneCourseQuestionListeningContent.onEach {
            extraListener = it
            // Checking recording here skips togglePlay's "recording" toast when auto-play fires
            // during a recording.
            if (question.hasListeningContent && !AudioRecorder.getInstance().isRecording) {
                togglePlay(context.applicationContext, it)
            }
        }.launchIn(viewScope)
    }

    fun clear() {
        extraListener = null
        viewScope.cancel()
    }

    private fun reset(question: SceneCourseQuestion) {
        // 重置状态
        this.question = question
        _isPlaying.value = false
        _leftListeningChance.value = 5
        _currentAudioTime.value = "00:00"
        _totalDuration.value = "00:00"
        
        // 设置音频文本
        ttsText = when {
            question.question.translateSentence != null -> {
                when (question.type) {
                    SceneCourseQuestionType.TRANSLATE_EN_TO_ZH_LISTENING ->
                        question.question.translateSentence.userMessage?.content
                    else -> null
                }
            }
            question.question.listeningSentence != null -> question.question.listeningSentence.userMessage.content
            question.question.quickQuestion != null -> question.question.quickQuestion.guidedQuestion
            else -> null
        }
        ttsText?.let { preloadAudioTTS(it) }
    }

    private fun preloadAudioTTS(text: String) {
        preloadTTSForDuration(text)
    }
    
    /**
     * Only sets the total duration to zero; the real duration comes later from onPlaybackProgress.
     */
    private fun preloadTTSForDuration(text: String) {
        // 设置默认时长
        _totalDuration.value = "00:00"
    }

    /**
     * The default argument is read from the field at call time, so it picks up whatever auto-play
     * last stored.
     */
    fun togglePlay(context: Context, extraListener: OnTTSStateListener? = this.extraListener) {
        val text = ttsText ?: return

        // The stop branch leaves the remaining count unchanged; the flag turns true only in
        // speakStart, not when playTTS is called.
        if (_isPlaying.value == true) {
            audioService.stop()
        } else {
            if (AudioRecorder.getInstance().isRecording) {
                ToastUtils.showShort(context, "正在录制中")
                return
            }

            // A null count is not treated as exhausted, so playback may go ahead.
            if (leftListeningChance.value?.let { it <= 0 } == true) {
                ToastUtils.showShort(context, "本题播放次数已用完")
                return
            }

            // 使用TTS服务进行播放
            audioService.playTTS(context, text, object : OnTTSStateListener {
                override fun speakStart() {
                    _isPlaying.value = true
                    extraListener?.speakStart()
                }

                override fun speakFinish() {
                    _isPlaying.value = false
                    extraListener?.speakFinish()
                }

                override fun portraitChange() {
                    extraListener?.portraitChange()
                }
                override fun speakEnded() {
                    extraListener?.speakEnded()
                }

                // Positions arrive in milliseconds and are divided to whole seconds before
                // formatting, e.g. 65400 becomes 65.
                override fun onPlaybackProgress(duration: Long, currentPosition: Long) {
                    // 更新播放进度信息
                    extraListener?.onPlaybackProgress(duration,currentPosition)
                    updateCurrentTime(StringFormatUtil.getTimeOutFormatStr(currentPosition / 1000))
                    updateTotalDuration(StringFormatUtil.getTimeOutFormatStr(duration / 1000))
                }
            })

            // 减少播放次数
            _leftListeningChance.value = maxOf((leftListeningChance.value ?: 0) - 1, 0)
        }
    }

    fun toggleTTSPlayRate() {
        ttsPlayRateViewModel.toggleTTSPlayRate()
    }

    fun updateCurrentTime(currentTime: String) {
        _currentAudioTime.value = currentTime
    }

    fun updateTotalDuration(duration: String) {
        _totalDuration.value = duration
    }
    
    override fun onCleared() {
        super.onCleared()
        clear()
    }
}
