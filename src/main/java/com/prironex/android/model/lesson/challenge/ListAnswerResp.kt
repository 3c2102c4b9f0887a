/*
 * Pairs a list response with the challenge answers it carries.
 */
package com.prironex.android.model.lesson.challenge

import com.prironex.android.model.bean.ListResponse

data class ListAnswerResp(
    var listResponse: ListResponse,
    var answers: List<PublishedChallengeAnswer>
)
