/*
 * Serializable user record combining a summary, a list of score accounts, a registration timestamp
 * and a ChestnutPointAccount. getChestnutScore derives one balance by scanning the score accounts
 * for one whose validEndAt equals Integer.MAX_VALUE.
 */
package com.prironex.android.model.user;

import com.prironex.android.model.ScoreAccount;

import java.io.Serializable;
import java.util.List;

public class UserDetail implements Serializable {
    private UserSummary summary;

    private List<ScoreAccount> scoreAccounts;

    /**
     * Stored as an int, so its range is limited to that of a 32-bit signed value.
     */
    private int registerTimestamp;

    private ChestnutPointAccount chestnutPointAccount;

    public UserSummary getSummary() {
        return summary;
    }

    public void setSummary(UserSummary summary) {
        this.summary = summary;
    }

    public List<ScoreAccount> getScoreAccounts() {
        return scoreAccounts;
    }

    public void setScoreAccounts(List<ScoreAccount> scoreAccounts) {
        this.scoreAccounts = scoreAccounts;
    }

    public int getRegisterTimestamp() {
        return registerTimestamp;
    }

    public void setRegisterTimestamp(int registerTimestamp) {
        this.registerTimestamp = registerTimestamp;
    }

    // 永久积分账户的有效期截止时间为 Integer.MAX_VALUE
    public long getChestnutScore() {
        // Returns the first matching account's balance and ignores any later match. It iterates
        // getScoreAccounts directly, so a null list throws NullPointerException.
        for (ScoreAccount scoreAccount : getScoreAccounts()) {
            if (scoreAccount.getValidEndAt() == Integer.MAX_VALUE) {
                return scoreAccount.getBalance();
            }
        }
        // With no matching account, including an empty list, the result is 0. For example,
        // accounts with validEndAt 1000 and Integer.MAX_VALUE and balances 5 and 40 give 40.
        return 0;
    }

    public ChestnutPointAccount getChestnutPointAccount() {
        return chestnutPointAccount;
    }

    public void setChestnutPointAccount(ChestnutPointAccount chestnutPointAccount) {
        this.chestnutPointAccount = chestnutPointAccount;
    }

}
