/*
 * Names the types a word can be marked with, with UNSPECIFIED first at ordinal 0.
 */
package com.prironex.android.model.vocabulary;

public enum wordMarkedTypeEnum {
    USER_MARKED_WORD_TYPE_UNSPECIFIED,
    USER_MARKED_WORD_TYPE_PROFICIENTLY_FAMILIAR,
    USER_MARKED_WORD_TYPE_FAMILIAR,
    USER_MARKED_WORD_TYPE_UNFAMILIAR,
    USER_MARKED_WORD_TYPE_UNCERTAIN
}
