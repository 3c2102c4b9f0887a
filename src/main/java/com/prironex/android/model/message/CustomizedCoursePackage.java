/*
 * Serializable wrapper around a CoursePackage that adds a payment type string. The string is free
 * text here, with no enum or check limiting its values, and both fields start null.
 */
package com.prironex.android.model.message;

import com.prironex.android.model.lesson.Coursepackage.CoursePackage;

import java.io.Serializable;

public class CustomizedCoursePackage implements Serializable {

    private CoursePackage coursePackage;
    //  支付类型
    private String paymentType;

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


}
