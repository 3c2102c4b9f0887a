/*
 * Pairs a request keyed by word id with a response listing that word's common phrases.
 */
package com.prironex.android.model.vocabulary

object GetWordCommonPhrasesEnvelope {
    data class Request(
        val wordId: String,
    )

    data class Response(
        val commonPhrases: List<WordPhrase>,
    )
}
