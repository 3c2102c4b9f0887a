/*
 * Serializable bean for an error body, with a numeric code, a reason string and a readable
 * message, and accessors only.
 */
package com.prironex.android.model.bean;

import java.io.Serializable;

/**
 * A non-2xx body: code is the HTTP status, reason an ERROR_REASON_* name.
 */
public class errorBean implements Serializable {
    /**
     * Defaults to 0 when no code was set, and 0 is not a valid HTTP status.
     */
    private int code;
    private String reason;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
