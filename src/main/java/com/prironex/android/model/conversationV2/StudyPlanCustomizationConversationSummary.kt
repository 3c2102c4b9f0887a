/*
 * Summarizes one customization conversation with its id, title, summary text, last message time
 * and two flags.
 */
package com.prironex.android.model.conversationV2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StudyPlanCustomizationConversationSummary(
    val conversationId: String,
    val title: String,
    val summary: String,
    val lastMessageAt: Int,
    @SerializedName("isCurrent")
    val isCurrent: Boolean,
    val hasGeneratedStudyPlan: Boolean
) : Serializable
