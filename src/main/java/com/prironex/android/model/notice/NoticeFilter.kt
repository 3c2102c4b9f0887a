/*
 * Filter that holds a list of notice type names as strings.
 */
package com.prironex.android.model.notice

data class NoticeFilter(
    var types: List<String>
)
