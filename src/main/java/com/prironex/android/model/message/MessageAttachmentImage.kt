/*
 * Serializable image record: an id plus the URL of the image.
 */
package com.prironex.android.model.message

import java.io.Serializable

data class MessageAttachmentImage(
    val id: String,
    val imageUrl: String
) : Serializable
