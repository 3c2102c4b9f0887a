/*
 * Request body wrapping one AnswerLikeOrUnLike under the identifier field.
 */
package com.prironex.android.model.answer

data class AnswerLikeOrUnLikeReq(
    var identifier: AnswerLikeOrUnLike,
    )
