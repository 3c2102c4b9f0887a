/*
 * Marks a text range without changing how the text is drawn.
 */
package com.prironex.android.view

import android.text.TextPaint
import android.text.style.CharacterStyle

//收藏标记图标占位符
class CollectedWordTagSpan : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {}
}
