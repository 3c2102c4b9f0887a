/*
 * Wraps only the shared ListRequest, for paging through vocabulary books, and has no filter or
 * sort of its own.
 */
package com.prironex.android.model.vocabulary;

import com.prironex.android.model.ListRequest;

import java.io.Serializable;

public class ListVocabularyBookRequest implements Serializable {

    private ListRequest                         listRequest;

    public ListRequest getListRequest() {
        return listRequest;
    }

    public void setListRequest(ListRequest request) {
        this.listRequest = request;
    }
}
