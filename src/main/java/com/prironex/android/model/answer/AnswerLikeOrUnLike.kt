/*
 * Identifies the object a like or unlike targets, by id and type.
 */
package com.prironex.android.model.answer

data class AnswerLikeOrUnLike(
    var objectId: String,
    var objectType: String,
)
