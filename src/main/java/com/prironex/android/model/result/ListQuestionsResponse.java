/*
 * Wraps a list of Question objects; getQuestions returns the stored list itself, so any change
 * made to it is seen through this object.
 */
package com.prironex.android.model.result;

import com.prironex.android.model.Question;
import java.io.Serializable;
import java.util.List;

/**
 * IELTS questions.
 */
public class ListQuestionsResponse implements Serializable {
    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }
}
