/*
 * Serializable filter whose only content is a list of learning status strings; the list is stored
 * and returned without copying or validation.
 */
package com.prironex.android.model.lesson.customization;

import java.io.Serializable;
import java.util.List;

public class GetCourseSpecialPlanRequest_Filter implements Serializable {
    private List<String> learningStatuses;

    public List<String> getLearningStatuses() {
        return learningStatuses;
    }

    public void setLearningStatuses(List<String> learningStatuses) {
        this.learningStatuses = learningStatuses;
    }
}
