/*
 * Plain serializable holder for a login reply: five private fields, each read and written only
 * through its own getter and setter, with no checks and with Java defaults (null for the strings
 * and userDetail, false for register) until set.
 */
package com.prironex.android.model;

import com.prironex.android.model.user.UserDetail;
import java.io.Serializable;

/**
 * The login answer: authToken and the user; a non-empty code means it failed.
 */
public class loginResult implements Serializable {
    private String code;
    private String message;
    private String authToken;
    /**
     * Defaults to false when never set; the getter is named isRegister, so JavaBeans-style tools
     * see the property as register.
     */
    private boolean register;
    private UserDetail userDetail;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }
}
