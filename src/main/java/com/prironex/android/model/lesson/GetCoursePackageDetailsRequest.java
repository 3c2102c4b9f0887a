/*
 * Serializable request holding one course package id string. It is null until set, and nothing
 * here checks its format or whether it is empty.
 */
package com.prironex.android.model.lesson;

import java.io.Serializable;

public class GetCoursePackageDetailsRequest implements Serializable {
    private String coursePackageId;

    public String getCoursePackageId() {
        return coursePackageId;
    }

    public void setCoursePackageId(String coursePackageId) {
        this.coursePackageId = coursePackageId;
    }
}
