package com.prironex.android.model.polish;

/**
 * Score category names: grammar, accuracy and fluency, plus UNSPECIFIED.
 */
public enum polishReportCategoryEnum {
    POLISH_REPORT_CATEGORY_UNSPECIFIED,//? 分数类型 - 表示类型未定义
    POLISH_REPORT_CATEGORY_GRAMMAR,//? 分数类型 - 表示与语法相关的分数
    POLISH_REPORT_CATEGORY_ACCURACY,//? 分数类型 - 表示准确性的分数
    POLISH_REPORT_CATEGORY_FLUENCY,//? 分数类型 - 表示流利度的分数
}
