/*
 * Pairs a facet search request with a response that wraps the resulting LearningSearchFacets; both
 * are Serializable.
 */
package com.prironex.android.model.learningplan

import com.prironex.android.model.ielts.IeltsMocCategoryEnum

import java.io.Serializable

object GetLearningPlanSearchFacetsEnvelope {
    /**
     * Only scope is required; every other filter defaults to null when omitted.
     */
    data class Request(
        val scope: LearningSearchScope,
        val keywords: String? = null,
        val lastLearnedRange: LastLearnedRange? = null,
        val categoryId: String? = null,
        val ieltsParts: List<IeltsMocCategoryEnum>? = null,
        val planId: String? = null
    ) : Serializable

    data class Response(
        val facets: LearningSearchFacets
    ) : Serializable
}
