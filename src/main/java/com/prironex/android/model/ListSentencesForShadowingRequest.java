package com.prironex.android.model;

import java.io.Serializable;

/**
 * Splits a text into sentences for shadowing.
 */
public class ListSentencesForShadowingRequest implements Serializable {
    private String sentence;

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }
}
