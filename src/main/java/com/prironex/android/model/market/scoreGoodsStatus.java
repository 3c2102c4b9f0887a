/*
 * Visibility status of score goods, with the unspecified value at ordinal 0.
 */
package com.prironex.android.model.market;

public enum scoreGoodsStatus {
    GOODS_STATUS_UNSPECIFIED,
    GOODS_STATUS_OK, //正常
    GOODS_STATUS_HIDE //隐藏
}
