/*
 * Holds a category label and the translated content, plus two flags that start false and change
 * only through their setters.
 */
package com.prironex.android.model;

import java.io.Serializable;

/**
 * One translation result; playing and collected are local UI state.
 */
public class TranslateBean implements Serializable {
    private String category;
    private String content;
    /**
     * Because the class is serializable and these fields are not transient, both flags travel with
     * the object when it is serialized.
     */
    private boolean playing;
    private boolean collected;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
