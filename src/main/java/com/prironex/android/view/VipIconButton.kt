/*
 * A frame layout that shows a VIP icon, opens the VIP recharge screen through an activity handed
 * in by setBaseActivity, and switches a coupon tip and a scan view based on the stored coupon
 * count and the VIP flag. refreshStatus empties the shared CompositeDisposable before passing it,
 * with the tip image, to VipWithCouponCountdown. If a detach finds subscriptions in that
 * container, it clears them and sets a flag so the next attach runs refreshStatus again.
 */
package com.prironex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.BtnVipIconWithCouponBinding
import com.prironex.android.model.DataCenter
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.VipWithCouponCountdown
import io.reactivex.rxjava3.disposables.CompositeDisposable

class VipIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // 标记是否有优惠券！
    private var hasCoupon = false
    private val binding: BtnVipIconWithCouponBinding
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set only by a detach that found live subscriptions; onAttachedToWindow resets it and
     * rebuilds the countdown.
     */
    private var restartCountdownOnAttach = false

    /**
     * Null until setBaseActivity is called, so a click before that does nothing.
     */
    private var baseActivity: BaseActivity? = null

    init {
        binding = BtnVipIconWithCouponBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        // Debouncing on the whole frame means quick repeated taps trigger only one navigation.
        ClickUtils.applySingleDebouncing(this) {
            baseActivity?.gotoVipRecharge()
        }
    }

    fun setBaseActivity(activity: BaseActivity) {
        this.baseActivity = activity
    }

    // 设置按钮状态
    fun refreshStatus(){
        // 更新优惠券状态
        compositeDisposable.clear()
        if(SPManager.couponCount > 0) {
            VipWithCouponCountdown.updateCouponCountdown(binding.imgVipTip, compositeDisposable)
        } else {
            binding.imgVipTip.visibility = View.GONE
        }
        if (DataCenter.getInstance().isVip){
            binding.viewScan.visibility = View.GONE
        } else {
            binding.viewScan.visibility = View.VISIBLE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (restartCountdownOnAttach) {
            restartCountdownOnAttach = false
            refreshStatus()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // With an empty container, such as when there are no coupons, the flag stays unchanged and
        // the next attach skips refreshStatus.
        if (compositeDisposable.size() > 0) {
            compositeDisposable.clear()
            restartCountdownOnAttach = true
        }
    }

}
