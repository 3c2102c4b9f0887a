/*
 * Extra notice data that carries a single course challenge answer.
 */
package com.prironex.android.model.notice

data class NoticeExtra(
    var courseChallengeAnswer: CourseChallengeAnswer
)
