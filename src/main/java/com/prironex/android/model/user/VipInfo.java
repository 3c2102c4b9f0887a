package com.prironex.android.model.user;

import java.io.Serializable;

/**
 * A VIP grant; expireAt is epoch seconds, Integer.MAX_VALUE for a lifetime grant.
 */
public class VipInfo implements Serializable {
    private String type;
    private long expireAt;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }
}
