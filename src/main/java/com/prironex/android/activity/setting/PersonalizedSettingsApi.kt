/*
 * Wraps the recommendation settings requests and keeps the flag stored through SPManager in step
 * with the server. Fetch stores the server value before calling onSuccess. Update stores the
 * requested value before sending, then stores the server's value on success or the opposite of the
 * request on error. Clearing interests only reports a button event and then calls onSuccess. All
 * callbacks are optional; onBegin exposes the request Disposable so callers can bind it to a
 * lifecycle.
 */
package com.prironex.android.activity.setting

import com.prironex.android.enumtype.ButtonNameEnum
import com.prironex.android.model.user.GetRecommendSettingsEnvelope
import com.prironex.android.model.user.UpdatePersonalizedRecommendEnvelope
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.EventTrackQueueUtil
import com.prironex.android.utils.SPManager

import io.reactivex.rxjava3.disposables.Disposable

/**
 * 个性化推荐相关接口（获取 + 更新 + 清除学习兴趣），示例：
 * ```
 * PersonalizedSettingsApi.fetchRecommendSettings(onSuccess = { println(it) })
 * PersonalizedSettingsApi.updatePersonalizedRecommendation(false, onError = { e -> })
 * ```
 */
object PersonalizedSettingsApi {

    /**
     * Reads only the stored flag, with no request; its value is whatever the last fetch or update
     * wrote.
     */
    @JvmStatic
    fun isPersonalizedRecommendationEnabled(): Boolean {
        return SPManager.isPersonalizedRecommendationEnabled()
    }

    /**
     * 拉取并同步用户的推荐设置
     *
     * @param onBegin 请求开始时回调，可用于绑定生命周期
     * @param onSuccess 接口返回成功时回调，参数为同步后的开关状态
     * @param onError 出错时回调，返回 ErrorResult 用于提示
     */
    @JvmStatic
    fun fetchRecommendSettings(
        onBegin: ((Disposable) -> Unit)? = null,
        onSuccess: ((Boolean) -> Unit)? = null,
        onError: ((ErrorResult) -> Unit)? = null
    ) {
        ServerManager.getRecommendSettings(object : MyObserver<GetRecommendSettingsEnvelope.Response>() {
            override fun onBegin(d: Disposable) {
                onBegin?.invoke(d)
            }

            override fun onData(response: GetRecommendSettingsEnvelope.Response) {
                // The value is stored first, so an onSuccess handler that calls
                // isPersonalizedRecommendationEnabled sees the new value.
                val enabled = response.personalizedEnabled
                SPManager.setPersonalizedRecommendationEnabled(enabled)
                onSuccess?.invoke(enabled)
            }

            override fun onError(errorResult: ErrorResult) {
                onError?.invoke(errorResult)
            }

            // Nothing runs on completion; callers learn the outcome only through onSuccess or
            // onError.
            override fun onEnd() {
            }
        })
    }

    /**
     * 更新个性化推荐设置
     *
     * @param enabled 是否开启推荐
     * @param onBegin 请求开始时回调，可用于绑定生命周期
     * @param onSuccess 接口返回成功后回调（已同步本地）
     * @param onError 出错时回调，返回 ErrorResult 用于提示
     */
    @JvmStatic
    fun updatePersonalizedRecommendation(
        enabled: Boolean,
        onBegin: ((Disposable) -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,
        onError: ((ErrorResult) -> Unit)? = null
    ) {
        // Writes the requested value before the request, so readers see it while the request is
        // pending.
        SPManager.setPersonalizedRecommendationEnabled(enabled)
        ServerManager.updatePersonalizedRecommend(
            UpdatePersonalizedRecommendEnvelope.Request(enabled),
            object : MyObserver<UpdatePersonalizedRecommendEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    onBegin?.invoke(d)
                }

                override fun onData(response: UpdatePersonalizedRecommendEnvelope.Response) {
                    // Stores the value the server returned, which may differ from the request;
                    // onSuccess gets no argument, so callers must read storage to see it.
                    SPManager.setPersonalizedRecommendationEnabled(response.personalizedEnabled)
                    onSuccess?.invoke()
                }

                override fun onError(errorResult: ErrorResult) {
                    // 回滚本地设置
                    SPManager.setPersonalizedRecommendationEnabled(enabled.not())
                    onError?.invoke(errorResult)
                }

                override fun onEnd() {
                }
            }
        )
    }

    /**
     * 清除历史学习兴趣：上报按钮埋点后回调
     *
     * @param onSuccess 清除动作成功后回调（UI 提示可在此处执行）
     */
    @JvmStatic
    fun clearLearningInterests(
        onSuccess: (() -> Unit)? = null
    ) {
        // No request is made; onSuccess runs synchronously right after the event is queued.
        EventTrackQueueUtil.reportButtonEvent(ButtonNameEnum.BUTTON_CLEAR_HISTORICAL_LEARNING_INTERESTS)
        onSuccess?.invoke()
    }
}
