package com.prironex.android.model.learned

import com.prironex.android.model.lesson.LearningStatusEnum

/**
 * Filter of the learned list; a null field does not filter. Difficulties are sent as strings.
 */
data class LearnedFilter(
    var keywords: String? = null,
    var learningStatus: List<LearningStatusEnum>? = null,
    var difficulties: List<String>? = null
)
