/*
 * Wraps the platform LoudnessEnhancer for one audio session and maps each playback Scene to a gain
 * in millibels and a volume factor. Construction can throw for an invalid session, which
 * ExoPlayerManager catches.
 */
package com.prironex.android.utils.player

import android.media.audiofx.LoudnessEnhancer

import com.tencent.bugly.crashreport.CrashReport

class LoudnessManager(audioSessionId:Int) {
    private val loudnessEnhancer: LoudnessEnhancer = LoudnessEnhancer(audioSessionId)

    // Enable or disable the LoudnessEnhancer
    fun setEnabled(enabled: Boolean) {
        loudnessEnhancer.setEnabled(enabled)
    }

    // Get enabled status
    fun getEnabled(): Boolean {
        return loudnessEnhancer.enabled
    }

    fun setScene(scene: Scene){
        setTargetGain(scene.gainmB)
        // A gain of 0 disables the effect, so AUDIO_EFFECT and OTHERS play unboosted, while
        // YOUDAO_WORD_PRONUNCIATION at 400 mB enables it.
        setEnabled(scene.gainmB > 0)
    }

    // Set the target gain (in mB)
    private fun setTargetGain(gainmB: Int) {
        try {
            // Errors are reported and swallowed, so setScene still goes on to set the enabled
            // state.
            loudnessEnhancer.setTargetGain(gainmB)
        } catch (t:Throwable) {
            CrashReport.postCatchedException(t)
        }
    }

    // Release resources
    fun release() {
        loudnessEnhancer.release()
    }

    enum class Scene(val gainmB: Int) {
        //1、有道接口TTS
        YOUDAO_WORD_PRONUNCIATION(400),
        // 2、MINIMAX接口TTS生成的
        MINIMAX_TTS(1200),
        // 3、阿里云TTS生成的
        ALIYUN_TTS(500),
        // 4、用户发音的
        USER_PRONUNCIATION(800),
        // 5、音效
        AUDIO_EFFECT(0),
        // 6、其它场景
        OTHERS(0)
        ;

        fun getVolume() = when(this){
            AUDIO_EFFECT -> 0.5f
            else -> 1.0f
        }
    }
}
