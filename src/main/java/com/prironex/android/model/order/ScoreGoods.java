/*
 * Serializable score-goods entry made of a BaseGoods record plus an int score amount, listed in
 * GetGoodsListResponse.scoreGoods; the amount is 0 until set.
 */
package com.prironex.android.model.order;

import java.io.Serializable;

public class ScoreGoods implements Serializable {
    private BaseGoods baseGoods;//基础商品信息
    private int amount;//积分数量

    public BaseGoods getBaseGoods() {
        return baseGoods;
    }

    public void setBaseGoods(BaseGoods baseGoods) {
        this.baseGoods = baseGoods;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
