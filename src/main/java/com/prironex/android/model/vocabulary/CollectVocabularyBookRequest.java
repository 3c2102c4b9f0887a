package com.prironex.android.model.vocabulary;

import java.io.Serializable;

/**
 * Collects a word into the vocabulary book.
 */
public class CollectVocabularyBookRequest implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
