/*
 * Names the overall pronunciation evaluation categories, with UNSPECIFIED at ordinal 0.
 * WordQueryFilter and WordPronunciation store categories as strings rather than as this enum.
 */
package com.prironex.android.model.vocabulary;

public enum overallPronunciationEvaluationCategoriesEnum {
    POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_UNSPECIFIED,
    POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEEDS_IMPROVEMENT,
    POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEARLY_STANDARD,
    POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEAR_PERFECT,
    POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_PERFECT
}
