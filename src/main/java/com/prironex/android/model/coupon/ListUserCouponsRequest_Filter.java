package com.prironex.android.model.coupon;

import java.io.Serializable;

/**
 * User coupon list filter. Nothing sets a condition yet, so an empty filter lists every coupon.
 */
public class ListUserCouponsRequest_Filter implements Serializable {
}
