/*
 * Serializable request with three private String id fields and no accessors or constructor.
 */
package com.prironex.android.model.order;

import java.io.Serializable;

public class ChestnutPointPayOrderCreateRequest implements Serializable {
    private String goodsId;
    private String goodsPromotionId;
    private String couponId;


}
