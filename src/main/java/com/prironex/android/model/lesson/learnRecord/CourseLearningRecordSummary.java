/*
 * Holds a user's learning record for one course in a serializable bean with no logic: an id,
 * learning and challenge status strings, a creation time and a PracticeStat.
 */
package com.prironex.android.model.lesson.learnRecord;

import com.prironex.android.model.ielts.PracticeStat;
import java.io.Serializable;

/**
 * The user's record of a course; createdAt is epoch seconds.
 */
public class CourseLearningRecordSummary implements Serializable {
    private String id;
    private String learningStatus;
    private String challengeStatus;
    /**
     * Kept as a String, so getting milliseconds needs Long.parseLong and a factor of 1000: for
     * example, "120" becomes 120000. parseLong throws NumberFormatException on null or non-numeric
     * text.
     */
    private String createdAt;
    private PracticeStat practiceStat;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLearningStatus() {
        return learningStatus;
    }

    public void setLearningStatus(String learningStatus) {
        this.learningStatus = learningStatus;
    }

    public String getChallengeStatus() {
        return challengeStatus;
    }

    public void setChallengeStatus(String challengeStatus) {
        this.challengeStatus = challengeStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public PracticeStat getPracticeStat() {
        return practiceStat;
    }

    public void setPracticeStat(PracticeStat practiceStat) {
        this.practiceStat = practiceStat;
    }
}
