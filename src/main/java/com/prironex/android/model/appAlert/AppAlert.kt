/*
 * Serializable alert with link, image and required type; subtype may be null.
 */
package com.prironex.android.model.appAlert

import java.io.Serializable

data class AppAlert(
    val id: String,
    val jumpLink: String,
    val imageUrl: String,
    val type: AppAlertType,
    val subtype: AppAlertSubtype?
): Serializable
