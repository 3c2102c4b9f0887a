/*
 * Shapes for keyword vocabulary suggestions: a keyword and an optional limit go in, and items with
 * id, word, type and optional preview come out.
 */
package com.prironex.android.model.vocabulary

object SearchSuggestVocabularyBookEnvelope {
    data class Request(
        /** 搜索关键词 */
        val keyword: String,
        /** 返回数量上限，默认 50 */
        val limit: Int? = 50
    )

    /**
     * Defaults to an empty list, so no results means no items.
     */
    data class Response(
        val items: List<Item> = emptyList()
    )

    data class Item(
        val wordId: String,
        val word: String,
        val explainPreview: String? = null,
        val type: String
    )
}
