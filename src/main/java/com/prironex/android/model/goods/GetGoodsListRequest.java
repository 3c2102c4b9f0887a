/*
 * Goods-list request holding a single filter object, which stays null until the setter is called.
 */
package com.prironex.android.model.goods;

import java.io.Serializable;

public class GetGoodsListRequest implements Serializable {

    private GetGoodsListRequest_Filter filter;

    public GetGoodsListRequest_Filter getFilter() {
        return filter;
    }

    public void setFilter(GetGoodsListRequest_Filter filter) {
        this.filter = filter;
    }
}
