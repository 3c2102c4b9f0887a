/*
 * Holds a counted facet key that can nest further FacetBucket lists per dimension, forming a
 * Serializable tree; null lists mean no nested buckets.
 */
package com.prironex.android.model.learningplan

import java.io.Serializable

data class FacetBucket(
    val key: String,
    val count: Int,
    val difficulties: List<FacetBucket>? = null,
    val learningStatuses: List<FacetBucket>? = null,
    val seasons: List<FacetBucket>? = null,
    val categoryL2: List<FacetBucket>? = null,
    val industries: List<FacetBucket>? = null,
    val jobs: List<FacetBucket>? = null
) : Serializable
