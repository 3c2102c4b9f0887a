/*
 * Holds one content feedback report: the item kind, the item id, the chosen problem labels and
 * optional free text.
 */
package com.prironex.android.model.contentfeedback

data class SubmitContentFeedbackRequest(
    val type: String,
    val targetId: String,
    val problemTypes: List<String>,
    val description: String? = null
) {
    /**
     * ContentFeedbackProblemTypes.forType uses these type values as its keys.
     */
    companion object {
        const val TYPE_WORD = "WORD"
        const val TYPE_AI_SCENE_COURSE_QUESTION = "AI_SCENE_COURSE_QUESTION"
    }
}
