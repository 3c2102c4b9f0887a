package com.prironex.android.model;

import java.io.Serializable;

/**
 * Gets a sentence by its text, creating it on first use.
 */
public class GetOrCreateSentenceRequest implements Serializable {
    private String sentence;

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }
}
