/*
 * Pairs one page of Word entries with the ListResponse returned alongside it, in the same shape
 * collectionResult uses for collections. Both fields start null and are returned by reference.
 */
package com.prironex.android.model.vocabulary;

import com.prironex.android.model.bean.ListResponse;
import java.io.Serializable;
import java.util.List;

/**
 * One page of learned words.
 */
public class ListLearnedWordsResponse implements Serializable {
    private List<Word> words;
    private ListResponse listResponse;

    public List<Word> getWords() {
        return words;
    }

    public void setWords(List<Word> words) {
        this.words = words;
    }

    public ListResponse getListResponse() {
        return listResponse;
    }

    public void setListResponse(ListResponse listResponse) {
        this.listResponse = listResponse;
    }
}
