/*
 * Shows a per-day VIP price as "低至X/天", starting from a shared default and replacing it once the
 * VIP goods and the user's coupons have loaded. getVipPricePerDay sends both requests together on
 * the IO scheduler and passes the pair to calculatePrice on the main thread. calculatePrice writes
 * the result into the companion's pricePerDay and redraws the text. Since pricePerDay lives in the
 * companion, every instance reads the last value any of them computed. A detach while the load is
 * still pending disposes it and marks the view to load again on the next attach.
 */
package com.prironex.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.prironex.android.model.ListRequest
import com.prironex.android.model.coupon.ListUserCouponsRequest
import com.prironex.android.model.coupon.ListUserCouponsResponse
import com.prironex.android.model.goods.GetGoodsListRequest
import com.prironex.android.model.goods.GetGoodsListRequest_Filter
import com.prironex.android.model.pay.GetGoodsListResponse
import com.prironex.android.network.ApiRequests
import com.prironex.android.network.RetrofitManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

open class VipPriceTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var disposable: Disposable? = null
    private var reloadOnAttach = false

    /**
     * The text first shows the current shared value, then changes when the fetch returns.
     */
    init {
        refreshPrice()
        getVipPricePerDay()
    }

    companion object{
        /**
         * Shared by all instances, and written back to this default when no VIP goods are
         * returned.
         */
        var pricePerDay = "0.82"
        val retrofit =
            RetrofitManager.getInstance().retrofitToken.create(ApiRequests::class.java)
    }


    fun getVipPricePerDay(){
        val getGoodsListRequest = GetGoodsListRequest().apply {
            setFilter(
                GetGoodsListRequest_Filter().apply {
                    setGoodsType(
                        listOf("GOODS_TYPE_VIP")
                    )
                    setPayPlatforms(
                        listOf("PAY_PLATFORM_ANDROID_APP")
                    )
                }
            )
        }
        val listUserCouponsRequest = ListUserCouponsRequest().apply {
            setListRequest(
                ListRequest().apply {
                    setPageToken("")
                    setPageSize(5)
                }
            )
        }
        // zip emits only once both requests have answered. An error from either request is only
        // printed, so the text keeps its previous value.
        disposable = Observable
            .zip(
                retrofit.getGoodsV2(getGoodsListRequest),
                retrofit.getUserCouponListV2(listUserCouponsRequest),
                BiFunction<GetGoodsListResponse, ListUserCouponsResponse, Pair<GetGoodsListResponse, ListUserCouponsResponse>> { goodsList, couponList ->
                    Pair(goodsList, couponList)
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { pair ->
                    calculatePrice(pair.first, pair.second)
                },
                { throwable ->
                    throwable.printStackTrace()
                }
            )
    }

    private fun calculatePrice(getGoodsListResponse: GetGoodsListResponse, listUserCouponsResponse: ListUserCouponsResponse) {
        // Only the first VIP goods item is priced.
        val vipGoods = getGoodsListResponse.getVipGoods().firstOrNull()

        if (vipGoods == null) {
            pricePerDay = "0.82"
            return
        }
        // base goods
        val baseGoods = vipGoods.getBaseGoods()
        // 会员天数
        val days = vipGoods.getDays();
        // 获取原价
        val goodsPrice = baseGoods?.getPayPrice()?.toFloat() ?: 0.00f
        var goodsFinalPrice = goodsPrice
        var goodsFinalDays = days

        var hasFreeTip = false

        // 优惠券
        val coupon = listUserCouponsResponse.getCoupons().firstOrNull {
            (it.getCoupon()?.supportedGoodsIds ?: emptyList()).contains(baseGoods?.getGoodsId())
        } ?.getCoupon()
        if(coupon != null) {
            // The coupon value comes off in the same units as the price, and any extra days
            // lengthen the period the price is spread over.
            goodsFinalPrice -= coupon.getValue().toFloat()
            goodsFinalDays += coupon.extraVipDays
            hasFreeTip = coupon.extraVipDays > 0
        }

        // 开始计算
        goodsFinalPrice = maxOf(goodsFinalPrice, 0f)
        // Example: a price of 2500 over 30 days gives 25 / 30 = 0.8333.
        val ppd = (goodsFinalPrice / 100f) / (goodsFinalDays)
        // With bonus days, the result is cut to two decimals rather than rounded. For example, 25
        // over 31 days is 0.80645: the floor gives 0.80, where %.2f alone would give 0.81.
        val realPpd = if(hasFreeTip) {
            // 向下取整
            val x10 = kotlin.math.floor((ppd * 100).toDouble()).toFloat()
            x10 / 100
        } else {
            ppd
        }
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        val formattedPrice = String.format("%.2f", realPpd)
        pricePerDay = formattedPrice
        // 刷新显示
        refreshPrice()
    }

    // 刷新显示
    fun refreshPrice() {
        text = "低至${pricePerDay}/天"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (reloadOnAttach) {
            reloadOnAttach = false
            getVipPricePerDay()
        }
    }

    override fun onDetachedFromWindow() {
        // A subscription that has already finished is disposed, so reloading is only set up for a
        // load that was interrupted.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                reloadOnAttach = true
            }
        }
        super.onDetachedFromWindow()
    }

}
