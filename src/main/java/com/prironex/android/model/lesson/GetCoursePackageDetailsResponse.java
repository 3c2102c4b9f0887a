/*
 * Serializable response carrying one CoursePackage from the Coursepackage package. It is null
 * until set, and the getter returns the same reference the setter was given.
 */
package com.prironex.android.model.lesson;

import com.prironex.android.model.lesson.Coursepackage.CoursePackage;

import java.io.Serializable;

public class GetCoursePackageDetailsResponse implements Serializable{
    private CoursePackage coursePackage;

    public CoursePackage getCoursePackage() {
        return coursePackage;
    }

    public void setCoursePackage(CoursePackage coursePackage) {
        this.coursePackage = coursePackage;
    }
}
