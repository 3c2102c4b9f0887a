/*
 * Serializable holder of a reassignable list of collected words.
 */
package com.prironex.android.model.polish

import java.io.Serializable

data class CollectedWordInfo(
    var collectedWords: List<String> // 收集的词
):Serializable
