/*
 * The same four shadowing type constants as ShadowingRecordEnum, declared as a separate type.
 */
package com.prironex.android.model.shadowing;

public enum ShadowingRecordSummaryEnum {
    SHADOWING_TYPE_UNSPECIFIED,
    SHADOWING_TYPE_WORD,
    SHADOWING_TYPE_SENTENCE,
    SHADOWING_TYPE_MESSAGE,
}
