/*
 * Shows the cumulative-task reward details passed to the constructor and lets the user claim all
 * rewards or one stage's rewards through SnowballChallengeApi. Requests run on the io scheduler
 * and deliver on the main thread. A successful claim clears the loading flag, shows a dialog
 * describing the rewards, then fetches the details again and replaces the LiveData. Every
 * subscription's Disposable goes into one CompositeDisposable, which is cleared when the view
 * model is cleared.
 */
package com.prironex.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.prironex.android.MyApplication
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.model.emptyRequestBody
import com.prironex.android.model.snowball.ActivityReward
import com.prironex.android.model.snowball.SnowballChallengeCumulativeTaskRewardDetails
import com.prironex.android.model.snowball.request.ClaimCumulativeCompleteTaskRewardEnvelope
import com.prironex.android.model.snowball.request.GetCumulativeCompleteTaskRewardDetailsEnvelope
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.RetrofitManager
import com.prironex.android.network.SnowballChallengeApi
import com.prironex.android.utils.ToastUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class SnowballChallengeCumulativeTaskRewardViewModel(
    initialDetails: SnowballChallengeCumulativeTaskRewardDetails,
) : ViewModel() {
    private val api: SnowballChallengeApi = RetrofitManager.getInstance().retrofitToken.create(SnowballChallengeApi::class.java)
    /**
     * Clearing this in onCleared disposes pending requests, so their callbacks no longer write
     * LiveData after the view model is gone.
     */
    private val compositeDisposable = CompositeDisposable()

    private val _details = MutableLiveData<SnowballChallengeCumulativeTaskRewardDetails>()
    val details: LiveData<SnowballChallengeCumulativeTaskRewardDetails> = _details

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Sets values synchronously so observers see the given details and a false loading flag before
     * any request.
     */
    init {
        _details.value = initialDetails
        _isLoading.value = false
    }

    /**
     * Sends null as the stage count. A null reward list shows a "nothing to claim" toast, and
     * details are re-fetched only on success.
     */
    fun claimAllRewards() {
        _isLoading.value = true
        api.claimCumulativeCompleteTaskReward(ClaimCumulativeCompleteTaskRewardEnvelope.Request(null))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MyObserver<ClaimCumulativeCompleteTaskRewardEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    bindDisposable(d)
                }

                override fun onData(t: ClaimCumulativeCompleteTaskRewardEnvelope.Response) {
                    _isLoading.value = false
                    t.rewards?.let { rewards ->
                        showReward(rewards)
                    } ?: ToastUtils.showShort(MyApplication.getInstance(), "暂时没有奖励可以领取哦~")
                    refreshDetails()
                }

                override fun onError(errorResult: ErrorResult) {
                    ToastUtils.showShort(MyApplication.getInstance(), "领取奖励失败")
                    _isLoading.value = false
                }
            })
    }

    /**
     * Returns silently for stages that cannot be claimed. Unlike claimAllRewards, a null reward
     * list shows nothing, and details are re-fetched on error as well.
     */
    fun claimStageRewards(stage: SnowballChallengeCumulativeTaskRewardDetails.StageInfo) {
        if (!stage.canClaim) return
        _isLoading.value = true
        api.claimCumulativeCompleteTaskReward(
            ClaimCumulativeCompleteTaskRewardEnvelope.Request(stage.completeTaskCount),
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MyObserver<ClaimCumulativeCompleteTaskRewardEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    bindDisposable(d)
                }

                override fun onData(t: ClaimCumulativeCompleteTaskRewardEnvelope.Response) {
                    _isLoading.value = false
                    t.rewards?.let { rewards ->
                        showReward(rewards)
                    }
                    refreshDetails()
                }

                override fun onError(errorResult: ErrorResult) {
                    ToastUtils.showShort(MyApplication.getInstance(), "领取奖励失败")
                    _isLoading.value = false
                    refreshDetails()
                }
            })
    }

    /**
     * Reuses the reward dialog with a record title in place of the success title.
     */
    fun showClaimedStageReward(reward: ActivityReward) {
        showReward(reward, "领取记录")
    }

    fun clickLockedReward() {
        ToastUtils.showShort(MyApplication.getInstance(), "累计完成指定任务数后即可领奖，加油！")
    }

    /**
     * Does not touch isLoading, and errors are ignored, so the previous details stay shown.
     */
    private fun refreshDetails() {
        api.getCumulativeCompleteTaskRewardDetails(emptyRequestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MyObserver<GetCumulativeCompleteTaskRewardDetailsEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    bindDisposable(d)
                }

                override fun onData(t: GetCumulativeCompleteTaskRewardDetailsEnvelope.Response) {
                    _details.value = t.details
                }

                override fun onError(errorResult: ErrorResult) {
                }
            })
    }

    /**
     * Days and hours are merged into hours and then split again. For example, vipDays 1 and
     * vipHours 30 give 54 hours, shown as 2 days and 6 hours. Null or non-positive amounts are
     * skipped. The score line is put on a new line only when a VIP part exists. With no positive
     * amounts the dialog message is empty.
     */
    private fun showReward(reward: ActivityReward, title: String = "领取成功🎉") {
        var vipHours = 0
        reward.vipDays?.takeIf { it > 0 }?.let { vipHours += it * 24 }
        reward.vipHours?.takeIf { it > 0 }?.let { vipHours += it }

        var rewardString = ""
        if (vipHours > 0) {
            val vipDays = vipHours / 24
            val hours = vipHours % 24
            rewardString = "会员+"
            if (vipDays > 0) {
                rewardString += "${vipDays}天"
            }
            if (hours > 0) {
                rewardString += "${hours}小时"
            }
        }

        reward.foreverScoreAmount?.takeIf { it > 0 }?.let {
            if (vipHours > 0) {
                rewardString += "\n"
            }
            rewardString += "栗子+${it}个"
        }

        // Built from the application instance, not an activity.
        CommonAlertDialog.show(MyApplication.getInstance(), title, rewardString, "好的")
    }

    private fun bindDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes all subscriptions but leaves the container usable, unlike dispose.
        compositeDisposable.clear()
    }
}
