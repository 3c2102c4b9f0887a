/*
 * Practice counters for one mock test. Two int counts, the practice count and the completion
 * count, sit beside a count of practising users that is held as a long. All three default to zero
 * until set.
 */
package com.prironex.android.model.ket;

import java.io.Serializable;

public class MockTestStat implements Serializable {

    private int userPracticedCount;
    private int userPracticedCompletionCount;
    /**
     * A long, while the other two counters are ints.
     */
    private long practicedUserCount;

    public int getUserPracticedCount() {
        return userPracticedCount;
    }

    public void setUserPracticedCount(int userPracticedCount) {
        this.userPracticedCount = userPracticedCount;
    }

    public int getUserPracticedCompletionCount() {
        return userPracticedCompletionCount;
    }

    public void setUserPracticedCompletionCount(int userPracticedCompletionCount) {
        this.userPracticedCompletionCount = userPracticedCompletionCount;
    }

    public long getPracticedUserCount() {
        return practicedUserCount;
    }

    public void setPracticedUserCount(long practicedUserCount) {
        this.practicedUserCount = practicedUserCount;
    }

    /**
     * Prints all three counters in declaration order, for example
     * MockTestStat{userPracticedCount=3, userPracticedCompletionCount=2, practicedUserCount=120}.
     */
    @Override
    public String toString() {
        return "MockTestStat{" +
                "userPracticedCount=" + userPracticedCount +
                ", userPracticedCompletionCount=" + userPracticedCompletionCount +
                ", practicedUserCount=" + practicedUserCount +
                '}';
    }
}
