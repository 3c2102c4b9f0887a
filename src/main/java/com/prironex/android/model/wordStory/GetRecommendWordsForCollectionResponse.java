/*
 * A serializable wrapper around one list of Word objects. The list is kept by reference and is
 * null until setWords is called.
 */
package com.prironex.android.model.wordStory;

import com.prironex.android.model.vocabulary.Word;
import java.io.Serializable;
import java.util.List;

/**
 * Words recommended for the vocabulary book.
 */
public class GetRecommendWordsForCollectionResponse implements Serializable {
    private List<Word> words;

    public List<Word> getWords() {
        return words;
    }

    public void setWords(List<Word> words) {
        this.words = words;
    }
}
