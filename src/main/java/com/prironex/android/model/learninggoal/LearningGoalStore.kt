/*
 * Keeps one shared learning-goal snapshot as LiveData plus a cached estimate config. refresh
 * fetches the snapshot on the io scheduler every time, and the config only while none is cached,
 * delivering both on the main thread. percent prefers the config and otherwise falls back to the
 * snapshot's own percentile. reset clears both, so the next refresh fetches the config again.
 */
package com.prironex.android.model.learninggoal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.LearningGoalApi
import com.prironex.android.network.RetrofitManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicInteger

/**
 * Singleton LiveData of the learning-goal snapshot plus the server estimate config used to
 * translate scores into percentiles. The config is fetched once and cached in memory; the snapshot
 * is re-fetched on every refresh.
 */
object LearningGoalStore {

    /**
     * Builds a fresh API proxy from the token Retrofit instance on every call; nothing is cached
     * here.
     */
    internal fun getApi(): LearningGoalApi =
        RetrofitManager.getInstance().getRetrofitToken().create(LearningGoalApi::class.java)

    /**
     * Volatile so that writes from refresh callbacks or reset are visible to readers on other
     * threads.
     */
    @Volatile
    var config: LearningGoalEstimateConfig? = null
        private set

    private val _snapshot = MutableLiveData<LearningGoalCurrent?>()
    val snapshot: LiveData<LearningGoalCurrent?> = _snapshot

    fun snapshotValue(): LearningGoalCurrent? = _snapshot.value

    /** Clear the shared snapshot and the cached estimate config. */
    fun reset() {
        // postValue applies the null later on the main thread, so snapshotValue may briefly still
        // return the old snapshot.
        _snapshot.postValue(null)
        config = null
    }

    /** Re-read the snapshot and push it to observers (main thread via observeOn). */
    fun refresh(onFinished: (() -> Unit)? = null) {
        val fetchConfig = config == null
        // One completion across the snapshot and (when uncached) config fetches, posted to main only
        // after the last one returns; success and error paths both count. The fetches run concurrently.
        val remaining = AtomicInteger(if (fetchConfig) 2 else 1)
        // Counts down one per finished request, success or error, and only the last one posts
        // onFinished to the main thread.
        fun done() {
            if (remaining.decrementAndGet() == 0) {
                AndroidSchedulers.mainThread().scheduleDirect { onFinished?.invoke() }
            }
        }
        getApi().getLearningGoalCurrent().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MyObserver<LearningGoalCurrent?>() {
                override fun onBegin(d: Disposable) {}
                override fun onData(data: LearningGoalCurrent?) {
                    // A null body keeps the previous snapshot but still counts toward completion.
                    if (data != null) _snapshot.value = data
                    done()
                }

                override fun onError(errorResult: ErrorResult) {
                    done()
                }
            })
        if (fetchConfig) {
            getApi().getLearningGoalEstimateConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MyObserver<LearningGoalEstimateConfig?>() {
                    override fun onBegin(d: Disposable) {}
                    override fun onData(data: LearningGoalEstimateConfig?) {
                        // A null config stays uncached, so the next refresh requests it again.
                        if (data != null) config = data
                        done()
                    }

                    override fun onError(errorResult: ErrorResult) {
                        done()
                    }
                })
        }
    }

    /**
     * Percentile for a score using the cached server config, or the snapshot's current percentile
     * only when the score is still its current score. Null means no exact percentile is known.
     */
    fun percent(score: Int): Int? {
        // When a config is cached, it decides the result for any score.
        config?.let { return LearningGoalEstimate.percent(score, it.pctExceed) }
        val snapshot = _snapshot.value ?: return null
        val current = snapshot.current ?: return null
        // For example, with a current score of 620 a query for 620 returns snapshot.pctExceed,
        // while a query for 640 returns null.
        if (current.score != score) return null
        return snapshot.pctExceed
    }

    /** Next threshold of the current snapshot, or null when there is no snapshot yet. */
    fun defaultTargetScore(): Int? = _snapshot.value?.nextThreshold
}
