package com.prironex.android.view.scenecourse

import com.prironex.android.model.shadowing.ShadowingRecordSummary

/**
 * Each scene keeps its score in its own report section; an unknown scene, or a missing report or
 * section, yields null.
 */
fun ShadowingRecordSummary.getOverallScore(): Double? {
    return when (scene) {
        "SHADOWING_SCENE_DEFAULT" -> {
            polishReport?.pronunciationErrorCorrectionInfo?.overall
        }
        "SHADOWING_SCENE_RETELLING" -> {
            polishReport?.retellingScoreInfo?.score
        }
        "SHADOWING_SCENE_QUICK_QA" -> {
            polishReport?.quickQaScoreInfo?.score
        }
        "SHADOWING_SCENE_SENTENCE_CONSTRUCTION" -> {
            polishReport?.sentenceConstructionScoreInfo?.score
        }
        "SHADOWING_SCENE_TRANSLATION" -> {
            polishReport?.translationScoreInfo?.score
        }
        else -> null
    }
}
