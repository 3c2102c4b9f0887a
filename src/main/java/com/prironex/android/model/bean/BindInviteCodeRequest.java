package com.prironex.android.model.bean;

import java.io.Serializable;

/**
 * Binds the inviter's code to the current user.
 */
public class BindInviteCodeRequest implements Serializable {
    private String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
