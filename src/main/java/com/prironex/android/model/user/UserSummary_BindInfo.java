package com.prironex.android.model.user;

import java.io.Serializable;

/**
 * A login target bound to the account; type is a UserSummary_BindInfoEnum name.
 */
public class UserSummary_BindInfo implements Serializable {
    private String type;
    private String bindTargetCode;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBindTargetCode() {
        return bindTargetCode;
    }

    public void setBindTargetCode(String bindTargetCode) {
        this.bindTargetCode = bindTargetCode;
    }
}
