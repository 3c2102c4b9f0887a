package com.prironex.android.model.lesson;

import java.io.Serializable;

/**
 * Answers a quiz question with the index of the chosen option.
 */
public class AnswerQuestionRequest implements Serializable {
    private String questionId;
    private int optionIdx;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getOptionIdx() {
        return optionIdx;
    }

    public void setOptionIdx(int optionIdx) {
        this.optionIdx = optionIdx;
    }
}
