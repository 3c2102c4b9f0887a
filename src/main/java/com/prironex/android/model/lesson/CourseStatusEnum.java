/*
 * Five course status constants, the first named as unspecified.
 */
package com.prironex.android.model.lesson;

public enum CourseStatusEnum {
    COURSE_STATUS_UNSPECIFIED,
    COURSE_STATUS_OK,
    COURSE_STATUS_HIDE,
    COURSE_STATUS_PREPARING,
    COURSE_STATUS_CREATOR_DELETED
}
