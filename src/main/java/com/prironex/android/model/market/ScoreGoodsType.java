/*
 * Kinds of score goods, with the unspecified value at ordinal 0.
 */
package com.prironex.android.model.market;

public enum ScoreGoodsType {
    SCORE_GOODS_TYPE_UNSPECIFIED,
    SCORE_GOODS_TYPE_DAILY_SCORE, //每日可领取商品（学分）
    SCORE_GOODS_TYPE_VIP // 会员权益商品
}
