/*
 * Groups a type and a callback id with a completion string, a message, a BaseGoods and a
 * UserCoupon in one serializable object. Every field is null until set, and the setters store
 * values without checks.
 */
package com.prironex.android.model.webview;

import com.prironex.android.model.coupon.UserCoupon;
import com.prironex.android.model.order.BaseGoods;

import java.io.Serializable;

public class webviewParam implements Serializable {

    /**
     * Public and without accessors, unlike the other fields, so it is read and written directly.
     */
    public String                    type;
    private String            callbackId;
    private String             completion;
    /**
     * BaseGoods and UserCoupon must themselves be Serializable, or Java serialization of this
     * object fails with NotSerializableException when either is set.
     */
    private BaseGoods                 goods;
    private String               message;
    private UserCoupon              coupon;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    public BaseGoods getGoods() {
        return goods;
    }

    public void setGoods(BaseGoods goods) {
        this.goods = goods;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(UserCoupon coupon) {
        this.coupon = coupon;
    }
}
