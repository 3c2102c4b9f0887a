/*
 * Pairs the shared ListRequest paging data with a WordQuerySort for listing collected words. Both
 * fields stay null until set, and the setters store the given objects without copying or checking
 * them.
 */
package com.prironex.android.model.vocabulary;

import com.prironex.android.model.ListRequest;

import java.io.Serializable;

public class ListCollectedWordsRequest implements Serializable {

    private ListRequest                         listRequest;
    private WordQuerySort                       sort;

    public ListRequest getListRequest() {
        return listRequest;
    }

    public void setListRequest(ListRequest listRequest) {
        this.listRequest = listRequest;
    }

    public WordQuerySort getSort() {
        return sort;
    }

    public void setSort(WordQuerySort sort) {
        this.sort = sort;
    }
}
