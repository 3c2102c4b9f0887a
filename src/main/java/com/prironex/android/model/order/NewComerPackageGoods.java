/*
 * Serializable newcomer-package entry combining a BaseGoods record with a score amount and a VIP
 * day count; GetGoodsListResponse holds these in newComerPackagesGoods. Both ints are 0 on a new
 * instance, and the setters accept any value.
 */
package com.prironex.android.model.order;

import java.io.Serializable;

public class NewComerPackageGoods implements Serializable {
    private BaseGoods baseGoods;//基础商品信息
    private int scoreAmount;//积分数量
    private int vipDays;//VIP天数

    public BaseGoods getBaseGoods() {
        return baseGoods;
    }

    public void setBaseGoods(BaseGoods baseGoods) {
        this.baseGoods = baseGoods;
    }

    public int getScoreAmount() {
        return scoreAmount;
    }

    public void setScoreAmount(int scoreAmount) {
        this.scoreAmount = scoreAmount;
    }

    public int getVipDays() {
        return vipDays;
    }

    public void setVipDays(int vipDays) {
        this.vipDays = vipDays;
    }
}
