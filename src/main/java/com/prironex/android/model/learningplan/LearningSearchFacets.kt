/*
 * Groups search facet buckets by dimension, such as tabs, categories, difficulties, industries and
 * IELTS parts, alongside a keyword total. Every field has a default, so an instance built with no
 * arguments holds only empty lists and a zero total.
 */
package com.prironex.android.model.learningplan

import java.io.Serializable

data class LearningSearchFacets(
    val tabs: List<FacetBucket> = emptyList(),
    val categoryL1: List<FacetBucket> = emptyList(),
    val categoryL2: List<FacetBucket> = emptyList(),
    val difficulties: List<FacetBucket> = emptyList(),
    val industries: List<FacetBucket> = emptyList(),
    val jobs: List<FacetBucket> = emptyList(),
    val ieltsParts: List<FacetBucket> = emptyList(),
    val keywordTotal: Int = 0,
    val learningStatuses: List<FacetBucket> = emptyList(),
    val ieltsSeasons: List<FacetBucket> = emptyList(),
    val ieltsLearningStatuses: List<FacetBucket> = emptyList(),
    val enterpriseTasks: List<FacetBucket> = emptyList(),
    val enterpriseCustoms: List<FacetBucket> = emptyList(),
    val sources: List<FacetBucket> = emptyList(),
    val lastLearnedRanges: List<FacetBucket> = emptyList(),
) : Serializable
