/*
 * Pairs one page of recommended packages with its paging info. Both fields start null, and the
 * getters return the stored objects.
 */
package com.prironex.android.model.homemenu;

import com.prironex.android.model.bean.ListResponse;
import java.io.Serializable;
import java.util.List;

/**
 * One page of recommended course packages.
 */
public class ListRecommendedCoursePackagesResponse implements Serializable {
    /**
     * Each element wraps a CoursePackage and adds the reason and payment type.
     */
    private List<RecommendedCoursePackage> coursePackages;
    private ListResponse listResponse;

    public List<RecommendedCoursePackage> getCoursePackages() {
        return coursePackages;
    }

    public void setCoursePackages(List<RecommendedCoursePackage> coursePackages) {
        this.coursePackages = coursePackages;
    }

    public ListResponse getListResponse() {
        return listResponse;
    }

    public void setListResponse(ListResponse listResponse) {
        this.listResponse = listResponse;
    }
}
