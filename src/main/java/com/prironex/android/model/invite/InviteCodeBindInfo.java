/*
 * Records one invite-code binding: the code, when it was bound, and the inviter's id.
 */
package com.prironex.android.model.invite;

import java.io.Serializable;

public class InviteCodeBindInfo implements Serializable {

    private String	code;
    /**
     * Stored as an int; this class defines no unit or time base for it.
     */
    private int boundAt;
    private String invitorId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getBoundAt() {
        return boundAt;
    }

    public void setBoundAt(int boundAt) {
        this.boundAt = boundAt;
    }

    public String getInvitorId() {
        return invitorId;
    }

    public void setInvitorId(String invitorId) {
        this.invitorId = invitorId;
    }
}
