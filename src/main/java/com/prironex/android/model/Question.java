/*
 * Holds a question's id and title text, its part as a string, and two QuestionTag objects for
 * category and topic; each tag carries only a name.
 */
package com.prironex.android.model;

import java.io.Serializable;

/**
 * An IELTS question with its part, category and topic.
 */
public class Question implements Serializable {
    private String id;
    private String title;
    /**
     * The part is kept as a string, not a number, so compare it as text.
     */
    private String part;
    private QuestionTag category;
    private QuestionTag topic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public QuestionTag getCategory() {
        return category;
    }

    public void setCategory(QuestionTag category) {
        this.category = category;
    }

    public QuestionTag getTopic() {
        return topic;
    }

    public void setTopic(QuestionTag topic) {
        this.topic = topic;
    }
}
