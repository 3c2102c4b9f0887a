/*
 * Serializable response that pairs a shadowing record summary with a course learning record
 * detail. Each field is set and read through plain accessors with no checks.
 */
package com.prironex.android.model.shadowing;

import com.prironex.android.model.lesson.learnRecord.CourseLearningRecordDetail;

import java.io.Serializable;

public class CreateShadowingRecordResponse implements Serializable {
    /**
     * Either field stays null until its setter runs, and each getter returns the stored reference
     * as is, so callers must handle null.
     */
    private ShadowingRecordSummary shadowingRecord;
    private CourseLearningRecordDetail courseLearningRecord;

    public ShadowingRecordSummary getShadowingRecord() {
        return shadowingRecord;
    }

    public void setShadowingRecord(ShadowingRecordSummary shadowingRecord) {
        this.shadowingRecord = shadowingRecord;
    }

    public CourseLearningRecordDetail getCourseLearningRecord() {
        return courseLearningRecord;
    }

    public void setCourseLearningRecord(CourseLearningRecordDetail courseLearningRecord) {
        this.courseLearningRecord = courseLearningRecord;
    }
}
