/*
 * Three course status constants whose names also appear in CourseStatusEnum.
 */
package com.prironex.android.model.lesson;

public enum CourseSummaryStatusEnum {
    COURSE_STATUS_UNSPECIFIED,
    COURSE_STATUS_OK,
    COURSE_STATUS_HIDE
}
