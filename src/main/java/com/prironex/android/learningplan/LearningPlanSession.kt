/*
 * Keeps the current learning-plan id for the process and fetches it from the server on demand.
 * Callers go through resolvePlanId, which answers from the stored id when it is non-empty and
 * otherwise loads and stores the plan.
 */
package com.prironex.android.learningplan

import com.prironex.android.model.learningplan.GetLearningPlanEnvelope
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import io.reactivex.rxjava3.disposables.Disposable

object LearningPlanSession {
    /**
     * Volatile so writes from network callbacks are visible to other threads. Writes go only
     * through update and reset.
     */
    @Volatile
    var planId: String? = null
        private set

    fun update(planId: String) {
        this.planId = planId
    }

    fun reset() {
        planId = null
    }

    /**
     * A cached non-empty id calls onSuccess synchronously. A null or empty id triggers
     * getLearningPlan, and on success the id is cached before onSuccess. Errors leave planId
     * unchanged.
     */
    fun resolvePlanId(onSuccess: (String) -> Unit, onError: (ErrorResult) -> Unit) {
        planId?.takeIf { it.isNotEmpty() }?.let {
            onSuccess(it)
            return
        }

        ServerManager.getLearningPlan(
            GetLearningPlanEnvelope.Request(false),
            object : MyObserver<GetLearningPlanEnvelope.Response>() {
                override fun onBegin(d: Disposable) = Unit
                override fun onData(response: GetLearningPlanEnvelope.Response) {
                    update(response.planId)
                    onSuccess(response.planId)
                }

                override fun onError(errorResult: ErrorResult) {
                    onError.invoke(errorResult)
                }
            }
        )
    }
}
