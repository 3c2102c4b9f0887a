/*
 * Links one held coupon to its Coupon kind, status and validity window, with no checks that start
 * precedes end.
 */
package com.prironex.android.model.coupon;

import java.io.Serializable;

/**
 * A coupon the user holds; status is a UserCouponStatusEnum name, valid* are epoch seconds.
 */
public class UserCoupon implements Serializable {
    private String id;
    private Coupon coupon;
    /**
     * A String, not the enum, so an unrecognised value still loads; UserCouponStatusEnum.valueOf
     * would throw IllegalArgumentException on such a name or on null.
     */
    private String status;
    /**
     * Both bounds are longs and are 0 when unset, so a missing window looks like one at the epoch.
     */
    private long validStartAt;
    private long validEndAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getValidStartAt() {
        return validStartAt;
    }

    public void setValidStartAt(long validStartAt) {
        this.validStartAt = validStartAt;
    }

    public long getValidEndAt() {
        return validEndAt;
    }

    public void setValidEndAt(long validEndAt) {
        this.validEndAt = validEndAt;
    }
}
