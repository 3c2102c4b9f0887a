/*
 * KET/PET practice statistics. Conversation mode and learning status are public fields, while
 * highest score, practice count and highest grade go through accessors.
 */
package com.prironex.android.model.ket;

import com.prironex.android.model.bean.ConversationMode;
import com.prironex.android.model.lesson.LearningStatusEnum;

import java.io.Serializable;

public class PracticeStat implements Serializable {

    public ConversationMode conversationMode;
    public LearningStatusEnum learningStatus;
    /**
     * An int here, whereas the IELTS class of the same name stores a float.
     */
    private int highestScore;
    private int practiceCount;
    /**
     * Kept as text rather than as the grade enum, so this class enforces no range of values for
     * it.
     */
    private String highestGrade;

    public int getHighestScore() {
        return highestScore;
    }

    public void setHighestScore(int highestScore) {
        this.highestScore = highestScore;
    }

    public int getPracticeCount() {
        return practiceCount;
    }

    public void setPracticeCount(int practiceCount) {
        this.practiceCount = practiceCount;
    }

    public String getHighestGrade() {
        return highestGrade;
    }

    public void setHighestGrade(String highestGrade) {
        this.highestGrade = highestGrade;
    }
}
