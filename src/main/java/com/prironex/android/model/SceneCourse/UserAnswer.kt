/*
 * Holds a user's answer to one scene-course item, and only userScore and needToReview must be
 * given. The other fields default to null, so each answer type can fill in just its own data.
 */
package com.prironex.android.model.SceneCourse

import com.prironex.android.model.message.Message
import com.prironex.android.model.shadowing.ShadowingRecordSummary
import com.prironex.android.model.vocabulary.Word

import java.io.Serializable

/**
 * Uses Java serialization, so Message, Word and ShadowingRecordSummary must also be Serializable
 * or serializing fails.
 */
data class UserAnswer(
    val rawSentence: Message? = null,
    val quickQaAnswer: String? = null,

    val relatedWords: List<Word>? = null,
    val userSelectedResult: String? = null,
    val referenceAnswerWithMarks: String? = null,
    val correctSingleSelectOptionIdx: Int? = null,
    val correctMatchingOptionIdxes: String? = null,
    val userScore: Float,

    val needToReview: Boolean,
    val shadowingRecord: ShadowingRecordSummary? = null,

    val selectedOptionIdxes:String?=null,

    val wordSpellingFilledContent:String?=null,

    // 仅本地
    val isLocalAnswer:Boolean?=false

): Serializable
