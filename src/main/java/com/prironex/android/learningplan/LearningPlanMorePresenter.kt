/*
 * Opens the "more" menu of a learning-plan card or of a plaza study plan and runs the chosen entry
 * through LearningPlanActions. Written from its callers: the learning-plan list and home cards ask
 * for presentInPlan, the plaza and the customization result ask for presentPlaza.
 */
package com.prironex.android.learningplan

import android.app.AlertDialog
import android.content.Context
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.model.StudyPlan.StudyPlan
import com.prironex.android.model.learningplan.AddLearningPlanContentsEnvelope
import com.prironex.android.model.learningplan.LearningContentCard
import com.prironex.android.model.learningplan.LearningContentSource
import com.prironex.android.model.learningplan.LearningPlanContentRef
import com.prironex.android.model.learningplan.LearningPlanLayer
import com.prironex.android.utils.attribution.ListTrackingStore

object LearningPlanMorePresenter {

    /**
     * A card already in the plan: today's cards can be skipped or marked done, other cards pinned
     * to today; user-added cards can be cancelled, system ones marked not interesting. Entries that
     * take the card out call onRemove, the others onReload.
     */
    fun presentInPlan(
        context: Context,
        card: LearningContentCard,
        onReload: () -> Unit,
        onRemove: () -> Unit,
        confirmBeforeRemove: Boolean = false
    ) {
        val entries = mutableListOf<Pair<String, () -> Unit>>()
        if (card.layer == LearningPlanLayer.LEARNING_PLAN_LAYER_TODAY) {
            entries.add("今日已完成" to {
                LearningPlanActions.markAsCompleted(card.contentId, card.contentType, fromPlaza = false) { onReload() }
            })
            entries.add("暂时不学" to {
                confirmRemove(context, confirmBeforeRemove, "暂时不学这节课？") {
                    LearningPlanActions.skip(card) { onRemove() }
                }
            })
        } else {
            entries.add("安排到今日学习" to { LearningPlanActions.pin(card) { onReload() } })
        }
        if (card.isUserAdded || card.source == LearningContentSource.LEARNING_CONTENT_SOURCE_USER_ADDED) {
            entries.add("取消添加" to {
                confirmRemove(context, confirmBeforeRemove, "确定取消添加这节课？") {
                    LearningPlanActions.cancelAdd(card) { onRemove() }
                }
            })
        } else {
            entries.add("不感兴趣" to {
                confirmRemove(context, confirmBeforeRemove, "确定不再推荐这节课？") {
                    LearningPlanActions.notInterested(
                        contentId = card.contentId,
                        contentType = card.contentType,
                        fromPlaza = false
                    ) { onRemove() }
                }
            })
        }
        show(context, entries)
    }

    /**
     * A plan from the plaza, or one of its courses when sourceCourseId is given: add it to the plan,
     * learn it today, or mark it not interesting.
     */
    fun presentPlaza(
        context: Context,
        plan: StudyPlan,
        sourceCourseId: String?,
        trackingScene: ListTrackingStore.Scene? = null
    ) {
        val target = LearningPlanContentRef(sceneCourseId = sourceCourseId, studyPlanId = plan.id)
        show(
            context,
            listOf(
                "加入学习计划" to {
                    LearningPlanActions.add(target, AddLearningPlanContentsEnvelope.Action.ADD_ACTION_ADD_TO_PLAN, sourceScene = trackingScene) {
                        LearningPlanDirtyFlag.mark()
                    }
                },
                "安排到今日学习" to {
                    LearningPlanActions.add(target, AddLearningPlanContentsEnvelope.Action.ADD_ACTION_LEARN_NOW, sourceScene = trackingScene) {
                        LearningPlanDirtyFlag.mark()
                    }
                },
                "不感兴趣" to {
                    LearningPlanActions.notInterested(
                        contentId = sourceCourseId,
                        studyPlanId = plan.id,
                        fromPlaza = true,
                        sourceScene = trackingScene
                    )
                }
            )
        )
    }

    private fun confirmRemove(context: Context, confirm: Boolean, message: String, action: () -> Unit) {
        if (!confirm) {
            action()
            return
        }
        CommonAlertDialog.show(context = context, desc = message, confirmText = "确定", cancelText = "取消", onConfirm = action)
    }

    private fun show(context: Context, entries: List<Pair<String, () -> Unit>>) {
        AlertDialog.Builder(context)
            .setItems(entries.map { it.first }.toTypedArray()) { _, which -> entries[which].second() }
            .setNegativeButton("取消", null)
            .show()
    }
}
