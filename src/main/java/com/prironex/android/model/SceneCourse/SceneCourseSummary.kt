package com.prironex.android.model.SceneCourse

import com.prironex.android.model.lesson.CourseStatusEnum
import com.prironex.android.model.lesson.customization.CourseDifficulty

import java.io.Serializable

/**
 * 场景课程基本信息
 * 仅包含基本信息不包括场景课程下面的学习内容等信息
 */
data class SceneCourseSummary(
    /**
     * 课程id
     */
    val id: String,
    /**
     * 课程名称
     */
    val name: String,
    /**
     * 课程简介
     */
    val description: String,
    /**
     * 课程封面图片url
     */
    val coverImgUrl: String,
    /**
     * 课程付费类型
     */
    val paymentType: SceneCoursePaymentType,
    /**
     * 课程统计
     */
    val stat: SceneCourseStat,
    /**
     * 课程难度
     */
    val difficulty: CourseDifficulty,
    /**
     * 课程进度
     */
    val learningProgress: SceneCourseLearningProgress,
    /**
     * 课程状态，生成中为 COURSE_STATUS_PREPARING
     */
    val status: CourseStatusEnum? = null,
    val industryJobTags: List<String>? = null,
    val categoryName: String? = null,
    val subCategoryName: String? = null
) : Serializable
