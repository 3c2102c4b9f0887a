/*
 * Has the same shape as the collected-words request, a ListRequest for paging plus a
 * WordQuerySort, but is used for learned words. Neither field is validated, so a null sort is
 * passed on unchanged.
 */
package com.prironex.android.model.vocabulary;

import com.prironex.android.model.ListRequest;

import java.io.Serializable;

public class ListLearnedWordsRequest implements Serializable {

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
