/*
 * Names the challenge kinds, with UNKNOWN declared first so its ordinal is zero.
 */
package com.prironex.android.model.lesson.challenge;

public enum ChallengeInfoTypeEnum {
    CHALLENGE_TYPE_UNKNOWN,
    CHALLENGE_TYPE_SHADOWING, //跟读
    CHALLENGE_TYPE_SENTENCE_CONSTRUCTION, //造句
    CHALLENGE_TYPE_RETELLING, //复述
    CHALLENGE_TYPE_TRANSLATION //翻译
}
