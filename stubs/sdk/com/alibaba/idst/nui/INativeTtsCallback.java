/*
 * Stand-in for the Alibaba NLS speech SDK (not served here): the TTS callback type, only used as a
 * parameter type by utils/aliyun/AliTTsInterface, whose data, event and volume callbacks mirror it.
 */
package com.alibaba.idst.nui;

public interface INativeTtsCallback {

    enum TtsEvent {
        TTS_EVENT_START,
        TTS_EVENT_END,
        TTS_EVENT_ERROR
    }

    void onTtsEventCallback(TtsEvent event, String taskId, int retCode);

    void onTtsDataCallback(String info, int infoLen, byte[] data);

    void onTtsVolCallback(int volume);
}
