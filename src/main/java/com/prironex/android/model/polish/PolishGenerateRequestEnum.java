/*
 * Constants for the sections a polish report can be generated for; UNSPECIFIED is declared first,
 * so its ordinal() is 0 and the others follow in listed order.
 */
package com.prironex.android.model.polish;

public enum PolishGenerateRequestEnum {
    //未指定
    POLISH_REPORT_GENERATE_TYPE_UNSPECIFIED,
    //发音信息
    POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO,
    //语法建议
    POLISH_REPORT_GENERATE_TYPE_GRAMMAR_SUGGESTION,
    //语法分数
    POLISH_REPORT_GENERATE_TYPE_GRAMMAR_SCORE,
    //详细讲义笔记
    POLISH_REPORT_GENERATE_TYPE_DETAILED_LECTURE_NOTES,
    //短语识别
    POLISH_REPORT_GENERATE_TYPE_PHRASE_RECOGNITION,
}
