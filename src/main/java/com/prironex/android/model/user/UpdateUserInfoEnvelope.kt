/*
 * Request changes avatar URL or name, each null by default; response returns a UserDetail.
 */
package com.prironex.android.model.user

import java.io.Serializable

object UpdateUserInfoEnvelope {
    data class Request(
        val avatarUrl: String? = null,
        val name: String? = null,
    ) : Serializable

    data class Response(
        val userDetail: UserDetail,
    ) : Serializable
}
