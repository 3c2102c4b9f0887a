/*
 * Holds the id of the question the conversation is about and a scenario string; both stay null
 * until their setters run.
 */
package com.prironex.android.model.bean;

import java.io.Serializable;

/**
 * Creates a conversation on an IELTS question.
 */
public class createConversationBean implements Serializable {
    private String questionId;
    private String scenario;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getScenario() {
        return scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }
}
