/*
 * Serializable set of counters for a course package: six long totals and one int sold count. Every
 * counter starts at zero and is set on its own. No method derives one counter from another or
 * checks its range.
 */
package com.prironex.android.model.lesson.Coursepackage;

import java.io.Serializable;

public class CoursePackageStat  implements Serializable {
    /**
     * The long fields can hold values past the int range, for example 3000000000, which an int
     * field cannot store.
     */
    private long userLearningCount;
    private long userLearningCompletionCount;
    /**
     * soldCount differs from the other counters: it is an int, so its maximum is 2147483647, and
     * it is package-private, so classes in this package can change it without the setter.
     */
    int soldCount;
    private long learnedUserCount;
    private long likedCount;
    private long shareCount;
    private long challengeAnswerCount;

    public long getUserLearningCount() {
        return userLearningCount;
    }

    public void setUserLearningCount(long userLearningCount) {
        this.userLearningCount = userLearningCount;
    }

    public long getUserLearningCompletionCount() {
        return userLearningCompletionCount;
    }

    public void setUserLearningCompletionCount(long userLearningCompletionCount) {
        this.userLearningCompletionCount = userLearningCompletionCount;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public long getLearnedUserCount() {
        return learnedUserCount;
    }

    public void setLearnedUserCount(long learnedUserCount) {
        this.learnedUserCount = learnedUserCount;
    }

    public long getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(long likedCount) {
        this.likedCount = likedCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public long getChallengeAnswerCount() {
        return challengeAnswerCount;
    }

    public void setChallengeAnswerCount(long challengeAnswerCount) {
        this.challengeAnswerCount = challengeAnswerCount;
    }
}
