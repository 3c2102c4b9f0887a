/*
 * Names the one third-party login type to unbind, as a constant name string like the one in the
 * comment below; nothing checks the value.
 */
package com.prironex.android.model.bean;

import java.io.Serializable;

public class RemoveBindRequest implements Serializable {

    /**
     * thirdpartyLoginType : THIRDPARTY_LOGIN_TYPE_WECHAT_APP
     */

    private String thirdpartyLoginType;

    public String getThirdpartyLoginType() {
        return thirdpartyLoginType;
    }

    public void setThirdpartyLoginType(String thirdpartyLoginType) {
        this.thirdpartyLoginType = thirdpartyLoginType;
    }
}
