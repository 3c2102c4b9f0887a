/*
 * Holds the user's answers for one SurveyBean, checks that every required question is answered,
 * and passes the answers to SurveyManager.
 */
package com.prironex.android.dialog.questionnarie

import com.prironex.android.model.survey.SurveyBean
import com.prironex.android.model.survey.SurveyItem
import com.prironex.android.model.survey.SurveyReward

class SurveyViewModel(private val survey: SurveyBean) {

    /**
     * Key is the question id; a missing key and an empty list both mean the question is
     * unanswered.
     */
    private val _selectedOptions = mutableMapOf<String, MutableList<String>>()

    val questions: List<SurveyItem>
        get() = survey.questions

    /**
     * Optional questions are skipped. For example, with three questions where one is optional,
     * submit is enabled once the other two each have at least one option.
     */
    fun isSubmitEnabled(): Boolean {
        for (question in questions) {
            if (question.optional) continue
            if (_selectedOptions[question.id].orEmpty().isEmpty()) return false
        }
        return true
    }

    fun isOptionSelected(question: SurveyItem, option: String): Boolean {
        return _selectedOptions[question.id]?.contains(option) == true
    }

    /**
     * For the multi-selection type a tap toggles the option, and toggling the last one off leaves
     * an empty list. For any other type a tap on the current single choice clears the question,
     * and a tap on another option replaces the choice.
     */
    fun selectOption(question: SurveyItem, option: String) {
        val selected = _selectedOptions.getOrPut(question.id) { mutableListOf() }
        if (question.type == "QUESTION_TYPE_MULTI_SELECTION") {
            if (selected.contains(option)) {
                selected.remove(option)
            } else {
                selected.add(option)
            }
        } else {
            if (selected.size == 1 && selected[0] == option) {
                _selectedOptions.remove(question.id)
            } else {
                _selectedOptions[question.id] = mutableListOf(option)
            }
        }
    }

    fun getSelectedOptions(): Map<String, List<String>> {
        return _selectedOptions
    }

    fun submit(
        onSuccess: (SurveyReward?) -> Unit,
        onError: (String?) -> Unit
    ) {
        // Returns without calling either callback if a required question is unanswered.
        if (!isSubmitEnabled()) return
        SurveyManager.submitUserSurvey(
            surveyId = survey.id,
            options = _selectedOptions.mapValues { it.value.toList() },
            onResult = onSuccess,
            onError = { onError(it.msg) }
        )
    }
}
