/*
 * Holds the text of one dialogue line as the only field of a serializable bean; the text is null
 * until set.
 */
package com.prironex.android.model.lesson.courseSection;

import java.io.Serializable;

/**
 * A line of a quiz dialogue.
 */
public class Dialogue_Message implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
