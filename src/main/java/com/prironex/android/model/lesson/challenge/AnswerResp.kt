/*
 * Wraps one PublishedChallengeAnswer as the answer summary.
 */
package com.prironex.android.model.lesson.challenge

data class AnswerResp(
    var answerSummary: PublishedChallengeAnswer
)
