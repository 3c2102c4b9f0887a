/*
 * Bean of paging fields: whether more pages exist, the token for fetching the next page, and the
 * total count.
 */
package com.prironex.android.model.bean;

import java.io.Serializable;

/**
 * Paging state of a list response; nextPageToken goes into the next ListRequest.
 */
public class ListResponse implements Serializable {
    /**
     * Defaults to false, so a response that never sets this field ends paging.
     */
    private boolean hasMore;
    private String nextPageToken;
    private int total;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
