/*
 * Serializable data for a redeem code. It holds the code string, three separate VIP duration
 * fields in days, hours and seconds, daily and forever score amounts, maximum and remaining use
 * counts, and an attached UserCoupon. Nothing here links or converts these fields; the three
 * durations are stored independently, and only the seconds field is a long. toString prints all
 * nine fields, with the coupon shown through its own toString and the code wrapped in single
 * quotes.
 */
package com.prironex.android.model;

import com.prironex.android.model.coupon.UserCoupon;

import java.io.Serializable;

public class RedeemCode implements Serializable {
    private String code;
    private int vipDays;
    private int vipHours;
    private long vipSeconds;
    private int dailyScoreAmount;
    private int foreverScoreAmount;
    private int maxUsesCount;
    private int remainUsesCount;
    private UserCoupon coupon;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getVipDays() {
        return vipDays;
    }

    public void setVipDays(int vipDays) {
        this.vipDays = vipDays;
    }

    public int getDailyScoreAmount() {
        return dailyScoreAmount;
    }

    public void setDailyScoreAmount(int dailyScoreAmount) {
        this.dailyScoreAmount = dailyScoreAmount;
    }

    public int getForeverScoreAmount() {
        return foreverScoreAmount;
    }

    public void setForeverScoreAmount(int foreverScoreAmount) {
        this.foreverScoreAmount = foreverScoreAmount;
    }

    public int getMaxUsesCount() {
        return maxUsesCount;
    }

    public void setMaxUsesCount(int maxUsesCount) {
        this.maxUsesCount = maxUsesCount;
    }

    public int getRemainUsesCount() {
        return remainUsesCount;
    }

    public void setRemainUsesCount(int remainUsesCount) {
        this.remainUsesCount = remainUsesCount;
    }

    public UserCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(UserCoupon coupon) {
        this.coupon = coupon;
    }

    public long getVipSeconds() {
        return vipSeconds;
    }

    public void setVipSeconds(long vipSeconds) {
        this.vipSeconds = vipSeconds;
    }

    public int getVipHours() {
        return vipHours;
    }

    public void setVipHours(int vipHours) {
        this.vipHours = vipHours;
    }

    @Override
    public String toString() {
        return "RedeemCode{" +
                "code='" + code + '\'' +
                ", vipDays=" + vipDays +
                ", vipHours=" + vipHours +
                ", vipSeconds=" + vipSeconds +
                ", dailyScoreAmount=" + dailyScoreAmount +
                ", foreverScoreAmount=" + foreverScoreAmount +
                ", maxUsesCount=" + maxUsesCount +
                ", remainUsesCount=" + remainUsesCount +
                ", coupon=" + coupon +
                '}';
    }
}
