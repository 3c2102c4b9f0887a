/*
 * Carries the fields of one login request for whichever type loginType names, as a serializable
 * bean of five Strings with no logic.
 */
package com.prironex.android.model;

import java.io.Serializable;

/**
 * SMS, one-click, account or WeChat login; loginType is a THIRDPARTY_LOGIN_TYPE_* name.
 */
public class loginBean implements Serializable {
    private String bindTargetCode;
    private String regionCode;
    /**
     * Any String is accepted here, and nothing enforces which of the other fields a given login
     * type needs.
     */
    private String loginType;
    private String verifyCode;
    private String inviteCode;

    public String getBindTargetCode() {
        return bindTargetCode;
    }

    public void setBindTargetCode(String bindTargetCode) {
        this.bindTargetCode = bindTargetCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
