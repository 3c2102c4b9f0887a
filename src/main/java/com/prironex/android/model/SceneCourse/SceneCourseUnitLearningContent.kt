/*
 * Describes one learning mode's material in a unit: example sentences and words to study, plus an
 * optional earliest time that mode can be studied again.
 */
package com.prironex.android.model.SceneCourse

import com.prironex.android.model.message.Message
import com.prironex.android.model.vocabulary.Word

import java.io.Serializable

data class SceneCourseUnitLearningContent(
    val learningType: SceneCourseUnitContentLearningType,//学习类型
    val exampleSentences: List<Message>,//例句列表
    val words: List<Word>,//单词列表
    val cooldownEndTime:Long? = null, //对学习类型进行相应的学习后，指明该学习类型能再被学习的最早时间,即可进行下一次学习的时间
):Serializable
