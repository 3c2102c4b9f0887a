/*
 * Serializable request bean with two string fields, appType and marketType, set and read through
 * plain getter and setter pairs with no validation; both start null.
 */
package com.prironex.android.model.bean;

import java.io.Serializable;

public class GetAppInfoRequest implements Serializable {
    private String appType;
    private String marketType;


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
}
