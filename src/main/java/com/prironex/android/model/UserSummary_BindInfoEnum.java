/*
 * Four bind types in a fixed declaration order, which their ordinal values follow.
 */
package com.prironex.android.model;

import java.io.Serializable;

public enum UserSummary_BindInfoEnum implements Serializable {
    USER_BIND_TYPE_UNSPECIFIED,
    USER_BIND_TYPE_PHONE,
    USER_BIND_TYPE_WEIXIN,
    USER_BIND_TYPE_APPLE
}
