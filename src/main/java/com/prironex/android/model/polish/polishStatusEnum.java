package com.prironex.android.model.polish;

/**
 * These names match the values PolishReport.status documents and stores as a plain String.
 */
public enum polishStatusEnum {
    POLISH_REPORT_STATUS_UNSPECIFIED,//POLISH_REPORT_STATUS_UNSPECIFIED - 未指定状态
    POLISH_REPORT_STATUS_PROGRESSING,//POLISH_REPORT_STATUS_PROGRESSING - 处理中的状态
    POLISH_REPORT_STATUS_OK,//POLISH_REPORT_STATUS_OK - 成功的状态
    POLISH_REPORT_STATUS_ERROR,//POLISH_REPORT_STATUS_ERROR - 错误的状态
}
