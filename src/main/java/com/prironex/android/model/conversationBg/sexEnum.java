package com.prironex.android.model.conversationBg;

//枚举。性别。
public enum sexEnum {
    /**
     * 未指定性别。
     */
    USER_SEX_UNSPECIFIED ,
    /**
     * 男性。
     */
    USER_SEX_MALE,
    /**
     * 女性。
     */
    USER_SEX_FEMALE
}
