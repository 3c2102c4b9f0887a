package com.prironex.android.model.result;

import java.io.Serializable;

/**
 * A third-party service token and when it expires (epoch seconds).
 */
public class GetTokenResponse implements Serializable {
    private String token;
    private int expiredAt;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(int expiredAt) {
        this.expiredAt = expiredAt;
    }
}
