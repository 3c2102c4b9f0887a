/*
 * Three course package status constants, named the same as those in CourseSummaryStatusEnum.
 */
package com.prironex.android.model.lesson.Coursepackage;

public enum CoursePackageStatus {
    COURSE_STATUS_UNSPECIFIED,
    COURSE_STATUS_OK,
    COURSE_STATUS_HIDE
}
