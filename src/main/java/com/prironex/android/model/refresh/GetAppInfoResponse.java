/*
 * Serializable response carrying one list of market info entries; the getter returns the stored
 * list itself, which stays null until setMarketInfos is called.
 */
package com.prironex.android.model.refresh;

import java.io.Serializable;
import java.util.List;

//响应数据
public class GetAppInfoResponse implements Serializable {
    private List<GetAppInfoResponse_MarketInfo> marketInfos;

    public List<GetAppInfoResponse_MarketInfo> getMarketInfos() {
        return marketInfos;
    }

    public void setMarketInfos(List<GetAppInfoResponse_MarketInfo> marketInfos) {
        this.marketInfos = marketInfos;
    }
}
