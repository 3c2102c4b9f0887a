package com.prironex.android.model.SceneCourse

enum class SceneCourseQuestionType {
    // 这部分是对话题目
    // 句型操练
    SENTENCE_SHADOWING,
    // 中译英
    TRANSLATE_ZH_TO_EN,
    // 英译中文本或听译
    TRANSLATE_EN_TO_ZH_TEXT, // 看到英文，选择中文
    /**
     * Only this constant makes a non-null translateSentence count in hasListeningContent. The text
     * variant does not.
     */
    TRANSLATE_EN_TO_ZH_LISTENING, // 听英文，选择中文
    // 听写
    ENGLISH_DICTATION,
    // 快速问答
    QUICK_ANSWER,

    // 这部分是词汇题目
    // 词汇朗读
    WORD_SHADOWING,

    // 单词选义，看到英文选中文
    WORD_EXPLAIN_SINGLE_SELECT,

    // 单词填词
    // 给出中文含义及音标，再结合上下文提供单词词性及首字母，填写单词。
    WORD_SENTENCE_CONSTRUCTION,

    // 单词匹配，看到一组乱序单词及释义，选择单词和释义的匹配关系。
    WORD_MATCHING,

    // 单词拼写， 仅提供中文对应的音标，看图完成单词拼写
    WORD_SPELLING,
}
