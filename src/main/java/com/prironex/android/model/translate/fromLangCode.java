package com.prironex.android.model.translate;

/**
 * Only these three constants exist; no other source language has a value here.
 */
public enum fromLangCode {
    LANG_CODE_UNSPECIFIED, // 默认值，表示未指定

    LANG_CODE_ZH, // 汉语

    LANG_CODE_EN, // 英语
}
