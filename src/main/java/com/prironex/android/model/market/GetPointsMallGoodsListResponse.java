/*
 * Serializable response that holds the points mall goods list, stored and returned as given with
 * no copying.
 */
package com.prironex.android.model.market;

import java.io.Serializable;
import java.util.List;

public class GetPointsMallGoodsListResponse implements Serializable {
    private List<PointsMallGoods> goods;

    public List<PointsMallGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<PointsMallGoods> goods) {
        this.goods = goods;
    }
}
