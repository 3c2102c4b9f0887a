/*
 * Groups the Message sentences of one scene, named by a String, in a serializable bean with no
 * logic.
 */
package com.prironex.android.model.lesson.challenge;

import com.prironex.android.model.message.Message;
import java.io.Serializable;
import java.util.List;

/**
 * Example sentences of one scene.
 */
public class CourseSectionContentConversation_SceneExampleSentences implements Serializable {
    private String scene;
    /**
     * Stored and returned as the caller's list reference without copying; an unset list is null,
     * not empty.
     */
    private List<Message> sentences;

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public List<Message> getSentences() {
        return sentences;
    }

    public void setSentences(List<Message> sentences) {
        this.sentences = sentences;
    }
}
