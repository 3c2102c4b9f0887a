/*
 * Shows a once-per-second countdown in a TextView for the first coupon in the user's coupon list.
 * The view is hidden when there is no coupon or the coupon falls outside the allowed window.
 * updateCouponCountdown fetches the list and hands off to startCountdown or hideText. All three
 * share one object-wide CompositeDisposable, so starting or hiding for any view cancels whatever
 * timer is running, leaving at most one countdown active.
 */
package com.prironex.android.utils

import android.view.View
import android.widget.TextView

import com.prironex.android.config.config
import com.prironex.android.model.ListRequest
import com.prironex.android.model.coupon.ListUserCouponsRequest
import com.prironex.android.model.coupon.ListUserCouponsResponse
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.ExecutorsHelper
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

object VipWithCouponCountdown {


    /**
     * Holds only the current timer's subscription; clear() here disposes it even though the
     * caller's container also holds it.
     */
    private var compositeDisposable = CompositeDisposable()
    fun updateCouponCountdown(
        textView: TextView,
        disposable: CompositeDisposable
    ) {
        // A single request for up to 200 coupons is made; only index 0 is read below.
        val listRequest = ListRequest().apply {
            pageToken = ""
            pageSize = 200
        }
        val listUserCouponsRequest = ListUserCouponsRequest().apply {
            this.listRequest = listRequest
        }
        ServerManager.getUserCouponList(listUserCouponsRequest, object :
            MyObserver<ListUserCouponsResponse>() {
            override fun onBegin(d: Disposable) {
                disposable.add(d)
            }

            override fun onData(t: ListUserCouponsResponse) {
                if(t.coupons.isEmpty()){
                    hideText(textView)
                    return
                }
                val coupon = t.coupons[0]
                // validEndAt is compared in seconds: for example, an end of 1000 with the current
                // time at 940 s gives 60 seconds left.
                val diff =  coupon.validEndAt-System.currentTimeMillis()/1000L
                // Coupons that have already ended (diff <= 0) or end config.MAX_SECOND or more
                // seconds away hide the view.
                if (diff < config.MAX_SECOND && diff > 0) {
                    startCountdown(textView, diff, disposable)
                } else {
                    hideText(textView)
                }
            }

            override fun onEnd() {
            }

            override fun onError(errorResult: ErrorResult) {
            }
        })
    }



    // owner, the caller's container, also holds the timer.
    fun startCountdown(textView: TextView, diff: Long, owner: CompositeDisposable? = null) {
        compositeDisposable.clear()
        textView.visibility = View.VISIBLE
        textView.text = StringFormatUtil.getTimeOutFormatStr(diff)
        // take(diff) limits the timer to diff ticks, one per second, delivered on the main thread.
        Observable.interval(1, TimeUnit.SECONDS)
            .take(diff)
            .subscribeOn(Schedulers.from(ExecutorsHelper.threadPool!!))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MyObserver<Long>() {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                    owner?.add(d)
                }

                override fun onData(aLong: Long) {
                    // With diff 3 the text first reads 3, then ticks 0, 1 and 2 show 2, 1 and 0
                    // before completion.
                    val second = diff - (aLong + 1)
                    textView.text = StringFormatUtil.getTimeOutFormatStr(second)
                }

                // Hides the view once the last tick has shown zero.
                override fun onEnd() {
                    compositeDisposable.clear()
                    textView.visibility = View.GONE
                }

                override fun onError(errorResult: ErrorResult) {
                }
            })
    }

    fun hideText(
        textView: TextView
    ) {
        compositeDisposable.clear()
        textView.visibility = View.GONE
    }
}
