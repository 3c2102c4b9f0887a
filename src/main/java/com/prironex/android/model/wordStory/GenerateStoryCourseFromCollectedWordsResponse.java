/*
 * Wraps a single CourseSummary as the result of generating a story course. The course stays null
 * until set.
 */
package com.prironex.android.model.wordStory;

import com.prironex.android.model.lesson.CourseSummary;

import java.io.Serializable;

public class GenerateStoryCourseFromCollectedWordsResponse implements Serializable {
    private CourseSummary course;

    public CourseSummary getCourse() {
        return course;
    }

    public void setCourse(CourseSummary course) {
        this.course = course;
    }
}
