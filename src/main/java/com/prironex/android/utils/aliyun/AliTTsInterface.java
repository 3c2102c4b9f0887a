/*
 * Callback contract that receives synthesized audio data with an info code, task events with
 * return codes, and volume levels from the NUI text-to-speech engine.
 */
package com.prironex.android.utils.aliyun;

import com.alibaba.idst.nui.INativeTtsCallback;

public interface AliTTsInterface {
    void onTtsDataCallback(String message, int infoCode, byte[] retData);

    void onTtsEventCallback(INativeTtsCallback.TtsEvent event, String task_id, int ret_code);

    void onTtsVolCallback(int vol);

}
