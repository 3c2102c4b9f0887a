/*
 * Same callbacks as the speaking control, plus onSendText, which receives text the user typed.
 */
package com.prironex.android.listener;

public interface OnTalkBottomListener {
    //用户主动输入文本发送
    void onSendText(String text);

    //用户开始录音
    void onStartRecord();

    //正在上传录音
    void onUploadRecordCallBack(int recordTime, String path);

    void onClickInspire();

    void onClickTranslate();

    //生成口语诊断报告
    void onGenerateReport();

}
