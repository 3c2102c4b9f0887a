/*
 * Serializable choice of speech-recognition language model, each value mapping to a fixed Chinese
 * display label.
 */
package com.prironex.android.model.conversationV2

import java.io.Serializable

enum class ASRLangModel: Serializable {
    ZhEn,
    En;

    val displayName: String
        get() {
            return when(this) {
                ZhEn -> "中英混合"
                En -> "英文优先"
            }
        }
}
