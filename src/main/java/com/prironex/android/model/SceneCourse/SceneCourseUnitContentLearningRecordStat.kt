package com.prironex.android.model.SceneCourse

import java.io.Serializable

//内容学习记录统计
data class SceneCourseUnitContentLearningRecordStat(
    val totalQuestionCount:Int,//总题数
    val excellentCount:Int, //优秀数
    val upToStandardCount:Int,//达标数
    val unqualifiedCount:Int,//未达标数
    val practiceSeconds:Int,//练习时间，以秒为单位
    val currentProgress:Int,//当前进度
    val lives:Int? = null, //初始生命值
    val remainingLives:Int? = null, //当前剩余生命值
):Serializable
