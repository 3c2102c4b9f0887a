/*
 * Wraps one CourseDetail in a serializable response bean with no logic; an unset detail is null.
 */
package com.prironex.android.model.lesson;

import java.io.Serializable;

/**
 * A course's details.
 */
public class GetCourseDetailsResponse implements Serializable {
    private CourseDetail courseDetail;

    public CourseDetail getCourseDetail() {
        return courseDetail;
    }

    public void setCourseDetail(CourseDetail courseDetail) {
        this.courseDetail = courseDetail;
    }
}
