/*
 * Four course package course type constants: unspecified, free, VIP free and paid.
 */
package com.prironex.android.model.lesson.Coursepackage;

public enum CoursePackageCourseEnum {
    COURSE_PACKAGE_COURSE_TYPE_UNSPECIFIED,
    COURSE_PACKAGE_COURSE_TYPE_FREE,
    COURSE_PACKAGE_COURSE_TYPE_VIP_FREE,
    COURSE_PACKAGE_COURSE_TYPE_PAID
}
