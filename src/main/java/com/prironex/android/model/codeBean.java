/*
 * Serializable bean carrying three String values: a bind target code, a login type and a region
 * code. There is no validation, so any of them may be null or empty when sent or read.
 */
package com.prironex.android.model;

import java.io.Serializable;

public class codeBean implements Serializable {
    private String bindTargetCode;
    private String loginType;
    private String regionCode;

    public String getBindTargetCode() {
        return bindTargetCode;
    }

    public void setBindTargetCode(String bindTargetCode) {
        this.bindTargetCode = bindTargetCode;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
