/*
 * Serializable response holding a list of RedeemCode rewards; the list is null until set, and the
 * getter returns the same reference.
 */
package com.prironex.android.model.sign;

import com.prironex.android.model.RedeemCode;

import java.io.Serializable;
import java.util.List;

public class TryToParticipateActivitiesResponse implements Serializable {
    private List<RedeemCode> rewards;

    public List<RedeemCode> getRewards() {
        return rewards;
    }

    public void setRewards(List<RedeemCode> rewards) {
        this.rewards = rewards;
    }
}
