/*
 * Stand-in for the Aliyun one-key phone login SDK (not served here): a sign-in stand-in that never
 * signs anyone in. There is no carrier network to ask for the phone number, so the environment
 * check finds it unavailable and every token request fails through TokenResultListener.onTokenFailed
 * (on the main thread), which makes activity/agreement/AgreementActivity fall back to its other
 * login ways. No authorization page is ever shown.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {

    /** Result code of this stand-in: one-key login is not available on this device. */
    public static final String CODE_ENV_UNAVAILABLE = "600999";

    private static final String MSG_ENV_UNAVAILABLE = "本机号码一键登录不可用";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile TokenResultListener authListener;
    private volatile AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private String authSDKInfo;
    private boolean protocolChecked;
    private int requestCount;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String secretInfo) {
        this.authSDKInfo = secretInfo;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.authListener = listener;
    }

    /** False: no SIM with mobile data is reachable here. */
    public boolean checkEnvAvailable() {
        return false;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public void setProtocolChecked(boolean checked) {
        this.protocolChecked = checked;
    }

    public boolean queryCheckBoxIsChecked() {
        return protocolChecked;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    /** Reports the failure to the listener set at the time it is delivered. */
    public void getLoginToken(Context context, int timeoutMillis) {
        TokenRet ret = new TokenRet();
        ret.setCode(CODE_ENV_UNAVAILABLE);
        ret.setMsg(MSG_ENV_UNAVAILABLE);
        synchronized (this) {
            ret.setRequestCode(++requestCount);
        }
        final String json = ret.toJsonString();
        mainHandler.post(() -> {
            TokenResultListener listener = authListener;
            if (listener != null) {
                listener.onTokenFailed(json);
            }
        });
    }

    /** No authorization page is shown, so there is none to close. */
    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }
}
