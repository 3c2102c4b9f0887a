/*
 * Single-field holder; text stays null until set, so callers must handle a missing result.
 */
package com.prironex.android.model.conversationV2;

import java.io.Serializable;

/**
 * Text recognised from one audio file.
 */
public class AsrResponse implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
