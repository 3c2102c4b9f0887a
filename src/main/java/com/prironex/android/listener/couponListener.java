/*
 * No-argument callback signalling that coupon data should be refreshed.
 */
package com.prironex.android.listener;

public interface couponListener {
    void onCouponRefresh();
}
