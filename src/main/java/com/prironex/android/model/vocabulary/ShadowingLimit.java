/*
 * Holds two ints, remaining and total. This class does not keep remainingCount at or below
 * totalCount, and both read 0 until set.
 */
package com.prironex.android.model.vocabulary;

import java.io.Serializable;

/**
 * How many shadowings are left today.
 */
public class ShadowingLimit implements Serializable {
    private int remainingCount;
    private int totalCount;

    public int getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
