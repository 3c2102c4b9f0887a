/*
 * Serializable bean holding one account's point balance, its total points and its expiry time,
 * with accessors only.
 */
package com.prironex.android.model;

import java.io.Serializable;

/**
 * One points account; validEndAt is epoch seconds, Integer.MAX_VALUE for the permanent one.
 */
public class ScoreAccount implements Serializable {
    private int balance;
    private int total;
    /**
     * Compare this value against the current time in seconds, not milliseconds, to decide whether
     * the account has expired.
     */
    private int validEndAt;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getValidEndAt() {
        return validEndAt;
    }

    public void setValidEndAt(int validEndAt) {
        this.validEndAt = validEndAt;
    }
}
