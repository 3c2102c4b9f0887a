/*
 * Holds two ways to name a word, its text or its id, as separate strings; nothing here requires
 * one of them or stops both from being set.
 */
package com.prironex.android.model.vocabulary;

import java.io.Serializable;

/**
 * Looks a word up by text or id.
 */
public class QueryVocabularyBookRequest implements Serializable {
    private String word;
    private String wordId;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }
}
