/*
 * Request body for listing a user's coupons. It pairs the generic list parameters with a
 * coupon-specific filter, and both are set through plain setters. Either field stays null until
 * set, and nothing here checks or copies them.
 */
package com.prironex.android.model.coupon;

import com.prironex.android.model.ListRequest;

import java.io.Serializable;

/**
 * 优惠券列表请求类
 * 用于传递获取优惠券列表的请求参数
 */
public class ListUserCouponsRequest implements Serializable {
    /**
     * 列表请求参数
     */
    private ListRequest listRequest;

    /**
     * 优惠券过滤条件
     */
    private ListUserCouponsRequest_Filter filter;

    public ListRequest getListRequest() {
        return listRequest;
    }

    public void setListRequest(ListRequest listRequest) {
        this.listRequest = listRequest;
    }

    public ListUserCouponsRequest_Filter getFilter() {
        return filter;
    }

    public void setFilter(ListUserCouponsRequest_Filter filter) {
        this.filter = filter;
    }
}
