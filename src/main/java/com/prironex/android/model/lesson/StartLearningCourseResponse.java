/*
 * Serializable response wrapping one CourseLearningRecordDetail, the same type CourseDetail keeps
 * as its latest record. The record is null until setRecord is called.
 */
package com.prironex.android.model.lesson;

import com.prironex.android.model.lesson.learnRecord.CourseLearningRecordDetail;

import java.io.Serializable;

public class StartLearningCourseResponse implements Serializable  {
    private CourseLearningRecordDetail record;

    public CourseLearningRecordDetail getRecord() {
        return record;
    }

    public void setRecord(CourseLearningRecordDetail record) {
        this.record = record;
    }


}
