/*
 * Lists the scopes a learning search can target; SEARCH_SCOPE_UNSPECIFIED has ordinal 0.
 */
package com.prironex.android.model.learningplan

enum class LearningSearchScope {
    SEARCH_SCOPE_UNSPECIFIED,
    SEARCH_SCOPE_PLAZA,
    SEARCH_SCOPE_POOL,
    SEARCH_SCOPE_MY_ADDED,
    SEARCH_SCOPE_RECORDS,
}
