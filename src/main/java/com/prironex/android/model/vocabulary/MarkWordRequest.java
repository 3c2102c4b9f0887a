package com.prironex.android.model.vocabulary;

import java.io.Serializable;

/**
 * Marks a word of a course as familiar or not; type is a wordMarkedTypeEnum name.
 */
public class MarkWordRequest implements Serializable {
    private String courseId;
    private String wordId;
    private String type;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
