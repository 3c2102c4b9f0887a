package com.prironex.android.model.message;

/**
 * 消息的角色
 *
 */
public enum messageRoleEnum {
    /**
     * 未指定
     */
    MESSAGE_ROLE_UNSPECIFIED,
    /**
     * 用户
     */
    MESSAGE_ROLE_USER,
    /**
     * AI
     */
    MESSAGE_ROLE_ASSISTANT,
}
