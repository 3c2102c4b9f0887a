/*
 * One phrase with its explanation and a mutable collected flag, Serializable as a whole.
 */
package com.prironex.android.model.vocabulary

import java.io.Serializable

data class WordPhrase(
    var id: String,
    var phrase: String,
    var explain: String,
    var collected: Boolean
) : Serializable
