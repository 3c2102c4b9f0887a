/*
 * English pronunciation choices: British, American, local, or unspecified.
 */
package com.prironex.android.enumtype

enum class PronunciationEnumType {
    ENGLISH_PRONUNCIATION_UNSPECIFIED, // 未指定
    ENGLISH_PRONUNCIATION_BRITISH, // 英式发音
    ENGLISH_PRONUNCIATION_AMERICAN, // 美式发音
    ENGLISH_PRONUNCIATION_LOCAL, // 本地发音
}
