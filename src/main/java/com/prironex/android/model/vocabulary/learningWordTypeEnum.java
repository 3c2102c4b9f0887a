/*
 * Names the learning word types, with UNSPECIFIED first at ordinal 0. LearningWordRecord keeps its
 * type as a string rather than as this enum.
 */
package com.prironex.android.model.vocabulary;

public enum learningWordTypeEnum {
    USER_LEARNING_WORD_TYPE_UNSPECIFIED,
    USER_LEARNING_WORD_TYPE_AI_RESPONSE,
    USER_LEARNING_WORD_TYPE_AUDIO_MESSAGE,
    USER_LEARNING_WORD_TYPE_TEXT_MESSAGE,
    USER_LEARNING_WORD_TYPE_SHADOWING_WORD,
    USER_LEARNING_WORD_TYPE_SHADOWING_SENTENCE,
    USER_LEARNING_WORD_TYPE_SHADOWING_MESSAGE
}
