/*
 * Pairs a CoursePackage with its paymentType and two client-side int fields in a serializable bean
 * with no logic.
 */
package com.prironex.android.model.lesson.customization;

import com.prironex.android.model.lesson.Coursepackage.CoursePackage;
import java.io.Serializable;

/**
 * A course package in a plan part; type and from are UI state.
 */
public class CoursePlanPartCoursePackage implements Serializable {
    /**
     * Stored by reference, so edits made to the package through getCoursePackage also change this
     * object's package.
     */
    private CoursePackage coursePackage;
    private String paymentType;
    /**
     * type and from default to 0, so an unset value reads the same as an explicit 0.
     */
    private int type;
    private int from;

    public CoursePackage getCoursePackage() {
        return coursePackage;
    }

    public void setCoursePackage(CoursePackage coursePackage) {
        this.coursePackage = coursePackage;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
