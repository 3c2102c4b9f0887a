/*
 * Requests a page of collected items narrowed to some collect types; the comment below shows a
 * page of ten and two type names.
 */
package com.prironex.android.model.bean;

import com.prironex.android.model.ListRequest;

import java.io.Serializable;
import java.util.List;

public class CollectionsBean implements Serializable {

    /**
     * listRequest : {"page":1,"pageSize":10}
     * filterCollectTypes : ["COLLECT_IDENTIFIER_TYPE_PHRASE","COLLECT_IDENTIFIER_TYPE_CONVERSATION_V2"]
     */


    private ListRequest listRequest;
    /**
     * Collect type names as plain strings; nothing here checks spelling, and null or an empty list
     * are both accepted.
     */
    private List<String> filterCollectTypes;

    public ListRequest getListRequest() {
        return listRequest;
    }

    public void setListRequest(ListRequest listRequest) {
        this.listRequest = listRequest;
    }

    public List<String> getFilterCollectTypes() {
        return filterCollectTypes;
    }

    public void setFilterCollectTypes(List<String> filterCollectTypes) {
        this.filterCollectTypes = filterCollectTypes;
    }
}
