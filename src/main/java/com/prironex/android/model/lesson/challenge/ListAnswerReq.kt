/*
 * Combines paging, an AnswerFilter and an AnswerSort into one answer list request.
 */
package com.prironex.android.model.lesson.challenge

import com.prironex.android.model.ListRequest

data class ListAnswerReq(
    var listRequest: ListRequest,
    var filter: AnswerFilter,
    var sort: AnswerSort
)
