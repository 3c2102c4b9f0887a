/*
 * Holds a list of score accounts, null until set and returned by reference; unlike the other
 * result classes here, it does not implement Serializable.
 */
package com.prironex.android.model.result;

import com.prironex.android.model.ScoreAccount;

import java.util.List;

public class balanceResult {

    private List<ScoreAccount> enableScoreAccounts;   // 可用积分账户

    public List<ScoreAccount> getEnableScoreAccounts() {
        return enableScoreAccounts;
    }

    public void setEnableScoreAccounts(List<ScoreAccount> enableScoreAccounts) {
        this.enableScoreAccounts = enableScoreAccounts;
    }
}
