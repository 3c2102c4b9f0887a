/*
 * Serializable report summary with id, float average, grade string and creation time, plus a
 * public conversationMode field that has no accessors.
 */
package com.prironex.android.model.report;

import com.prironex.android.model.bean.ConversationMode;
import java.io.Serializable;

/**
 * A practice report; createdAt is epoch seconds.
 */
public class PracticeReportSummary implements Serializable {
    private String id;
    private float averageScore;
    private String grade;
    /**
     * Epoch seconds kept as a String, so parse with Long.parseLong and multiply by 1000 before
     * using millisecond APIs; e.g. "90" becomes 90000 ms.
     */
    private String createdAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(float averageScore) {
        this.averageScore = averageScore;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /** Read directly by the report adapters. */
    public ConversationMode conversationMode;
}
