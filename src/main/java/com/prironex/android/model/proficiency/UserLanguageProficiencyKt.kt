/*
 * Maps a proficiency score to a course difficulty band, to its CEFR level, and to the lower and
 * upper score bounds of that band. The three when-blocks share the same ten cut points (100 to
 * 980), which give eleven bands, so a changed boundary has to be changed in all three.
 */
@file:JvmName("UserLanguageProficiencyKt")

package com.prironex.android.model.proficiency

import com.prironex.android.model.lesson.customization.CourseDifficulty

/**
 * Each band is half-open and includes its lower bound, so exactly 250 gives A1+ rather than A1.
 * The first argument groups sub-bands: A0, A1 and A1+ all carry 1.
 */
fun Float.getDifficulty(): CourseDifficulty {
    return when (this) {
        in Float.NEGATIVE_INFINITY..<100f -> CourseDifficulty(1, "A0", "初学者", "完全零基础")
        in 100f..<250f -> CourseDifficulty(1, "A1", "入门级", "能够使用简单句子和常用词汇")
        in 250f..<300f -> CourseDifficulty(1, "A1+", "进阶入门级", "在基础水平上表现出更高的熟练度")
        in 300f..<420f -> CourseDifficulty(2, "A2", "初级", "能简单交流讨论一些常见话题")
        in 420f..<550f -> CourseDifficulty(2, "A2+", "进阶初级", "能够更熟练地处理日常任务")
        in 550f..<680f -> CourseDifficulty(3, "B1", "中级", "能在日常话题中较流利地交流")
        in 680f..<750f -> CourseDifficulty(3, "B1+", "进阶中级", "在熟悉的领域能流利地深度交流")
        in 750f..<830f -> CourseDifficulty(4, "B2", "中高级", "能够参与复杂对话和讨论")
        in 830f..<900f -> CourseDifficulty(4, "B2+", "进阶中高级", "在学术或专业环境中表现良好")
        in 900f..<980f -> CourseDifficulty(5, "C1", "高级", "能够自如地使用语言表达复杂思想")
        else -> CourseDifficulty(6, "C2", "专家级", "接近母语水平，语言运用灵活")
    }
}


/**
 * Only difficulty.level reaches fromRaw, so scores in bands that share a level give the same
 * CEFRLevel.
 */
fun Float.getCefrLevel(): CEFRLevel {
    val difficulty = this.getDifficulty()
    return CEFRLevel.fromRaw(difficulty.level)
}

/**
 * Returns the lower bound of the score's band, e.g. 600 lies in 550..<680 and gives 550; below 100
 * gives 0, and 980 or more gives 980.
 */
fun Float.getCurrentCEFRLevelStandardScore(): Float {
    return when (this) {
        in Float.NEGATIVE_INFINITY..<100f -> 0f
        in 100f..<250f -> 100f
        in 250f..<300f -> 250f
        in 300f..<420f -> 300f
        in 420f..<550f -> 420f
        in 550f..<680f -> 550f
        in 680f..<750f -> 680f
        in 750f..<830f -> 750f
        in 830f..<900f -> 830f
        in 900f..<980f -> 900f
        else -> 980f
    }
}

/**
 * Returns the bound where the next band starts, e.g. 600 gives 680; from 980 up there is no higher
 * band, and Float.MAX_VALUE is returned.
 */
fun Float.getNextCEFRLevelStandardScore(): Float {
    return when (this) {
        in Float.NEGATIVE_INFINITY..<100f -> 100f
        in 100f..<250f -> 250f
        in 250f..<300f -> 300f
        in 300f..<420f -> 420f
        in 420f..<550f -> 550f
        in 550f..<680f -> 680f
        in 680f..<750f -> 750f
        in 750f..<830f -> 830f
        in 830f..<900f -> 900f
        in 900f..<980f -> 980f
        else -> Float.MAX_VALUE
    }
}
