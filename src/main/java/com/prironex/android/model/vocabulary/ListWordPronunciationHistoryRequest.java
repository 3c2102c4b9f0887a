/*
 * Requests a word's pronunciation history page by page. wordId selects the word and ListRequest
 * gives the paging. wordId is a plain string, so an unset id stays null.
 */
package com.prironex.android.model.vocabulary;

import com.prironex.android.model.ListRequest;

import java.io.Serializable;

public class ListWordPronunciationHistoryRequest implements Serializable {

    private ListRequest                         listRequest;
    private String                              wordId;

    public ListRequest getListRequest() {
        return listRequest;
    }

    public void setListRequest(ListRequest listRequest) {
        this.listRequest = listRequest;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }
}
