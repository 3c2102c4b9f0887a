/*
 * Serializable holder whose one list of suggestion strings is stored and returned as the same
 * reference, so later changes made through either side show through.
 */
package com.prironex.android.model.message;

import java.io.Serializable;
import java.util.List;

/**
 * Suggested next replies.
 */
public class Message_NextStepSuggestions implements Serializable {
    private List<String> contents;

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }
}
