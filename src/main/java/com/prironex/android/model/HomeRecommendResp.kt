/*
 * Response wrapper holding a list of RecommendedCoursePackage under coursePackages.
 */
package com.prironex.android.model

import com.prironex.android.model.homemenu.RecommendedCoursePackage

data class HomeRecommendResp(
    var coursePackages: List<RecommendedCoursePackage>,
)
