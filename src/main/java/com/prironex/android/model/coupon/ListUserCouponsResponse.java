/*
 * Wraps the user's coupon list; coupons is null until set, and the getter returns the stored list
 * itself.
 */
package com.prironex.android.model.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * The user's coupons.
 */
public class ListUserCouponsResponse implements Serializable {
    private List<UserCoupon> coupons;

    public List<UserCoupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<UserCoupon> coupons) {
        this.coupons = coupons;
    }
}
