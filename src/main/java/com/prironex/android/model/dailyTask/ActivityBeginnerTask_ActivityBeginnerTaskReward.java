/*
 * Reward attached to a beginner task, or returned when one is completed: VIP hours, a permanent
 * score amount and a coupon. The two counts are ints that default to 0, and coupon stays null
 * unless it is set.
 */
package com.prironex.android.model.dailyTask;

import com.prironex.android.model.coupon.Coupon;

import java.io.Serializable;

public class ActivityBeginnerTask_ActivityBeginnerTaskReward implements Serializable {
    private int vipHours;
    private int foreverScoreAmount;
    private Coupon coupon;

    public int getVipHours() {
        return vipHours;
    }

    public void setVipHours(int vipHours) {
        this.vipHours = vipHours;
    }

    public int getForeverScoreAmount() {
        return foreverScoreAmount;
    }

    public void setForeverScoreAmount(int foreverScoreAmount) {
        this.foreverScoreAmount = foreverScoreAmount;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }
}
