/*
 * Bundles a word and a message; CourseChallengeAnswer reads it from JSON key "object".
 */
package com.prironex.android.model.notice

import com.prironex.android.model.message.Message
import com.prironex.android.model.vocabulary.Word

data class MyObject(
    var word: Word,
    var message: Message
)
