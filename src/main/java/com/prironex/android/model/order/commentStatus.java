/*
 * Goods-comment states; declaration order fixes each constant's ordinal(), with UNSPECIFIED at 0.
 */
package com.prironex.android.model.order;

public enum commentStatus {
    GOODS_COMMENTS_STATUS_UNSPECIFIED,//状态未指定
    GOODS_COMMENTS_STATUS_OK,//状态为正常
    GOODS_COMMENTS_STATUS_HIDE,//状态为隐藏
}
