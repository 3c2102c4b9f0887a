/*
 * Request and response shapes for polishing one sentence: text plus generation and grammar
 * categories go in, and a Sentence comes out.
 */
package com.prironex.android.model.sentence

import com.prironex.android.model.polish.PolishGenerateRequestEnum
import com.prironex.android.model.polish.PolishGrammarSuggestionCategoryEnum
import com.prironex.android.model.shadowing.Sentence

object PolishSentenceEnvelope {

    data class Request(
        val sentence: String,
        val generateTypes: List<PolishGenerateRequestEnum>?,
        val grammarSuggestionCategories: List<PolishGrammarSuggestionCategoryEnum>
    )

    data class Response(val sentence: Sentence)
}
