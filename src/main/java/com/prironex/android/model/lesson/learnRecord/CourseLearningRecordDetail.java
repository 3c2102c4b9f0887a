/*
 * Serializable record of a learner's progress: summary data, the id of the section being studied,
 * and a map from section id to section content. getCurrentCourseSectionContents joins the last two
 * by looking up the current id in the map, so it gives a useful result only after both have been
 * set.
 */
package com.prironex.android.model.lesson.learnRecord;

import com.prironex.android.model.lesson.courseSection.CourseSectionContent;

import java.io.Serializable;
import java.util.Map;

public class CourseLearningRecordDetail implements Serializable {
    // 总结信息
    private CourseLearningRecordSummary summary;
    // 当前学习课时 id
    private String currentLearningCourseSectionId;
    // 课时解析/课时对话信息
    private Map<String, CourseSectionContent> courseSectionContents;


    public CourseLearningRecordSummary getSummary() {
        return summary;
    }

    public void setSummary(CourseLearningRecordSummary summary) {
        this.summary = summary;
    }

    public String getCurrentLearningCourseSectionId() {
        return currentLearningCourseSectionId;
    }

    public void setCurrentLearningCourseSectionId(String currentLearningCourseSectionId) {
        this.currentLearningCourseSectionId = currentLearningCourseSectionId;
    }

    /**
     * Returns null when the map is null or holds no non-null entry for the current id; any
     * exception thrown during the lookup is caught and also yields null. Example: with map {a: X}
     * and current id b, the lookup finds nothing and the method returns null.
     */
    public CourseSectionContent getCurrentCourseSectionContents() {
        try {
            if(null!=this.courseSectionContents&&this.courseSectionContents.get(currentLearningCourseSectionId) != null){
                return this.courseSectionContents.get(currentLearningCourseSectionId);
            }
        }catch (Exception exception){
        }

        return null;
    }


    public Map<String, CourseSectionContent> getCourseSectionContents() {
        return courseSectionContents;
    }

    public void setCourseSectionContents(Map<String, CourseSectionContent> courseSectionContents) {
        this.courseSectionContents = courseSectionContents;
    }
}
