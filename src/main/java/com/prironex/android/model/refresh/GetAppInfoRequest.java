/*
 * Serializable request holding three plain strings, app type, market type and version, each read
 * and written through its own getter and setter with no checks. The type fields are Strings, not
 * this package's enums, so they can hold any text or null.
 */
package com.prironex.android.model.refresh;

import java.io.Serializable;

//请求数据
public class GetAppInfoRequest implements Serializable {
    private String appType;
    private String marketType;
    private String version;
    public String getAppType() {
        return appType;
    }
    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
