/*
 * Four shadowing type constants, the same names as CreateShadowingRecordEnum without QUICK_QA.
 */
package com.prironex.android.model.shadowing;

public enum ShadowingRecordEnum {
    SHADOWING_TYPE_UNSPECIFIED,
    SHADOWING_TYPE_WORD,
    SHADOWING_TYPE_SENTENCE,
    SHADOWING_TYPE_MESSAGE,
}
