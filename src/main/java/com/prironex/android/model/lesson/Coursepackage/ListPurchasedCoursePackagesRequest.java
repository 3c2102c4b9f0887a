/*
 * Serializable request that wraps one ListRequest object and adds no fields of its own. The object
 * is null until set and is stored by reference.
 */
package com.prironex.android.model.lesson.Coursepackage;

import com.prironex.android.model.ListRequest;

import java.io.Serializable;

public class ListPurchasedCoursePackagesRequest implements Serializable {
    private ListRequest listRequest;

    public ListRequest getListRequest() {
        return listRequest;
    }

    public void setListRequest(ListRequest listRequest) {
        this.listRequest = listRequest;
    }
}
