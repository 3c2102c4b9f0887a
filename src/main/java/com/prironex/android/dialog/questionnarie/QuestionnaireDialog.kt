/*
 * Shows a survey as a bottom sheet and submits the user's answers. SurveyViewModel holds the
 * questions, the answers and the submit request. SurveyQuestionAdapter renders the questions and
 * calls updateSubmitState on every answer change, which enables or disables the submit button. A
 * submit tap calls viewModel.submit: on success it marks the session submitted, notifies the
 * complete listener, dismisses and may show a VIP reward alert; on failure it shows a toast. The
 * dismiss listener uses submittedInThisSession to tell a submitted survey from an abandoned one,
 * so that flag must be set before dismiss().
 */
package com.prironex.android.dialog.questionnarie

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.prironex.android.R
import com.prironex.android.databinding.DialogSurveyBottomSheetBinding
import com.prironex.android.dialog.BottomSheetDialog
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.model.survey.SurveyBean
import com.prironex.android.model.survey.SurveyReward
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.SPManager

class QuestionnaireDialog(context: Context, private val survey: SurveyBean) : BottomSheetDialog(context) {

    // ============================================================
    // Simple API
    // ============================================================

    companion object {

        @JvmStatic
        fun show(context: Context, survey: SurveyBean): QuestionnaireDialog {
            // This shows the dialog with no listeners set and with onlyAllowClickCloseBtnDismiss
            // never assigned.
            return QuestionnaireDialog(context, survey).apply {
                show()
            }
        }

        @JvmStatic
        fun showUserSurveyIfAvailable(
            activity: Activity,
            onlyAllowClickCloseBtnDismiss: Boolean = false,
            onNoSurvey: (() -> Unit)? = null,
            onComplete: (() -> Unit)? = null,
            onDismissWithoutSubmit: (() -> Unit)? = null
        ) {
            // The survey arrives in a callback, possibly after the activity has gone. Showing a
            // Dialog on a finishing or destroyed Activity can fail, so the callback returns early
            // in that case.
            SurveyManager.fetchUserSurvey(SurveyManager.USER_SURVEY_ID) { survey ->

                if (activity.isFinishing || activity.isDestroyed) return@fetchUserSurvey

                // With no survey nothing is shown, and only onNoSurvey runs.
                if (survey == null) {
                    onNoSurvey?.invoke()
                    return@fetchUserSurvey
                }

                QuestionnaireDialog(activity, survey).apply {
                    // Assigning the property runs its setter even for false, and the setter is
                    // what applies the cancelable and draggable settings. The field's default
                    // initializer does not run the setter.
                    this.onlyAllowClickCloseBtnDismiss = onlyAllowClickCloseBtnDismiss
                    setOnDialogCompleteListener(object : OnDialogCompleteListener {
                        override fun onCompleteListener() {
                            onComplete?.invoke()
                        }
                    })
                    setOnDismissWithoutSubmitListener(onDismissWithoutSubmit)
                    show()
                }
            }
        }

        /** Success handler for the submit request. */
        private fun submitSucceeded(
            dialog: QuestionnaireDialog,
            context: Context,
            reward: SurveyReward?
        ) {
            // This must be set before dismiss(), because the dismiss listener checks it. Otherwise
            // a successful submit would also fire onDismissWithoutSubmit and mark the survey as
            // closed for today.
            dialog.submittedInThisSession = true
            dialog.onDialogCompleteListener?.onCompleteListener()
            dialog.dismiss()

            val vipHours = reward?.vipHours
            // The reward alert appears only for a positive hour count. A null reward, a null
            // vipHours or a value of 0 shows nothing, while 24 shows a success alert with +24
            // hours.
            if (vipHours != null && vipHours.toInt() > 0) {
                CommonAlertDialog.show(
                    context,
                    "领奖成功🎉",
                    "会员+${vipHours}小时",
                    "好的",
                    onConfirm = { },
                )
            }
        }

        /** Failure handler for the submit request. */
        private fun submitFailed(context: Context, msg: String?) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }

    // ============================================================
    // Callback interface
    // ============================================================

    interface OnDialogCompleteListener {
        fun onCompleteListener()
    }

    // ============================================================
    // Properties
    // ============================================================

    var onlyAllowClickCloseBtnDismiss: Boolean = false
        set(value) {
            field = value
            // When value is true, back press and outside touches cannot cancel the sheet, and
            // setDraggable also receives false. That leaves the close button and a successful
            // submit as the dialog's own ways to dismiss it.
            setCancelable(!value)
            setDraggable(!value)
        }

    private val viewModel = SurveyViewModel(survey)
    private var binding: DialogSurveyBottomSheetBinding? = null
    private var onDialogCompleteListener: OnDialogCompleteListener? = null
    private var onDismissWithoutSubmit: (() -> Unit)? = null
    /**
     * This is true only after a successful submit, and the dismiss listener reads it.
     */
    private var submittedInThisSession = false

    // ============================================================
    // Initialization
    // ============================================================

    init {
        binding = DialogSurveyBottomSheetBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        binding?.surveyClose?.setOnClickListener {
            if (ClickUtil.FastClick()) return@setOnClickListener
            dismiss()
        }

        // This runs on every dismissal. When nothing was submitted, it calls
        // onDismissWithoutSubmit and sets the per-day closed flag in SPManager.
        setOnDismissListener {
            if (!submittedInThisSession) {
                onDismissWithoutSubmit?.invoke()
                SPManager.isUserSurveyClosedToday = true
            }
        }

        // Any cell-level answer change calls back here to refresh the bottom submit area.
        val questionAdapter = SurveyQuestionAdapter(viewModel.questions, viewModel) {
            updateSubmitState()
        }

        binding?.surveyQuestionsList?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = questionAdapter
        }
        questionAdapter.setQuestions(viewModel.questions)
        // This sets the initial button state before any answer changes, since the adapter calls
        // back only when an answer changes.
        updateSubmitState()

        binding?.surveySubmit?.setOnClickListener {
            // isSubmitEnabled is checked again here, so the request is not sent just because the
            // button happened to be clickable.
            if (ClickUtil.FastClick() || !viewModel.isSubmitEnabled()) return@setOnClickListener

            viewModel.submit(
                onSuccess = { reward -> submitSucceeded(this, context, reward) },
                onError = { msg -> submitFailed(context, msg) }
            )
        }
    }

    // ============================================================
    // Public setters
    // ============================================================

    fun setOnDialogCompleteListener(listener: OnDialogCompleteListener?) {
        onDialogCompleteListener = listener
    }

    fun setOnDismissWithoutSubmitListener(callback: (() -> Unit)?) {
        onDismissWithoutSubmit = callback
    }

    // ============================================================
    // Private helpers
    // ============================================================

    private fun updateSubmitState() {
        // The enabled state, the background and both text colors all follow one isSubmitEnabled
        // result, so they cannot disagree.
        val canSubmit = viewModel.isSubmitEnabled()
        binding?.surveySubmit?.isEnabled = canSubmit

        binding?.surveySubmit?.setBackgroundResource(
            if (canSubmit) R.drawable.bg_0ebd8d_8
            else R.drawable.bg_survey_submit_disabled
        )

        val textColor = context.getColor(
            if (canSubmit) R.color.white else R.color.tertiary_text_color
        )
        binding?.surveySubmitTv1?.setTextColor(textColor)
        binding?.surveySubmitTv2?.setTextColor(textColor)
    }
}
