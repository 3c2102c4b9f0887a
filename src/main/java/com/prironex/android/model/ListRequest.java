package com.prironex.android.model;

import java.io.Serializable;

/**
 * Paging of a list request: pageToken is the nextPageToken of the previous page, "0" or empty for
 * the first one.
 */
public class ListRequest implements Serializable {
    private int pageSize;
    private String pageToken;

    public ListRequest() {
    }

    public ListRequest(int pageSize, String pageToken) {
        this.pageSize = pageSize;
        this.pageToken = pageToken;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageToken() {
        return pageToken;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }
}
