/*
 * Groups a section's challenge data: a stat object, a completed flag and a map from string keys to
 * per-content challenge info. Each field has a plain getter and setter with no checks, so stat and
 * challengeInfos stay null until set.
 */
package com.prironex.android.model.lesson.challenge;

import java.io.Serializable;
import java.util.HashMap;

public class CourseSectionChallenge implements Serializable {
    private CourseSectionChallenge_Stat stat;
    private boolean isCompleted;
    /**
     * getChallengeInfos returns this same HashMap instance, so entries added or removed through it
     * change this object too.
     */
    private HashMap<String, CourseSectionChallenge_ContentChallengeInfo> challengeInfos;

    public CourseSectionChallenge_Stat getStat() {
        return stat;
    }

    public void setStat(CourseSectionChallenge_Stat stat) {
        this.stat = stat;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public HashMap<String, CourseSectionChallenge_ContentChallengeInfo> getChallengeInfos() {
        return challengeInfos;
    }

    public void setChallengeInfos(HashMap<String, CourseSectionChallenge_ContentChallengeInfo> challengeInfos) {
        this.challengeInfos = challengeInfos;
    }

    @Override
    public String toString() {
        return "CourseSectionChallenge{" +
                "stat=" + stat +
                ", isCompleted=" + isCompleted +
                ", challengeInfos=" + challengeInfos +
                '}';
    }
}
