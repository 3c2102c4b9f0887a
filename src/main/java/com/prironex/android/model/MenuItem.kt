/*
 * Menu entry; showBadge sits outside the constructor, so equals and copy ignore it.
 */
package com.prironex.android.model

data class MenuItem(
    var resId: Int,
    var name: String,
    var action: String? = null
) {
    var showBadge = false
}
