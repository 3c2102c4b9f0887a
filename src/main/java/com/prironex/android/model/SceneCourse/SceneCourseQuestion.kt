/*
 * Holds one scene-course question as a serializable value: its type, how it is answered, its
 * prompt content, and optional options and user answer. Nested types group the optional prompt
 * variants and option variants, and an extension property derives a listening flag from the prompt
 * fields and the type.
 */
package com.prironex.android.model.SceneCourse

import com.prironex.android.model.message.Message
import com.prironex.android.model.vocabulary.Word

data class SceneCourseQuestion(
    val id: String,
    val type: SceneCourseQuestionType,
    val answerMethod: SceneCourseAnswerMethod,
    val question: QuestionContent,
    val option: QuestionOption? = null,
    val answer: UserAnswer? = null
):java.io.Serializable {

    // 题目内容
    data class QuestionContent(
        val shadowingSentence: Message? = null,
        val translateSentence: Message? = null,
        val listeningSentence: Message? = null,
        val quickQuestion: QuickQuestion? = null,
        val word: Word? = null
    ):java.io.Serializable {
        data class QuickQuestion(
            val id: String,
            val taskDescription: String,
            val guidedQuestion: String,
        ):java.io.Serializable
    }

    // 选项
    data class QuestionOption(
        val scatteredWords: ScatteredWords? = null,
        val wordToFillingBlank: String? = null,
        val singleSelectOptions: SingleSelectOptions? = null,
        val wordExplainMatchingInfo: WordExplainMatchingInfo? = null
    ):java.io.Serializable {
        /**
         * The words list is always required, while the sentence with a blank may be absent.
         */
        data class ScatteredWords(
            val sentenceToFillingBlank: String? = null,
            val words: List<String>
        ):java.io.Serializable

        data class SingleSelectOptions(
            val options: List<String>
        ):java.io.Serializable


        data class WordExplainMatchingInfo(
            val explains: List<String>,
            val words: List<String>
        ):java.io.Serializable
    }
}

val SceneCourseQuestion.hasListeningContent: Boolean
    get() {
        // Inside run, type still resolves to the question's type. A translate sentence counts only
        // for TRANSLATE_EN_TO_ZH_LISTENING, so a TRANSLATE_EN_TO_ZH_TEXT question with just a
        // translate sentence yields false.
        return question.run {
            (translateSentence != null && type == SceneCourseQuestionType.TRANSLATE_EN_TO_ZH_LISTENING) ||
            listeningSentence != null ||
            quickQuestion != null
        }
    }
