/*
 * Carries an answer sort type; order is declared in the body, so equals, hashCode, copy and
 * toString ignore it.
 */
package com.prironex.android.model.lesson.challenge

/**
 * 默认降序排列
 */
data class AnswerSort(
    var type: String
) {
    var order: String = "LIST_SORT_ORDER_DESC"
}
