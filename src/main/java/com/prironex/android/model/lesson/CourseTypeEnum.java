/*
 * Two course type constants: a default type and a story type.
 */
package com.prironex.android.model.lesson;

public enum CourseTypeEnum {
    COURSE_TYPE_DEFAULT,
    COURSE_TYPE_STORY
}
