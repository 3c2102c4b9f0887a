/*
 * Holds one UserDetail reference behind a getter and setter; the field stays null until
 * setUserDetail is called.
 */
package com.prironex.android.model.result;

import com.prironex.android.model.user.UserDetail;
import java.io.Serializable;

/**
 * A user's details.
 */
public class GetUserInfoResponse implements Serializable {
    private UserDetail userDetail;

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }
}
