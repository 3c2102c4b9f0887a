/*
 * Kinds of content a like can target: challenge answers and course packages.
 */
package com.prironex.android.enumtype

enum class LikeEnumType {
    LIKE_TYPE_COURSE_CHALLENGE_ANSWER, // 课程挑战答案
    LIKE_TYPE_COURSE_PACKAGE, // 课程包
}
