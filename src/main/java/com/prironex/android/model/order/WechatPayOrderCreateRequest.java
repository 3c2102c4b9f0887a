package com.prironex.android.model.order;

import java.io.Serializable;

/**
 * Creates a WeChat pay order for goods, optionally with a coupon.
 */
public class WechatPayOrderCreateRequest implements Serializable {
    private String goodsId;
    private String couponId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
