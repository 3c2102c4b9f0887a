package com.prironex.android.model.SceneCourse

import com.prironex.android.model.simulation.SceneSimulationMockTest

import java.io.Serializable

/**
 * 角色学习内容
 * 包含学习模式为“按角色学习”时每个角色对应的内容，包括单元列表、模拟测试、个人进度
 */
data class SceneCourseRoleLearningContent(
    /**
     * 角色名称
     */
    val roleName: String,
    /**
     * 单元列表（不同的单元涉及同一角色的学习）
     */
    val units: List<SceneCourseUnitSummary>,
    /**
     * 模拟测试
     */
    val sceneSimulation: SceneSimulationMockTest,
    /**
     * 个人学习进度
     */
    val learningProgress: SceneCourseRoleContentLearningProgress
): Serializable
