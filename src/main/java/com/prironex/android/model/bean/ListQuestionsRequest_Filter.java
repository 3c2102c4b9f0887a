/*
 * Holds two lists of names, one for categories and one for topics. Each stays null until set, and
 * the setters store the given lists as passed, not copied.
 */
package com.prironex.android.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Question list filter by category and topic names.
 */
public class ListQuestionsRequest_Filter implements Serializable {
    private List<String> categoryNames;
    private List<String> topicNames;

    public List<String> getCategoryNames() {
        return categoryNames;
    }

    public void setCategoryNames(List<String> categoryNames) {
        this.categoryNames = categoryNames;
    }

    public List<String> getTopicNames() {
        return topicNames;
    }

    public void setTopicNames(List<String> topicNames) {
        this.topicNames = topicNames;
    }
}
