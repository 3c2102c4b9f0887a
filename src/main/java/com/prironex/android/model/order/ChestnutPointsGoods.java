/*
 * Serializable goods entry pairing a BaseGoods record with an int chestnut-point amount;
 * GetGoodsListResponse carries a list of these, and the setters store any value, null or negative
 * included.
 */
package com.prironex.android.model.order;

import java.io.Serializable;

public class ChestnutPointsGoods implements Serializable {
    private BaseGoods baseGoods;//基础商品信息
    private int chestnutPoints;//板栗积分数量

    public BaseGoods getBaseGoods() {
        return baseGoods;
    }

    public void setBaseGoods(BaseGoods baseGoods) {
        this.baseGoods = baseGoods;
    }

    public int getChestnutPoints() {
        return chestnutPoints;
    }

    public void setChestnutPoints(int chestnutPoints) {
        this.chestnutPoints = chestnutPoints;
    }
}
