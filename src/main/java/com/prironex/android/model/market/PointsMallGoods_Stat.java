/*
 * Serializable pair of purchase counts for one goods item: how many the logged-in user has bought
 * and the per-user maximum. No comparison between them is made here, and both default to 0.
 */
package com.prironex.android.model.market;

import java.io.Serializable;

public class PointsMallGoods_Stat implements Serializable {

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
