/*
 * Three optional string lists, each stored and returned by reference. An unset list stays null
 * rather than empty.
 */
package com.prironex.android.model.goods;

import java.io.Serializable;
import java.util.List;

/**
 * Goods list filter.
 */
public class GetGoodsListRequest_Filter implements Serializable {
    /**
     * Values are plain strings, so nothing here limits them to known goods types.
     */
    private List<String> goodsType;
    private List<String> payPlatforms;
    private List<String> payWays;

    public List<String> getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(List<String> goodsType) {
        this.goodsType = goodsType;
    }

    public List<String> getPayPlatforms() {
        return payPlatforms;
    }

    public void setPayPlatforms(List<String> payPlatforms) {
        this.payPlatforms = payPlatforms;
    }

    public List<String> getPayWays() {
        return payWays;
    }

    public void setPayWays(List<String> payWays) {
        this.payWays = payWays;
    }
}
