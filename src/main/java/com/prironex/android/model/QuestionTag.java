package com.prironex.android.model;

import java.io.Serializable;

/**
 * A named category or topic of a question.
 */
public class QuestionTag implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
