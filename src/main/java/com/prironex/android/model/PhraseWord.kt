/*
 * Text span with start and end offsets plus its scored candidate list.
 */
package com.prironex.android.model

import java.io.Serializable

data class PhraseWord(
    var text: String,
    var start: Int,
    var end: Int,
    var list: List<PhraseWordScore>
) : Serializable
