/*
 * A serializable bean holding a sentence and its explain text as two independent strings. Neither
 * setter checks or trims its value, and both start null.
 */
package com.prironex.android.model.vocabulary;

import java.io.Serializable;

/**
 * An example sentence with its translation.
 */
public class Word_ExampleSentence implements Serializable {
    private String sentence;
    private String explain;

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
