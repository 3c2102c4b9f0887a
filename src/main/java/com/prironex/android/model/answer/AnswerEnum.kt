package com.prironex.android.model.answer

/**
 * Declaration order sets each constant's ordinal, so reordering changes ordinal values.
 */
enum class AnswerEnum {
    //综合
    SYNTHETIC,

    //最热
    HEAT,

    //最新
    LATEST
}
