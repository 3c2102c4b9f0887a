/*
 * Stand-in for the ByteDance ad-conversion SDK BDConvert (not served here): its configuration.
 */
package com.bytedance.ads.convert.config;

public class BDConvertConfig {

    private boolean enableLog;

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public boolean isEnableLog() {
        return enableLog;
    }
}
