/*
 * Serializable response wrapping one InviteCodeInfo, returned by reference and left null until
 * setInviteCode supplies it.
 */
package com.prironex.android.model.result;

import com.prironex.android.model.InviteCodeInfo;

import java.io.Serializable;

//获取邀请码响应
public class GetInviteCodeResponse implements Serializable {
    private InviteCodeInfo inviteCode;

    public InviteCodeInfo getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(InviteCodeInfo inviteCode) {
        this.inviteCode = inviteCode;
    }
}
