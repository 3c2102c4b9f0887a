/*
 * Wraps only the shared ListRequest, so generated story courses are listed page by page with no
 * filter or sort.
 */
package com.prironex.android.model.wordStory;

import com.prironex.android.model.ListRequest;

import java.io.Serializable;

public class ListGeneratedStoryCoursesRequest implements Serializable {

    private ListRequest listRequest;

    public ListRequest getListRequest() {
        return listRequest;
    }

    public void setListRequest(ListRequest listRequest) {
        this.listRequest = listRequest;
    }
}
