/*
 * Callbacks from a speaking control: recording start, upload with duration and path, inspire,
 * translate, report.
 */
package com.prironex.android.listener;

public interface OnSpeakBottomListener {
    //用户开始录音
    void onStartRecord();

    //正在上传录音
    void onUploadRecordCallBack(int recordTime, String path);

    void onClickInspire();

    void onClickTranslate();

    //生成口语诊断报告
    void onGenerateReport();


}
