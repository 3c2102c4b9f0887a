/*
 * Request for listing KET or PET mock tests. Unlike the IELTS list request it does not implement
 * Serializable, and its filter is a part request paired with the shared list request.
 */
package com.prironex.android.model.ket;

import com.prironex.android.model.ListRequest;

public class KetOrPetRequest {


    private PartRequest filter;
    private ListRequest listRequest;

    public PartRequest getFilter() {
        return filter;
    }

    public void setFilter(PartRequest filter) {
        this.filter = filter;
    }

    public ListRequest getListRequest() {
        return listRequest;
    }

    public void setListRequest(ListRequest listRequest) {
        this.listRequest = listRequest;
    }
}
