/*
 * Kinds of in-app guidance: translation and word lookup.
 */
package com.prironex.android.enumtype

enum class GuidanceTypeEnum {
    UNSPECIFIED,
    TRANSLATION,//翻译
    QUERY_WORD, //查单词
}
