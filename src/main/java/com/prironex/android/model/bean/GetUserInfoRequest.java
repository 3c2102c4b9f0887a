package com.prironex.android.model.bean;

import java.io.Serializable;

/**
 * Another user's info by id; no id means the current user.
 */
public class GetUserInfoRequest implements Serializable {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
