package com.prironex.android.model.vocabulary;

import java.io.Serializable;

/**
 * Removes a word from the vocabulary book.
 */
public class UnCollectVocabularyBookRequest implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
