/*
 * Serializable message attachment holding an image that may be null.
 */
package com.prironex.android.model.message

import java.io.Serializable

data class MessageAttachment(val image: MessageAttachmentImage?) : Serializable
