package com.prironex.android.model.proficiency.assessment

import com.prironex.android.model.vocabulary.Word

/**
 * All fields are var, so equals and hashCode change on mutation; mutating a question held in a set
 * or used as a map key breaks lookups.
 */
data class ProficiencyAssessmentQuestion (
    // 问题
    var question: String,
    // 可选答案
    var options: List<String> = emptyList(),
    // 听力材料
    var listeningMaterial: String?,
    // 单词
    var word: Word?,
    // 问题类型
    var type: QuestionType,
    // 当前问题进度
    var progress: Progress,
    // 测试类型
    var testingType: TestingType,
    // 测试类型进度
    var testingProgress: Progress
) {
    // 用户答案
    sealed class Answer {
        /**
         * Answer is sealed, so a when over it covers these three cases without an else branch.
         */
        data class OptionIdx(val idx: Int): Answer()
        data class ShadowingRecordId(val id: String): Answer()
        data object DoNotKnown: Answer()
    }

    // 测试类型的进度
    data class Progress(
        var currentIdx: Int,
        var total: Int,
    )

    // 问题类型
    enum class QuestionType {
        // Vocab 词汇量
        VOCAB,
        // Reading 阅读
        READING,
        // Listening 听力
        LISTENING,
        // Sentence shadowing 句子跟读
        SENTENCE_SHADOWING,
        // Quick QA 快速问答
        QUICK_QA,
    }

    // 测试类型
    enum class TestingType {
        // 词汇量测试
        TESTING_TYPE_VOCAB,
        // 阅读测试
        TESTING_TYPE_READING,
        // 听力测试
        TESTING_TYPE_LISTENING,
        // 口语测试
        TESTING_TYPE_SPEAKING,
    }
}
