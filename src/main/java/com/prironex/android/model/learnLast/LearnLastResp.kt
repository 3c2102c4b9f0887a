package com.prironex.android.model.learnLast

import com.prironex.android.model.bean.ListResponse
import com.prironex.android.model.lesson.Coursepackage.CoursePackage

/**
 * One page of course packages the user learned, liked or released.
 */
data class LearnLastResp(
    var listResponse: ListResponse,
    var coursePackages: MutableList<CoursePackage>
)
