/*
 * Serializable holder pairing a course's CourseSummary with a CourseLearningRecordDetail kept as
 * its latest record. Both fields start null and change only through the plain setters, each of
 * which stores the reference it is given.
 */
package com.prironex.android.model.lesson;

import com.prironex.android.model.lesson.learnRecord.CourseLearningRecordDetail;

import java.io.Serializable;

public class CourseDetail implements Serializable {
    private CourseSummary summary;
    private CourseLearningRecordDetail latestLearningRecordDetail;

    public CourseSummary getSummary() {
        return summary;
    }

    public void setSummary(CourseSummary summary) {
        this.summary = summary;
    }

    public CourseLearningRecordDetail getLatestLearningRecordDetail() {
        return latestLearningRecordDetail;
    }

    public void setLatestLearningRecordDetail(CourseLearningRecordDetail latestLearningRecordDetail) {
        this.latestLearningRecordDetail = latestLearningRecordDetail;
    }
}
