/*
 * Pairs a user id with a flag. The flag defaults to false, so the switch stays hidden unless
 * setShow(true) is called.
 */
package com.prironex.android.model.Accent;

import java.io.Serializable;

/**
 * Whether the accent switch is shown for one user.
 */
public class ShowAccent implements Serializable {
    private String userId;
    private boolean show;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
