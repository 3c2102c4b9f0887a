/*
 * Editable user fields; Gson reads and writes them as the annotated USER_INFO_FIELD_ strings.
 */
package com.prironex.android.model.user

import com.google.gson.annotations.SerializedName

enum class UpdateUserInfoField {
    @SerializedName("USER_INFO_FIELD_NAME")
    NAME,

    @SerializedName("USER_INFO_FIELD_AVATAR_URL")
    AVATAR_URL,
}
