package com.prironex.android.model.message;

/**
 * 用户消息类型
 */
public enum userMessageTypeEnum {
    /**
     * 未指定
     */
    USER_MESSAGE_TYPE_UNSPECIFIED,
    /**
     * 用户输入的文本
     */
    USER_MESSAGE_TYPE_USER_SEND_TEXT,
    /**
     * 用户输入的音频
     */
    USER_MESSAGE_TYPE_USER_SEND_AUDIO,
    /**
     * 用户输入的跟读
     */
    USER_MESSAGE_TYPE_USER_SEND_FOLLOW,
    /**
     * AI回复的音频
     */
    USER_MESSAGE_TYPE_BOT_REPLY_AUDIO,
    /**
     * AI展示的课程
     */
    USER_MESSAGE_TYPE_BOT_Lesson,

    /**
     * 发送消息loading
     */
    USER_MESSAGE_TYPE_USER_LOADING,

    /**
     * 等待AI回复loading
     */
    USER_MESSAGE_TYPE_AI_LOADING,
    /**
     * 用户输入的本地文本
     */
    USER_MESSAGE_TYPE_USER_SEND_LOCAL_TEXT,

    /**
     * 创建课程图片
     */
    USER_MESSAGE_TYPE_Create_Course_Img
}
