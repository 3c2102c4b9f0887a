/*
 * Carries a bind request's four strings: target code, verification code, third-party login type
 * and region code, each behind a plain accessor pair with no checks.
 */
package com.prironex.android.model.bean;

import java.io.Serializable;

public class AddBindRequest  implements Serializable {

    /**
     * thirdpartyLoginType : THIRDPARTY_LOGIN_TYPE_PHONE
     */


    private String bindTargetCode;
    private String verifyCode;
    /**
     * Holds a thirdpartyLoginType constant name as text, such as the one in the comment above;
     * nothing here checks it against that enum.
     */
    private String thirdpartyLoginType;
    private String regionCode;

    public String getBindTargetCode() {
        return bindTargetCode;
    }

    public void setBindTargetCode(String bindTargetCode) {
        this.bindTargetCode = bindTargetCode;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getThirdpartyLoginType() {
        return thirdpartyLoginType;
    }

    public void setThirdpartyLoginType(String thirdpartyLoginType) {
        this.thirdpartyLoginType = thirdpartyLoginType;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
