/*
 * Stand-in for the Aliyun one-key phone login SDK (not served here): hears taps on the controls of
 * the authorization page, by control code.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {

    void onClick(String code, Context context, String jsonString);
}
