/*
 * Sort field choices for plan parts, with one constant: creation time.
 */
package com.prironex.android.model.lesson.customization;

public enum GetCourseSpecialPlanRequest_SortEnum {
    COURSE_PLAN_PART_SORT_FIELD_CREATE_TIME //课程课时创建时间
}
