package com.prironex.android.model.SceneCourse

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 用户的场景课程体验信息
 */
data class SceneCourseTrialInfo(
    val isUnlocked: Boolean,              // 是否已解锁
    @SerializedName("justUnlocked")
    val isJustUnlocked: Boolean,           // 本次是否刚刚解锁
    val remainingQuota: Int,              // 剩余免费额度
    val totalQuota: Int                   // 总免费额度
) : Serializable
