/*
 * Bottom sheet that takes an English sentence, typed or recorded and sent for speech recognition,
 * and shows the server's polish suggestions. The polish button hands the text to
 * historyViewModel.search, and the view model's onSearchKeyword callback fills the input and calls
 * polish. polish requests the general category and, on success, stores the sentence and gives the
 * report to polishSuggestionView, whose later category loads use that stored sentence. Every
 * request subscription is collected in compositeDisposable, which dismiss clears after stopping
 * the recording.
 */
package com.prironex.android.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.activity.main.MainActivity
import com.prironex.android.databinding.DialogLearningToolPolishSentenceBinding
import com.prironex.android.model.DataCenter
import com.prironex.android.model.conversationV2.AsrResponse
import com.prironex.android.model.polish.PolishGenerateRequestEnum
import com.prironex.android.model.polish.PolishGrammarSuggestionCategoryEnum
import com.prironex.android.model.polish.PolishReport
import com.prironex.android.model.sentence.PolishSentenceEnvelope
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.KeyboardUtils
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.containsChineseCharacters
import com.prironex.android.view.SearchHistoryViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Learning tool that polishes a typed or spoken English sentence. The result is shown by category
 * (general, colloquial, business) in PolishGrammarSuggestionView; the suggestions stay behind the
 * VIP overlay for users without VIP.
 */
class PolishSentenceDialog(private val activity: MainActivity, private val pageName: String = "") : BottomSheetDialog(activity) {

    companion object {
        fun showIn(activity: MainActivity, pageName: String) {
            // A destroyed or finishing activity gets no dialog, so nothing is shown over a window
            // that is going away.
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            PolishSentenceDialog(activity, pageName).show()
        }
    }

    private val binding = DialogLearningToolPolishSentenceBinding.inflate(layoutInflater)
    private val historyViewModel = SearchHistoryViewModel("polish_sentence_history")
    private val compositeDisposable = CompositeDisposable()

    /**
     * The sentence the shown report belongs to; category loads on tab switches use it, not the
     * text currently in the field.
     */
    private var polishedSentence = ""

    init {
        setContentView(binding.root)

        binding.close.setOnClickListener { dismiss() }

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateBtnStatus() }
        })
        // The button only hands the text to the view model; the polish call lives in
        // onSearchKeyword below.
        ClickUtils.applySingleDebouncing(binding.polishBtn) {
            historyViewModel.search(binding.input.text.toString())
        }
        ClickUtils.applySingleDebouncing(binding.clearButton) {
            binding.input.text?.clear()
        }

        binding.historyContainer.bindViewModel(historyViewModel, activity, false) {
            animateContentSizeChange()
        }
        // Replacing the input text also fires the TextWatcher, so the button state follows the new
        // keyword.
        historyViewModel.onSearchKeyword = { keywords ->
            binding.input.setText(keywords)
            KeyboardUtils.hideKeyboard(binding.input)
            polish(keywords)
        }

        binding.playAndRecordContainer.apply {
            // While recording or loading the button stays disabled; afterwards updateBtnStatus
            // restores it from the current text. polish() uses showLoading on this same container.
            onStateChange = {
                if (it.isRecordingOrLoading) {
                    binding.polishBtn.isEnabled = false
                } else {
                    updateBtnStatus()
                }
            }
            // The recording's accessUrl goes to speech recognition, and complete reports back
            // whether that succeeded.
            onRecordCompletion = { accessUrl, _, complete ->
                getAsrResult(accessUrl, complete)
            }
        }

        binding.polishSuggestionView.apply {
            visibility = View.GONE
            setPromptBtnVisible(false)
            onSuggestionInfoChanged = { animateContentSizeChange() }
            // Category loads requested by the suggestion view use polishedSentence, so edits made
            // to the input after a polish do not change which sentence the categories describe.
            onLoadPolishReport = { category, completion ->
                loadPolishReport(polishedSentence, category, completion)
            }
        }
        // Sets the initial state, since the TextWatcher only fires on later edits.
        updateBtnStatus()
    }

    private fun updateBtnStatus() {
        // Only emptiness is checked: an input of three spaces enables the button, and polish then
        // trims it to empty and shows a toast instead of sending it.
        if (binding.input.text.isNullOrEmpty()) {
            binding.polishBtn.isEnabled = false
            binding.polishBtn.setTextColor(activity.getColor(R.color.color_999999))
            binding.clearButton.visibility = View.GONE
        } else {
            binding.polishBtn.isEnabled = true
            binding.polishBtn.setTextColor(activity.getColor(R.color.white))
            binding.clearButton.visibility = View.VISIBLE
        }
    }

    private fun polish(input: String) {
        val sentence = input.trim()
        if (sentence.isEmpty()) {
            ToastUtils.showShort(activity, "请输入你想要润色的内容~")
            return
        }
        if (sentence.containsChineseCharacters()) {
            ToastUtils.showShort(activity, "暂不支持润色中文")
            return
        }
        binding.playAndRecordContainer.showLoading()
        // The first load always asks for the general category; other categories are fetched later
        // through onLoadPolishReport.
        loadPolishReport(sentence, PolishGrammarSuggestionCategoryEnum.POLISH_GRAMMAR_SUGGESTION_CATEGORY_GENERAL) { report ->
            binding.playAndRecordContainer.hideLoading()
            // A failed request leaves the previous report and polishedSentence in place; the error
            // toast comes from loadPolishReport.
            if (report == null) {
                return@loadPolishReport
            }
            // Updated only on success, so category reloads never use a sentence whose general
            // report did not arrive.
            polishedSentence = sentence
            animateContentSizeChange()
            binding.polishSuggestionView.visibility = View.VISIBLE
            binding.polishSuggestionView.polishReport = report
            binding.polishSuggestionView.setVipContentVisible(DataCenter.getInstance().isVip)
            binding.polishSuggestionView.loadSuggestion()
        }
    }

    /**
     * Asks the server for the grammar suggestion of one category. The completion receives null
     * when the request fails.
     */
    private fun loadPolishReport(
        sentence: String,
        category: PolishGrammarSuggestionCategoryEnum,
        completion: (PolishReport?) -> Unit
    ) {
        // Each request carries one generate type and one category, so each call returns the
        // suggestions of a single category.
        val request = PolishSentenceEnvelope.Request(
            sentence = sentence,
            generateTypes = listOf(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_GRAMMAR_SUGGESTION),
            grammarSuggestionCategories = listOf(category)
        )
        ServerManager.polishSentence(request, object : MyObserver<PolishSentenceEnvelope.Response>() {
            override fun onBegin(d: Disposable) {
                // Tracking the subscription lets dismiss dispose it, so late responses do not
                // reach the dialog's views.
                compositeDisposable.add(d)
            }

            override fun onData(t: PolishSentenceEnvelope.Response) {
                completion(t.sentence.polishReport)
            }

            override fun onError(errorResult: ErrorResult) {
                // completion runs before the toast so callers can hide their loading state even
                // when the request fails.
                completion(null)
                ToastUtils.showShort(activity, errorResult.msg)
            }

            override fun onEnd() {
            }
        })
    }

    private fun getAsrResult(accessUrl: String, complete: (Boolean) -> Unit) {
        ServerManager.getAsrContent(accessUrl, "En", object : MyObserver<AsrResponse>() {
            override fun onData(t: AsrResponse) {
                // Setting the text fires the TextWatcher and updates the buttons; this path does
                // not call polish itself.
                binding.input.setText(t.text)
                complete(true)
            }

            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
            }

            override fun onError(errorResult: ErrorResult?) {
                complete(false)
                ToastUtils.showShort(activity, errorResult?.msg ?: "语音识别失败")
            }

            override fun onEnd() {
            }
        })
    }

    override fun dismiss() {
        super.dismiss()
        // Ends any recording and in-flight request that would otherwise outlive the dismissed
        // dialog.
        binding.playAndRecordContainer.stopRecording()
        compositeDisposable.clear()
    }
}
