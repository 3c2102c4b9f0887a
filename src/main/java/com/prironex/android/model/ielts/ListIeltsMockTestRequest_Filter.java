/*
 * Four optional filter criteria with accessors. Categories and seasons are raw strings, while
 * learningStatus is typed with LearningStatusEnum.
 */
package com.prironex.android.model.ielts;

import com.prironex.android.model.lesson.LearningStatusEnum;
import java.io.Serializable;
import java.util.List;

/**
 * IELTS mock test filter; a null field does not filter.
 */
public class ListIeltsMockTestRequest_Filter implements Serializable {
    /**
     * Plain strings, so no check ties them to IeltsMocCategoryEnum names.
     */
    private List<String> categories;
    private List<String> seasons;
    /**
     * One free-text value rather than a list.
     */
    private String keywords;
    private List<LearningStatusEnum> learningStatus;

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public List<String> getSeasons() {
        return seasons;
    }

    public void setSeasons(List<String> seasons) {
        this.seasons = seasons;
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
