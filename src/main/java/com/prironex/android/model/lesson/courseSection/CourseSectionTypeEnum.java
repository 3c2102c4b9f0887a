/*
 * Section kinds, with UNSPECIFIED first at ordinal zero, then words, example sentences, quiz,
 * practice and story.
 */
package com.prironex.android.model.lesson.courseSection;

public enum CourseSectionTypeEnum {
    COURSE_SECTION_TYPE_UNSPECIFIED,
    COURSE_SECTION_TYPE_WORDS,
    COURSE_SECTION_TYPE_EXAMPLE_SENTENCES,
    COURSE_SECTION_TYPE_QUIZ,
    COURSE_SECTION_TYPE_PRACTICE,
    COURSE_SECTION_TYPE_STORY
}
