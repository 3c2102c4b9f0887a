/*
 * Serializable VIP goods entry made of a BaseGoods record, an int day count and a renewal flag,
 * listed in GetGoodsListResponse.vipGoods.
 */
package com.prironex.android.model.order;

import java.io.Serializable;

public class VipGoods implements Serializable {
    private BaseGoods baseGoods;//基础商品信息
    private int days;//VIP天数
    private boolean isContinuous;//是否续费

    public BaseGoods getBaseGoods() {
        return baseGoods;
    }

    public void setBaseGoods(BaseGoods baseGoods) {
        this.baseGoods = baseGoods;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * The accessor pair exposes a bean property named continuous, while the field itself is named
     * isContinuous.
     */
    public boolean isContinuous() {
        return isContinuous;
    }

    public void setContinuous(boolean continuous) {
        isContinuous = continuous;
    }
}
