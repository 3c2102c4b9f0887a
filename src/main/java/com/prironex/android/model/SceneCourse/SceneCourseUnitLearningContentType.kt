/*
 * Enumerates what material a content holds (sentences, words or both) with display labels.
 */
package com.prironex.android.model.SceneCourse

enum class SceneCourseUnitLearningContentType(val displayText:String){
    ONLY_SENTENCES("例句"),
    ONLY_WORDS("单词"),
    WORDS_AND_SENTENCES("词句"),
}
