/*
 * Error reasons for exceeding the reply-tip or translation limit.
 */
package com.prironex.android.enumtype

enum class LimitEnumType {
    ERROR_REASON_REPLY_TIPS_BEYOND_LIMIT, // 回复建议超过限制
    ERROR_REASON_TRANSLATION_BEYOND_LIMIT, // 翻译超过限制
}
