/*
 * Bundles a ListResponse with the learned course packages of that page.
 */
package com.prironex.android.model.learned

import com.prironex.android.model.bean.ListResponse

data class LearnedResp(
    var listResponse: ListResponse,
    var coursePackages: List<LearnedCoursePackage>
)
