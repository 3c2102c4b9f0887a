/*
 * Keeps experiment-to-group assignments in memory, filled by a network fetch and emptied by reset.
 * Lookups use the experiment's id as the map key, so they give null or false until a fetch has
 * delivered data. The fetch runs on the IO scheduler and stores its result on the main thread.
 */
package com.prironex.android.model.abtest

import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ABTestingApi
import com.prironex.android.network.RetrofitManager
import com.prironex.android.utils.SPManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Client-side store for A/B testing experiment groups.
 */
object ABTestingStore {

    enum class Experiment(val id: String) {
        NEW_USER_GUIDANCE_TO_PURCHASE("46"),
    }

    /**
     * Volatile because the whole map is swapped by reassignment, so readers on other threads see
     * the latest map.
     */
    @Volatile
    private var experimentGroups: Map<String, String> = emptyMap()

    private fun getApi(): ABTestingApi {
        return RetrofitManager.getInstance().retrofitToken.create(ABTestingApi::class.java)
    }

    /**
     * Clears the loaded experiment groups.
     */
    fun reset() {
        experimentGroups = emptyMap()
    }

    /**
     * Returns the group for the experiment, or null if not loaded.
     */
    fun groupOf(experiment: Experiment): String? = experimentGroups[experiment.id]

    /**
     * True when the new user guidance experiment puts this user in group "B".
     */
    fun shouldRedirectNewUserGuidanceToPurchase(): Boolean =
        groupOf(Experiment.NEW_USER_GUIDANCE_TO_PURCHASE) == "B"

    /**
     * Fetches experiment groups if a token is present.
     */
    fun fetchIfLoggedIn() {
        // With no stored token the fetch is skipped, and any groups loaded earlier stay in place.
        if (SPManager.token.isEmpty()) return
        getApi().listAllTestingExperiments()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MyObserver<ListAllTestingExperimentsResponse>() {
                override fun onBegin(d: Disposable) {}
                override fun onData(bean: ListAllTestingExperimentsResponse?) {
                    // A null response or null map replaces earlier groups with an empty map, so
                    // groupOf then returns null for every experiment.
                    experimentGroups = bean?.experimentGroups ?: emptyMap()
                }
                // Errors are ignored, so a failed fetch keeps the current groups.
                override fun onError(errorResult: ErrorResult) {}
                override fun onEnd() {}
            })
    }
}
