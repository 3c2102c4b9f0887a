/*
 * Serializable response wrapping one RedeemCode value, returned as stored and null until set.
 */
package com.prironex.android.model.result;

import com.prironex.android.model.RedeemCode;

import java.io.Serializable;

//使用兑换码响应
public class UseRedeemCodeResponse implements Serializable {
    private RedeemCode code;

    public RedeemCode getCode() {
        return code;
    }

    public void setCode(RedeemCode code) {
        this.code = code;
    }
}
