/*
 * Decides whether to open the snowball challenge screen when a page is shown, and opens it if so.
 * Both public entry points share one private check. That check filters by scene and page name,
 * then fetches the current challenge and requires a today-win that the stored flag has not yet
 * marked. The RxJava request is wrapped as a suspending call, and the launcher switches to the
 * main thread to start the activity.
 */
package com.prironex.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.prironex.android.activity.snowball.SnowballChallengeActivity
import com.prironex.android.base.PageVisitScene
import com.prironex.android.model.snowball.SnowballChallengeInfo
import com.prironex.android.model.snowball.request.GetCurrentSnowballChallengeInfoEnvelope
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.RetrofitManager
import com.prironex.android.network.SnowballChallengeApi

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object SnowballChallengeAutoEnterHelper {

    /**
     * Built once, when the object is first used, from the token-carrying Retrofit instance.
     */
    val api: SnowballChallengeApi = RetrofitManager.getInstance().retrofitToken.create(SnowballChallengeApi::class.java)

    @JvmStatic
    fun autoEnterSnowballChallengePageIfNeeded(
        context: Context,
        pageName: String,
        scene: PageVisitScene,
        isInitial: Boolean = false
    ) {
        // The new scope is not held anywhere, so the caller cannot cancel the check or the launch.
        CoroutineScope(Dispatchers.IO).launch {
            var challengeInfo: SnowballChallengeInfo? = null
            // The callback runs only when the check returns true, so challengeInfo is set exactly
            // on the paths that reach the Intent.
            val shouldEnter = shouldAutoEnterSnowballChallengePageIfNeeded(context, pageName, scene, isInitial) {
                challengeInfo = it
            }

            if (shouldEnter) {
                withContext(Dispatchers.Main) {
                    // The activity may have finished during the network call, and a non-Activity
                    // context never launches anything.
                    if (context is Activity && !context.isFinishing && !context.isDestroyed && challengeInfo != null) {
                        val intent = Intent(context, SnowballChallengeActivity::class.java).apply {
                            putExtra("extra_challenge_info", challengeInfo)
                        }
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Runs the same decision, including the network fetch, but drops the loaded info, so callers
     * learn only whether a launch would happen.
     */
    suspend fun wouldAutoEnterSnowballChallengePage(
        context: Context,
        pageName: String,
        scene: PageVisitScene,
        isInitial: Boolean
    ): Boolean {
        return shouldAutoEnterSnowballChallengePageIfNeeded(context, pageName, scene, isInitial) { }
    }

    private suspend fun shouldAutoEnterSnowballChallengePageIfNeeded(
        context: Context,
        pageName: String,
        scene: PageVisitScene,
        isInitial: Boolean,
        onLoad: (SnowballChallengeInfo) -> Unit = {}
    ): Boolean {
        // Home on appear needs a non-initial visit and no other pending alert. On return to
        // foreground, home still defers to other alerts, the listed pages always pass and any
        // other page fails.
        val shouldCheck = when (scene) {
            PageVisitScene.VIEW_DID_APPEAR -> {
                pageName == "PAGE_HOME" && !isInitial && !AppAlertManager.shouldPresentOtherAlert(context)
            }
            PageVisitScene.APP_ENTER_FOREGROUND -> {
                when (pageName) {
                    "PAGE_HOME" -> !AppAlertManager.shouldPresentOtherAlert(context)
                    "PAGE_FREE_CHAT" -> true
                    "PAGE_LEARNING_TOOLS" -> true
                    "PAGE_COLLECTION_OF_GOLDEN_QUOTES" -> true
                    "PAGE_VOCABULARY_BOOK" -> true
                    "PAGE_MINE" -> true
                    else -> false
                }
            }
        }
        if (!shouldCheck) {
            return false
        }

        return try {
            val challengeInfo = fetchCurrentSnowballChallengeInfo()
            // Both conditions must hold. For example, a win today with the flag already set
            // returns false, and a null info also returns false.
            if (challengeInfo?.isTodayWin == true && !SPManager.isEnteredSnowballChallengePageWithTodayIsWin) {
                challengeInfo?.let(onLoad)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            L.e("加载滚雪球连胜挑战信息失败: ${e.message}")
            false
        }
    }

    private suspend fun fetchCurrentSnowballChallengeInfo(): SnowballChallengeInfo? {
        return suspendCancellableCoroutine { continuation ->
            val observer = object : MyObserver<GetCurrentSnowballChallengeInfoEnvelope.Response>() {
                // The Disposable is not kept, so the request's lifetime is not tied to the
                // coroutine's.
                override fun onBegin(d: Disposable) {}

                override fun onData(data: GetCurrentSnowballChallengeInfoEnvelope.Response) {
                    continuation.resume(data.info)
                }

                override fun onError(errorResult: ErrorResult) {
                    L.e("获取滚雪球挑战信息失败: ${errorResult.msg}")
                    // Request errors resume with null rather than throwing, so the caller treats
                    // them as no challenge and returns false.
                    continuation.resume(null)
                }
            }

            api.getCurrentSnowballChallengeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }
    }
}
