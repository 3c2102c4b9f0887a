package com.prironex.android.model.learningplan

/**
 * 学习计划层级
 * 用于标记学习内容所属的层级（今日计划、下一内容、学习池）
 */
enum class LearningPlanLayer {
    /**
     * 未指定层级
     */
    LEARNING_PLAN_LAYER_UNSPECIFIED,

    /**
     * 今日计划
     */
    LEARNING_PLAN_LAYER_TODAY,

    /**
     * 下一内容
     */
    LEARNING_PLAN_LAYER_NEXT,

    /**
     * 学习池
     */
    LEARNING_PLAN_LAYER_POOL
}
