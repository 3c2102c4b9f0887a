/*
 * Carries a course id and an optional package id in a serializable request bean that checks
 * neither value.
 */
package com.prironex.android.model.lesson;

import java.io.Serializable;

/**
 * Starts learning a course, inside a package when coursePackageId is set.
 */
public class StartLearningCourseRequest implements Serializable {
    private String courseId;
    /**
     * Left null when the course is started outside a package. Nothing here requires courseId to be
     * set either.
     */
    private String coursePackageId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCoursePackageId() {
        return coursePackageId;
    }

    public void setCoursePackageId(String coursePackageId) {
        this.coursePackageId = coursePackageId;
    }
}
