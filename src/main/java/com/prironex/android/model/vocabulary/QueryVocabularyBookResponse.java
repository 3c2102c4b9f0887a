/*
 * Wraps a single Word reference, which is null until setWord is called and is returned as the same
 * object.
 */
package com.prironex.android.model.vocabulary;

import java.io.Serializable;

/**
 * A looked-up word.
 */
public class QueryVocabularyBookResponse implements Serializable {
    private Word word;

    public Word getWord() {
        return word;
    }

    public void setWord(Word word) {
        this.word = word;
    }
}
