/*
 * Stand-in for the Aliyun one-key phone login SDK (not served here): the parsed JSON result handed
 * to TokenResultListener ({"code", "msg", "token", "requestCode"}).
 */
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * In this stub fromJson reads code, msg, token and requestCode with org.json, leaving absent ones
 * null or 0, and returns null on null or unparsable text; toJsonString writes those four keys
 * back.
 */
public class TokenRet {

    private String code;
    private String msg;
    private String token;
    private int requestCode;

    /** Null when the text is not a JSON object. */
    public static TokenRet fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.code = object.optString("code", null);
            ret.msg = object.optString("msg", null);
            ret.token = object.optString("token", null);
            ret.requestCode = object.optInt("requestCode", 0);
            return ret;
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJsonString() {
        try {
            JSONObject object = new JSONObject();
            object.put("code", code);
            object.put("msg", msg);
            object.put("token", token);
            object.put("requestCode", requestCode);
            return object.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
