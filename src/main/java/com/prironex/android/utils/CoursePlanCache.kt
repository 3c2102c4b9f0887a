/*
 * Passes one CoursePlan from a writer to a single reader.
 */
package com.prironex.android.utils

import com.prironex.android.model.lesson.customization.CoursePlan

object CoursePlanCache {

    private var _currentPlan: CoursePlan? = null
    // 保存当前方案(自定义方案)，读取一次后即清空
    var currentPlan:CoursePlan?
        set(value) {
            _currentPlan = value
        }
        get() {
            // Reading consumes the plan, so a second read returns null until it is set again.
            val tempPlan = _currentPlan
            _currentPlan = null
            return tempPlan
        }
}
