/*
 * Serializable wrapper around one content string, null until set; the accessors read and write it
 * without changes.
 */
package com.prironex.android.model.polish;

import java.io.Serializable;

/**
 * Detailed notes of a polish report.
 */
public class PolishReport_DetailedLectureNotesInfo implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
