/*
 * Request body naming the single answer to delete by its id.
 */
package com.prironex.android.model.answer

data class DeleteAnswerReq(
     var answerId: String,
     )
