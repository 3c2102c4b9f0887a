package com.prironex.android.model.lesson.courseSection;

import java.io.Serializable;

/**
 * A quiz text (answer explanation, knowledge point) in Chinese and in English.
 */
public class CourseQuizQuestion_Text implements Serializable {
    private String zh;
    private String en;

    public String getZh() {
        return zh;
    }

    public String getEn() {
        return en;
    }
}
