/*
 * Shows a bottom sheet where the user picks one or more problem types for a word or course
 * question, may add a description, and posts the feedback. The companion helpers build the dialog
 * from a target type and id, and init inflates the layout, builds one chip per problem type and
 * wires the buttons. Chip taps change selectedTypes and restyle the submit button through
 * updateSubmitState. submit() sends the request, then dismisses on success or re-enables the
 * button on error. The submitting flag and selectedTypes together decide whether the button looks
 * enabled.
 */
package com.prironex.android.dialog.contentfeedback

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.prironex.android.R
import com.prironex.android.databinding.DialogContentFeedbackBottomSheetBinding
import com.prironex.android.dialog.BottomSheetDialog
import com.prironex.android.model.contentfeedback.ContentFeedbackProblemTypes
import com.prironex.android.model.contentfeedback.SubmitContentFeedbackRequest
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ContentFeedbackApi
import com.prironex.android.network.RetrofitManager
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.KeyboardUtils
import com.prironex.android.utils.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody

class ContentFeedbackDialog(
    context: Context,
    private val targetType: String,
    private val targetId: String,
) : BottomSheetDialog(context) {

    private val binding = DialogContentFeedbackBottomSheetBinding.inflate(layoutInflater)
    /**
     * Insertion-ordered, so the request lists types in the order they were picked: tapping A, B,
     * A, C leaves [B, C]. Being a set, it holds each type at most once.
     */
    private val selectedTypes = linkedSetOf<String>()
    /**
     * True while a request is in flight. submit() returns early while it is set, because the
     * button stays clickable even when it is drawn as disabled.
     */
    private var submitting = false

    /**
     * Drives only the button's look; the click listener is never removed.
     */
    private val isSubmitEnabled: Boolean
        get() = selectedTypes.isNotEmpty() && !submitting

    init {
        setContentView(binding.root)

        binding.feedbackClose.setOnClickListener {
            if (ClickUtil.FastClick()) return@setOnClickListener
            dismiss()
        }
        // On focus, waits 150 ms and then scrolls so the description's bottom edge comes into
        // view.
        binding.feedbackDescription.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.feedbackDescription.postDelayed({ scrollDescriptionIntoView() }, 150)
            }
        }
        setupProblemTypes()
        updateSubmitState()
        binding.feedbackSubmit.setOnClickListener {
            if (ClickUtil.FastClick()) return@setOnClickListener
            submit()
        }
    }

    /**
     * Hides the keyboard tied to the description before closing. The close button and a successful
     * submit both end up here.
     */
    override fun dismiss() {
        KeyboardUtils.hideKeyboard(binding.feedbackDescription)
        super.dismiss()
    }

    private fun scrollDescriptionIntoView() {
        // Posted again so the scroll reads feedbackDescription.bottom on a later frame, after
        // pending layout has run.
        binding.feedbackScroll.post {
            binding.feedbackScroll.smoothScrollTo(0, binding.feedbackDescription.bottom)
        }
    }

    private fun setupProblemTypes() {
        // The chip labels depend on targetType, and each label is also the value sent in
        // problemTypes.
        val types = ContentFeedbackProblemTypes.forType(targetType)
        binding.feedbackProblemTypes.removeAllViews()
        val gap = context.resources.getDimension(R.dimen.m15).toInt()
        // 30 dp converted to pixels and truncated: with density 2.75 this gives 82 px.
        val chipHeight = (30 * context.resources.displayMetrics.density).toInt()
        val chipPadding = context.resources.getDimension(R.dimen.m12).toInt()

        types.forEach { type ->
            val chip = TextView(context).apply {
                text = type
                textSize = 16f
                setTextColor(context.getColor(R.color.color_999999))
                setBackgroundResource(R.drawable.bg_content_feedback_chip_normal)
                setPadding(chipPadding, 0, chipPadding, 0)
                gravity = Gravity.CENTER
                includeFontPadding = false
                setOnClickListener { toggleType(type, this) }
            }
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                chipHeight,
            ).apply {
                // Only right and bottom margins are set, so each chip keeps a gap to the next chip
                // and to the next row.
                setMargins(0, 0, gap, gap)
            }
            binding.feedbackProblemTypes.addView(chip, params)
        }
    }

    /**
     * Flips the type's membership and swaps the chip's background and text colour to match, then
     * refreshes the submit button.
     */
    private fun toggleType(type: String, chip: TextView) {
        if (selectedTypes.contains(type)) {
            selectedTypes.remove(type)
            chip.setBackgroundResource(R.drawable.bg_content_feedback_chip_normal)
            chip.setTextColor(context.getColor(R.color.color_999999))
        } else {
            selectedTypes.add(type)
            chip.setBackgroundResource(R.drawable.bg_content_feedback_chip_selected)
            chip.setTextColor(context.getColor(R.color.white))
        }
        updateSubmitState()
    }

    private fun updateSubmitState() {
        val enabled = isSubmitEnabled
        binding.feedbackSubmit.setBackgroundResource(
            if (enabled) R.drawable.bg_0ebd8d_8 else R.drawable.bg_survey_submit_disabled,
        )
        binding.feedbackSubmit.setTextColor(
            if (enabled) context.getColor(R.color.white) else context.getColor(R.color.tertiary_text_color),
        )
    }

    private fun submit() {
        // Drops a second tap while a request is pending. An empty selection gets a toast instead
        // of a request.
        if (submitting) return
        if (selectedTypes.isEmpty()) {
            ToastUtils.showShort(context, "请选择问题类型")
            return
        }
        // Set before the request is built, and the button is redrawn so it looks disabled during
        // the call.
        submitting = true
        updateSubmitState()
        // The description is trimmed and blank input becomes null rather than an empty string, so
        // "  " turns into "" and then null.
        val request = SubmitContentFeedbackRequest(
            type = targetType,
            targetId = targetId,
            problemTypes = selectedTypes.toList(),
            description = binding.feedbackDescription.text?.toString()?.trim().orEmpty().takeIf { it.isNotEmpty() },
        )
        // The network call runs on the io scheduler and the callbacks run on the main thread,
        // where they touch views and show toasts.
        RetrofitManager.getInstance().getRetrofitToken()
            .create(ContentFeedbackApi::class.java)
            .submitContentFeedback(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MyObserver<ResponseBody>() {
                override fun onData(result: ResponseBody) {
                    // Clears the flag, shows a toast and closes. No restyle is needed because the
                    // dialog is going away.
                    submitting = false
                    ToastUtils.showShort(context, "提交成功，感谢你的认真反馈！")
                    dismiss()
                }

                override fun onError(errorResult: ErrorResult) {
                    // Clears the flag and restores the button so the user can retry with the same
                    // selection, then shows the error message.
                    submitting = false
                    updateSubmitState()
                    ToastUtils.showShort(context, errorResult.msg)
                }

                override fun onBegin(d: Disposable) {}
            })
    }

    companion object {
        @JvmStatic
        fun showWordFeedback(context: Context, wordId: String) {
            // Blank ids return without showing anything.
            if (wordId.isBlank()) return
            ContentFeedbackDialog(context, "WORD", wordId).show()
        }

        @JvmStatic
        fun showQuestionFeedback(context: Context, questionId: String) {
            if (questionId.isBlank()) return
            ContentFeedbackDialog(context, "AI_SCENE_COURSE_QUESTION", questionId).show()
        }
    }
}
