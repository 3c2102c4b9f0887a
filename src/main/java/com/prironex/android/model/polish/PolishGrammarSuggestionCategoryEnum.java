/*
 * Grammar suggestion categories; PolishReport_GrammarSuggestion keeps its category as a String, so
 * its setter never checks the value against these constants.
 */
package com.prironex.android.model.polish;

public enum PolishGrammarSuggestionCategoryEnum {
    POLISH_GRAMMAR_SUGGESTION_CATEGORY_UNSPECIFIED,//类型未指定
    POLISH_GRAMMAR_SUGGESTION_CATEGORY_GENERAL,//类型为通用
    POLISH_GRAMMAR_SUGGESTION_CATEGORY_COLLOQUIAL,//类型为口语
    POLISH_GRAMMAR_SUGGESTION_CATEGORY_BUSINESS,//类型为商务
}
