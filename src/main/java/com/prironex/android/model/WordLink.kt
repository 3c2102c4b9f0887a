/*
 * Text span with correction flag; color stays outside equals, hashCode and copy.
 */
package com.prironex.android.model

import java.io.Serializable

data class WordLink(
    var text: String,
    var start: Int,
    var end: Int,
    var isCorrected: Boolean
) : Serializable {
    var color: Int = 0
}
