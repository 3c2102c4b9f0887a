package com.prironex.android.model.goods;

/**
 * Goods kinds. Renaming a constant changes its name() and valueOf() string.
 */
public enum goodsTypeEnum {

    GOODS_TYPE_UNSPECIFIED, // 未定义的商品类型
    GOODS_TYPE_SCORE,  // 商品类型为加分
    GOODS_TYPE_NEW_COMER_PACKAGE,  // 新人礼包
    GOODS_TYPE_VIP,  // VIP服务
    GOODS_TYPE_COURSE_PACKAGE,  // 课程包
    GOODS_TYPE_CHESTNUT_POINTS;  // 板栗点
}
