/*
 * Serializable type with no fields, so every instance serializes the same way.
 */
package com.prironex.android.model.sign;

import java.io.Serializable;

public class GetDailyCheckInActivityInfoRequest implements Serializable {
    // 空请求体，无需字段
}
