/*
 * Wraps a CoursePackage with two display strings and adds nothing else to it. The package object
 * is held by reference and never copied.
 */
package com.prironex.android.model.homemenu;

import com.prironex.android.model.lesson.Coursepackage.CoursePackage;
import java.io.Serializable;

/**
 * A course package with why it is recommended and how it is paid for.
 */
public class RecommendedCoursePackage implements Serializable {
    private CoursePackage coursePackage;
    /**
     * A free string; nothing here restricts it to known payment kinds.
     */
    private String paymentType;
    private String recommendReason;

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

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }
}
