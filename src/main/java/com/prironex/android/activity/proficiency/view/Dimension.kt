/*
 * Fixed set of ability dimensions, each holding its display text.
 */
package com.prironex.android.activity.proficiency.view

enum class Dimension(val display: String) {
    OVERALL("综合"),
    LISTENING("听力"),
    SPEAKING("口语"),
    READING("阅读"),
    WRITING("写作")
}
