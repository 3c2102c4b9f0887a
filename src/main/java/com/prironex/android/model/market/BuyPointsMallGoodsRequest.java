/*
 * Serializable request body carrying only the id of the points-mall goods to buy; goodsId stays
 * null until set.
 */
package com.prironex.android.model.market;

import java.io.Serializable;

/**
 * Buys points-mall goods.
 */
public class BuyPointsMallGoodsRequest implements Serializable {
    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
