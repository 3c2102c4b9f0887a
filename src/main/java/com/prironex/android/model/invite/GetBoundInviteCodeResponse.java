/*
 * Response wrapping the invite-code binding info, which is null until set.
 */
package com.prironex.android.model.invite;

import java.io.Serializable;

public class GetBoundInviteCodeResponse implements Serializable {

    private InviteCodeBindInfo bindInfo;

    public InviteCodeBindInfo getBindInfo() {
        return bindInfo;
    }

    public void setBindInfo(InviteCodeBindInfo bindInfo) {
        this.bindInfo = bindInfo;
    }
}
