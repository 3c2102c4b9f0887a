/*
 * Pairs one page of Collection items with the ListResponse sent with that page. Both are plain
 * references that are set through their setters and are null until then. The getters return the
 * stored objects, not copies.
 */
package com.prironex.android.model.result;

import com.prironex.android.model.Collection;
import com.prironex.android.model.bean.ListResponse;
import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's collections.
 */
public class collectionResult implements Serializable {
    private List<Collection> collections;
    private ListResponse listResponse;

    public List<Collection> getCollections() {
        return collections;
    }

    public void setCollections(List<Collection> collections) {
        this.collections = collections;
    }

    public ListResponse getListResponse() {
        return listResponse;
    }

    public void setListResponse(ListResponse listResponse) {
        this.listResponse = listResponse;
    }
}
