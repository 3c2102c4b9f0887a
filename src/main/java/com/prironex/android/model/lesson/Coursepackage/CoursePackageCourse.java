/*
 * Pairs a CourseSummary with its paymentType and three per-row fields in a mutable serializable
 * bean with no logic. The CourseSummary reference is stored and returned as given, not copied.
 */
package com.prironex.android.model.lesson.Coursepackage;

import com.prironex.android.model.lesson.CourseSummary;
import java.io.Serializable;

/**
 * A course inside a package; studyType, study and free are UI state.
 */
public class CoursePackageCourse implements Serializable {
    private CourseSummary course;
    private String paymentType;
    /**
     * This is separate from the studyType inside CourseSummary; setting one does not change the
     * other.
     */
    private int studyType;
    /**
     * study and free default to false when unset.
     */
    private boolean study;
    private boolean free;

    public CourseSummary getCourse() {
        return course;
    }

    public void setCourse(CourseSummary course) {
        this.course = course;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public int getStudyType() {
        return studyType;
    }

    public void setStudyType(int studyType) {
        this.studyType = studyType;
    }

    public boolean isStudy() {
        return study;
    }

    public void setStudy(boolean study) {
        this.study = study;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }
}
