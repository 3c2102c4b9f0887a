/*
 * Holds the balance as an int, so an unset account reads 0 and the field can also hold a negative
 * number.
 */
package com.prironex.android.model.user;

import java.io.Serializable;

/**
 * The chestnut points balance.
 */
public class ChestnutPointAccount implements Serializable {
    private int balance;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
