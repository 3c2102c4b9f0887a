/*
 * Tells a single-word entry apart from a phrase entry.
 */
package com.prironex.android.enumtype

enum class WordTypeEnum {
    WORD_TYPE_WORD, //单词
    WORD_TYPE_PHRASE, //词组
}
