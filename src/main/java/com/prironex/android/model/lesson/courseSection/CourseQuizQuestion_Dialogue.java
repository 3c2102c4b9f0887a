/*
 * Wraps the message list of a quiz question's dialogue; getMessages returns the stored list
 * itself, which is null until set.
 */
package com.prironex.android.model.lesson.courseSection;

import java.io.Serializable;
import java.util.List;

public class CourseQuizQuestion_Dialogue implements Serializable {
    private List<Dialogue_Message> messages;

    public List<Dialogue_Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Dialogue_Message> messages) {
        this.messages = messages;
    }
}
