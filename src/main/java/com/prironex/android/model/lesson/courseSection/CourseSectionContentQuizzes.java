/*
 * Holds a section's quiz questions in one list, which the getter returns by reference and which is
 * null until set.
 */
package com.prironex.android.model.lesson.courseSection;

import java.io.Serializable;
import java.util.List;

public class CourseSectionContentQuizzes implements Serializable {
    private List<CourseQuizQuestion> quizQuestions;

    public List<CourseQuizQuestion> getQuizQuestions() {
        return quizQuestions;
    }

    public void setQuizQuestions(List<CourseQuizQuestion> quizQuestions) {
        this.quizQuestions = quizQuestions;
    }

}
