/*
 * Grammar-polish suggestion categories: general, colloquial and business style.
 */
package com.prironex.android.enumtype

enum class TipTypeEnum {
    POLISH_GRAMMAR_SUGGESTION_CATEGORY_GENERAL, //优化语法：通用
    POLISH_GRAMMAR_SUGGESTION_CATEGORY_COLLOQUIAL, //优化语法:口语
    POLISH_GRAMMAR_SUGGESTION_CATEGORY_BUSINESS, //优化语法：商务
}
