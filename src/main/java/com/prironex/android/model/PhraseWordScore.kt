/*
 * Scored text with a location; it serializes only if Word_Location does.
 */
package com.prironex.android.model

import com.prironex.android.model.polish.Word_Location
import java.io.Serializable

data class PhraseWordScore(var text: String, var score: Int, var location: Word_Location) : Serializable
