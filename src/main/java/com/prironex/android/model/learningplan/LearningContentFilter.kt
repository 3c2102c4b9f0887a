package com.prironex.android.model.learningplan

import com.prironex.android.model.ielts.IeltsMocCategoryEnum
import com.prironex.android.model.lesson.LearningStatusEnum
import java.io.Serializable

/**
 * 学习内容筛选条件
 */
data class LearningContentFilter(
    val learningStatus: LearningStatusEnum? = null,
    val contentType: LearningContentType? = null,
    val difficulty: Int? = null,
    val categoryId: String? = null,
    val source: LearningContentSource? = null,
    val lastLearnedRange: LastLearnedRange? = null,
    val keywords: String? = null,
    val subCategoryId: String? = null,
    val industryId: String? = null,
    val jobId: String? = null,
    val ieltsPart: IeltsMocCategoryEnum? = null
) : Serializable
