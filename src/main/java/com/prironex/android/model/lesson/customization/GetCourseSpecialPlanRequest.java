/*
 * Serializable request for a course plan's parts, bundling three independent pieces: a filter on
 * learning statuses, a sort spec made of fields, and a generic list request. Each field is set on
 * its own and any can stay null, since nothing here checks them.
 */
package com.prironex.android.model.lesson.customization;

import com.prironex.android.model.ListRequest;

import java.io.Serializable;

public class GetCourseSpecialPlanRequest implements Serializable {

    private GetCourseSpecialPlanRequest_Filter partListFilter;
    private GetCourseSpecialPlanRequest_Sort partListSort;
    /**
     * Shared ListRequest type, unlike the filter and sort classes in this package.
     */
    private ListRequest partListRequest;

    public GetCourseSpecialPlanRequest_Filter getPartListFilter() {
        return partListFilter;
    }

    public void setPartListFilter(GetCourseSpecialPlanRequest_Filter partListFilter) {
        this.partListFilter = partListFilter;
    }

    public GetCourseSpecialPlanRequest_Sort getPartListSort() {
        return partListSort;
    }

    public void setPartListSort(GetCourseSpecialPlanRequest_Sort partListSort) {
        this.partListSort = partListSort;
    }

    public ListRequest getPartListRequest() {
        return partListRequest;
    }

    public void setPartListRequest(ListRequest partListRequest) {
        this.partListRequest = partListRequest;
    }
}
