package com.prironex.android.model.polish;

/**
 * Declared from worst to best after UNSPECIFIED; reordering them changes every ordinal().
 */
public enum wordPronunciationEvaluationCategoryEnum {
    POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_UNSPECIFIED,//表示未指定 - 类型未指定
    POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEEDS_IMPROVEMENT,//表示 - 不标准
    POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEARLY_STANDARD,//表示 - 准标准
    POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEAR_PERFECT,//表示 - 近乎完美
    POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_PERFECT,//表示 - 完整表现
}
