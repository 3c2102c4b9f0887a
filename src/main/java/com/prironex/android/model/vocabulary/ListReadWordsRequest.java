/*
 * Combines three parts for listing read words: the shared ListRequest for paging, a
 * WordQueryFilter that narrows by overall pronunciation category, and a WordQuerySort. Unlike the
 * collected and learned word requests, it also carries a filter.
 */
package com.prironex.android.model.vocabulary;

import com.prironex.android.model.ListRequest;

import java.io.Serializable;

public class ListReadWordsRequest implements Serializable {

    private ListRequest                         listRequest;
    private WordQueryFilter                     filter;
    private WordQuerySort                       sort;

    public ListRequest getListRequest() {
        return listRequest;
    }

    public void setListRequest(ListRequest listRequest) {
        this.listRequest = listRequest;
    }

    public WordQueryFilter getFilter() {
        return filter;
    }

    public void setFilter(WordQueryFilter filter) {
        this.filter = filter;
    }

    public WordQuerySort getSort() {
        return sort;
    }

    public void setSort(WordQuerySort sort) {
        this.sort = sort;
    }
}
