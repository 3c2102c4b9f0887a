/*
 * Practice statistics for an IELTS mock test. Conversation mode and learning status are public
 * fields, while highest score and practice count go through getters and setters.
 */
package com.prironex.android.model.ielts;

import com.prironex.android.model.bean.ConversationMode;
import com.prironex.android.model.lesson.LearningStatusEnum;

import java.io.Serializable;

public class PracticeStat implements Serializable {
    public ConversationMode conversationMode;
    public LearningStatusEnum learningStatus;
    /**
     * A float here, unlike the int score in the KET/PET class of the same name.
     */
    private float highestScore;
    private int practiceCount;

    public float getHighestScore() {
        return highestScore;
    }

    public void setHighestScore(float highestScore) {
        this.highestScore = highestScore;
    }

    public int getPracticeCount() {
        return practiceCount;
    }

    public void setPracticeCount(int practiceCount) {
        this.practiceCount = practiceCount;
    }
}
