/*
 * Stand-in for the Aliyun one-key phone login SDK (not served here): receives the JSON result of a
 * token request (see model.TokenRet).
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
