/*
 * Four recommendation type constants: unspecified, course, course package and study plan.
 */
package com.prironex.android.model.lesson;

public enum DailyRecommendationsTypeEnum {
    DAILY_RECOMMENDATIONS_TYPE_UNSPECIFIED,
    DAILY_RECOMMENDATIONS_TYPE_COURSE,
    DAILY_RECOMMENDATIONS_TYPE_COURSE_PACKAGE,
    DAILY_RECOMMENDATIONS_TYPE_STUDY_PLAN
}
