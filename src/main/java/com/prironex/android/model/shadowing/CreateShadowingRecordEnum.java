/*
 * Five shadowing record type constants; UNSPECIFIED comes first, so its ordinal is 0.
 */
package com.prironex.android.model.shadowing;

public enum CreateShadowingRecordEnum {
    SHADOWING_TYPE_UNSPECIFIED,
    SHADOWING_TYPE_WORD,
    SHADOWING_TYPE_SENTENCE,
    SHADOWING_TYPE_MESSAGE,
    SHADOWING_TYPE_QUICK_QA,
}
