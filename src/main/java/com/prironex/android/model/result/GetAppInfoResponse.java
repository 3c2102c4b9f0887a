/*
 * Serializable response bean wrapping one list of GetAppInfoResponse_MarketInfo entries; the
 * getter returns the stored list reference itself, which stays null until set.
 */
package com.prironex.android.model.result;

import java.io.Serializable;
import java.util.List;

public class GetAppInfoResponse implements Serializable {

    private List<GetAppInfoResponse_MarketInfo> marketInfos;


    public List<GetAppInfoResponse_MarketInfo> getMarketInfos() {
        return marketInfos;
    }

    public void setMarketInfos(List<GetAppInfoResponse_MarketInfo> marketInfos) {
        this.marketInfos = marketInfos;
    }
}
