/*
 * Serializable response pairing the course plan with a ListResponse for the part list; the two
 * fields are set independently, so one may be present without the other.
 */
package com.prironex.android.model.lesson.customization;

import com.prironex.android.model.bean.ListResponse;

import java.io.Serializable;

public class GetCourseSpecialPlanResponse implements Serializable {

    private CoursePlan plan;

    private ListResponse partListResponse;

    public CoursePlan getPlan() {
        return plan;
    }

    public void setPlan(CoursePlan plan) {
        this.plan = plan;
    }

    public ListResponse getPartListResponse() {
        return partListResponse;
    }

    public void setPartListResponse(ListResponse partListResponse) {
        this.partListResponse = partListResponse;
    }
}
