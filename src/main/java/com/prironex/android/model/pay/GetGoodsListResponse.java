/*
 * Serializable response bundling one goods listing: comments plus chestnut-point, VIP, score and
 * newcomer-package goods lists. Each getter returns the stored list reference and each setter
 * stores the one it is given. No list is copied or null-checked, so edits to a returned list
 * change this response.
 */
package com.prironex.android.model.pay;

import com.prironex.android.model.order.ChestnutPointsGoods;
import com.prironex.android.model.order.GoodsComment;
import com.prironex.android.model.order.NewComerPackageGoods;
import com.prironex.android.model.order.ScoreGoods;
import com.prironex.android.model.order.VipGoods;

import java.io.Serializable;
import java.util.List;

public class GetGoodsListResponse implements Serializable {
    /**
     * None of the five lists is initialized here, so each one is null on a new instance until set,
     * not only the ones whose notes mention it.
     */
    private List<GoodsComment> goodsComments;//评论列表，可能为空
    private List<ChestnutPointsGoods> chestnutPointsGoods;//板栗积分商品列表
    private List<VipGoods> vipGoods;//VIP商品列表
    private List<ScoreGoods> scoreGoods;//积分商品列表，可能为空
    private List<NewComerPackageGoods> newComerPackagesGoods;//新人专享商品列表，可能为空

    public List<NewComerPackageGoods> getNewComerPackagesGoods() {
        return newComerPackagesGoods;
    }

    public void setNewComerPackagesGoods(List<NewComerPackageGoods> newComerPackagesGoods) {
        this.newComerPackagesGoods = newComerPackagesGoods;
    }

    public List<ScoreGoods> getScoreGoods() {
        return scoreGoods;
    }

    public void setScoreGoods(List<ScoreGoods> scoreGoods) {
        this.scoreGoods = scoreGoods;
    }

    public List<VipGoods> getVipGoods() {
        return vipGoods;
    }

    public void setVipGoods(List<VipGoods> vipGoods) {
        this.vipGoods = vipGoods;
    }

    public List<GoodsComment> getGoodsComments() {
        return goodsComments;
    }

    public void setGoodsComments(List<GoodsComment> goodsComments) {
        this.goodsComments = goodsComments;
    }

    public List<ChestnutPointsGoods> getChestnutPointsGoods() {
        return chestnutPointsGoods;
    }

    public void setChestnutPointsGoods(List<ChestnutPointsGoods> chestnutPointsGoods) {
        this.chestnutPointsGoods = chestnutPointsGoods;
    }
}
