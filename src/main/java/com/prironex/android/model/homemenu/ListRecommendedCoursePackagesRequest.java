/*
 * Request for recommended course packages that pairs the shared list request with a filter
 * specific to this call. The same list request type also appears in the IELTS and KET/PET list
 * requests, and both fields are null until set.
 */
package com.prironex.android.model.homemenu;

import com.prironex.android.model.ListRequest;

import java.io.Serializable;

public class ListRecommendedCoursePackagesRequest implements Serializable {

    private ListRequest listRequest;

    public ListRequest getListRequest() {
        return listRequest;
    }

    public void setListRequest(ListRequest listRequest) {
        this.listRequest = listRequest;
    }
    private ListRecommendedCoursePackagesRequest_Filter filter;

    public ListRecommendedCoursePackagesRequest_Filter getFilter() {
        return filter;
    }

    public void setFilter(ListRecommendedCoursePackagesRequest_Filter filter) {
        this.filter = filter;
    }
}
