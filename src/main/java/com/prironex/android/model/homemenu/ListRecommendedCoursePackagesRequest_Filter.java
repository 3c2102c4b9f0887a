/*
 * Five independent filter criteria with accessors. Four are lists, and learningStatus uses the
 * typed LearningStatusEnum where the others hold raw strings or numbers.
 */
package com.prironex.android.model.homemenu;

import com.prironex.android.model.lesson.LearningStatusEnum;
import java.io.Serializable;
import java.util.List;

/**
 * Recommended course packages filter; unset fields do not filter.
 */
public class ListRecommendedCoursePackagesRequest_Filter implements Serializable {
    private List<String> topicIds;
    private List<String> subtopicIds;
    /**
     * Boxed Integers, so the list may hold null elements, and unboxing one throws
     * NullPointerException.
     */
    private List<Integer> difficulties;
    /**
     * A single string, unlike the other criteria, so it is one free-text value rather than a set
     * of choices.
     */
    private String keywords;
    /**
     * Enum-typed, so only declared LearningStatusEnum constants, or null elements, can be put in.
     */
    private List<LearningStatusEnum> learningStatus;

    public List<String> getTopicIds() {
        return topicIds;
    }

    public void setTopicIds(List<String> topicIds) {
        this.topicIds = topicIds;
    }

    public List<String> getSubtopicIds() {
        return subtopicIds;
    }

    public void setSubtopicIds(List<String> subtopicIds) {
        this.subtopicIds = subtopicIds;
    }

    public List<Integer> getDifficulties() {
        return difficulties;
    }

    public void setDifficulties(List<Integer> difficulties) {
        this.difficulties = difficulties;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public List<LearningStatusEnum> getLearningStatus() {
        return learningStatus;
    }

    public void setLearningStatus(List<LearningStatusEnum> learningStatus) {
        this.learningStatus = learningStatus;
    }
}
