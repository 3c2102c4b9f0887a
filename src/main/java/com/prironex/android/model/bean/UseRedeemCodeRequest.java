/*
 * Carries a single code string, which is null until setCode is called.
 */
package com.prironex.android.model.bean;

import java.io.Serializable;

/**
 * Redeems a code.
 */
public class UseRedeemCodeRequest implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
