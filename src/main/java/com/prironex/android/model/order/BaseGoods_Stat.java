/*
 * Serializable purchase statistics holding the logged-in user's buy count and a per-user maximum;
 * the setters store values unchecked, so nothing here keeps the count within the maximum.
 */
package com.prironex.android.model.order;

import java.io.Serializable;

public class BaseGoods_Stat implements Serializable {
    private int loginUserBuyCount;
    private int maxBuyCountPerUser;

    public int getLoginUserBuyCount() {
        return loginUserBuyCount;
    }

    public void setLoginUserBuyCount(int loginUserBuyCount) {
        this.loginUserBuyCount = loginUserBuyCount;
    }

    public int getMaxBuyCountPerUser() {
        return maxBuyCountPerUser;
    }

    public void setMaxBuyCountPerUser(int maxBuyCountPerUser) {
        this.maxBuyCountPerUser = maxBuyCountPerUser;
    }
}
