/*
 * Carries the id of one course as the only field of a serializable request bean; the id stays null
 * until setCourseId is called.
 */
package com.prironex.android.model.lesson;

import java.io.Serializable;

/**
 * A course's details.
 */
public class GetCourseDetailsRequest implements Serializable {
    private String courseId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
