/*
 * Request names one editable user field; response returns that field's modification limit.
 */
package com.prironex.android.model.user

import java.io.Serializable

object GetUpdateUserInfoLimitEnvelope {
    data class Request(
        val field: UpdateUserInfoField,
    ) : Serializable

    data class Response(
        val limit: UpdateUserInfoLimit,
    ) : Serializable
}
