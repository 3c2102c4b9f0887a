/*
 * Response body for the experiment listing, whose map may be null.
 */
package com.prironex.android.model.abtest

data class ListAllTestingExperimentsResponse(
    /** Map from experiment id to group name. */
    val experimentGroups: Map<String, String>? = null
)
