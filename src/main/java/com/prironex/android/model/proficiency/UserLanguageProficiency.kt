/*
 * Holds an overall score and four skill scores, and derives display values from the overall score.
 * Level, difficulty and the current and next level standard scores all come from extension
 * functions on Float, so each derived property is recomputed on every read. C2 is treated as the
 * top level: progress is full, the target score shows as infinity and the description reports that
 * the top was reached.
 */
package com.prironex.android.model.proficiency

import com.prironex.android.model.lesson.customization.CourseDifficulty
import com.prironex.android.model.report.PracticeReportScoreInfo

import java.io.Serializable

import kotlin.collections.listOf

data class UserLanguageProficiency(
    val overallScore: Float,
    val listeningAbility: Float,
    val speakingAbility: Float,
    val readingAbility: Float,
    val writingAbility: Float
) : Serializable {

    val cefrLevel: CEFRLevel
        get() = overallScore.getCefrLevel()

    val difficulty: CourseDifficulty
        get() = overallScore.getDifficulty()

    /**
     * Builds a new list on each read, in a fixed order: speaking, reading, writing, listening.
     */
    val reportScoreInfo: List<PracticeReportScoreInfo>
        get() = listOf(
            PracticeReportScoreInfo("口语", speakingAbility),
            PracticeReportScoreInfo("阅读", readingAbility),
            PracticeReportScoreInfo("写作", writingAbility),
            PracticeReportScoreInfo("听力", listeningAbility)
        )

    val currentCEFRLevelProgress: Float
        get() {
            val currentLevel = cefrLevel
            if (currentLevel == CEFRLevel.C2) return 1F

            val currentLevelStandardScore = overallScore.getCurrentCEFRLevelStandardScore()
            val progress = overallScore - currentLevelStandardScore
            val overall = nextCEFRLevelStandardScore - currentLevelStandardScore
            // Returns 0 when the score is not above the current level's standard or the span
            // between levels is zero, which avoids dividing by zero.
            if (progress <= 0F || overall == 0F) return 0F

            // For example, a current standard of 300, a next standard of 400 and a score of 350
            // give 50 / 100 = 0.5.
            return (progress / overall)
        }

    val nextCEFRLevelStandardScore: Float
        get() = overallScore.getNextCEFRLevelStandardScore()

    val overallScoreProgressText: String
        get() {
            val currentLevel = cefrLevel
            return if (currentLevel == CEFRLevel.C2) {
                "${overallScore.toInt()}/﹢∞"
            } else {
                val nextLevelScore = nextCEFRLevelStandardScore
                "${overallScore.toInt()}/${nextLevelScore.toInt()}"
            }
        }

    val currentCEFRLevelDescription: String
        get() {
            val currentLevel = cefrLevel
            return if (currentLevel == CEFRLevel.C2) {
                "已登顶C2级！"
            } else {
                val nextLevelScore = nextCEFRLevelStandardScore
                "差${maxOf(0, nextLevelScore.toInt() - overallScore.toInt())}分可晋升${
                    nextLevelScore.getCefrLevel().rawValue
                }"
            }
        }

    companion object {
        /**
         * Default instance with every score set to 300; the annotation exposes it as a static
         * member to Java callers.
         */
        @JvmStatic
        val default = UserLanguageProficiency(
            overallScore = 300F,
            listeningAbility = 300F,
            speakingAbility = 300F,
            readingAbility = 300F,
            writingAbility = 300F
        )
    }
}
