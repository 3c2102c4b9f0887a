/*
 * Groups the user's code string, an InviteReward describing the reward, and a usage count. The
 * class only stores and returns these values.
 */
package com.prironex.android.model;

import com.prironex.android.model.InviteReward;
import java.io.Serializable;

/**
 * The user's own invite code and what inviting pays.
 */
public class InviteCodeInfo implements Serializable {
    private String code;
    private InviteReward inviteReward;
    /**
     * An int, so it is 0 when no count was set.
     */
    private int usedCount;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public InviteReward getInviteReward() {
        return inviteReward;
    }

    public void setInviteReward(InviteReward inviteReward) {
        this.inviteReward = inviteReward;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }
}
