/*
 * Wraps a list of RecommendedCoursePackage items in a serializable bean. The getter returns and
 * the setter stores the list reference itself, and an unset list is null rather than empty.
 */
package com.prironex.android.model.lesson;

import com.prironex.android.model.homemenu.RecommendedCoursePackage;
import java.io.Serializable;
import java.util.List;

/**
 * Today's recommendations.
 */
public class DailyRecommendations implements Serializable {
    private List<RecommendedCoursePackage> coursePackages;

    public List<RecommendedCoursePackage> getCoursePackages() {
        return coursePackages;
    }

    public void setCoursePackages(List<RecommendedCoursePackage> coursePackages) {
        this.coursePackages = coursePackages;
    }
}
