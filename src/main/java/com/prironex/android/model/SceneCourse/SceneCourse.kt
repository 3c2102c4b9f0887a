package com.prironex.android.model.SceneCourse

import com.prironex.android.model.lesson.CourseStatusEnum
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.model.lesson.customization.CourseDifficulty

/**
 * 构造用于大纲展示的 [SceneCourseSummary]，未传入的字段取默认值。
 */
fun sceneCourseSummaryForOutline(
    id: String,
    name: String,
    description: String,
    coverImgUrl: String,
    difficulty: CourseDifficulty,
    status: CourseStatusEnum
): SceneCourseSummary = SceneCourseSummary(
    id = id,
    name = name,
    description = description,
    coverImgUrl = coverImgUrl,
    paymentType = SceneCoursePaymentType.VIP_FREE,
    stat = SceneCourseStat(0, 0, 0, 0),
    difficulty = difficulty,
    learningProgress = SceneCourseLearningProgress(
        LearningStatusEnum.LEARNING_STATUS_NOT_STARTED,
        0,
        0,
        0
    ),
    status = status
)
