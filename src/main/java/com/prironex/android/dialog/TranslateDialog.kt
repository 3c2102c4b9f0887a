/*
 * A bottom-sheet dialog that takes typed or recognised speech text, asks the server to translate
 * it, and lists the results under a second tab. Typed text goes through the translate button. For
 * recordings, getAsrResult first writes the recognised text into the input field, then
 * startTranslate runs. startTranslate either passes the text to the history view model
 * (translator-tool scene) or calls getTranslateResult. That method picks the language codes and
 * calls translate, which on success selects tab 1 and fills translateAdapter. Both network calls
 * register their disposables in compositeDisposable, which dismiss clears. showIn applies the
 * optional scene and voice settings before showing.
 */
package com.prironex.android.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.google.android.material.tabs.TabLayout
import com.prironex.android.R
import com.prironex.android.activity.exam.Part1ExamActivity
import com.prironex.android.activity.exam.Part2ExamActivity
import com.prironex.android.activity.talk.TalkActivity
import com.prironex.android.adapter.TranslateAdapter
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.DialogLearningToolTranslatorBinding
import com.prironex.android.model.DataCenter
import com.prironex.android.model.conversationV2.AsrResponse
import com.prironex.android.model.translate.GetTranslateResultRequest
import com.prironex.android.model.translate.GetTranslateResultResponse
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.KeyboardUtils
import com.prironex.android.utils.SpacesItemDecoration
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.Utils
import com.prironex.android.utils.containsChineseCharacters
import com.prironex.android.view.SearchHistoryViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * pageName is passed on to the pay page and to the word dialog. Inside init, `activity` resolves
 * to this non-null constructor parameter; in the other methods it is the nullable property
 * declared below.
 */
class TranslateDialog @JvmOverloads constructor(
    activity: FragmentActivity,
    private val pageName: String
) : BottomSheetDialog(activity) {
    /**
     * Fixed page identifier passed to WordDialog alongside pageName.
     */
    private val page = "Page_Chat"

    private var timeDisposable: Disposable? = null

    /**
     * Inflated during construction with the dialog's own inflater; init sets its root as the
     * content view before wiring any listener.
     */
    val binding: DialogLearningToolTranslatorBinding =
        DialogLearningToolTranslatorBinding.inflate(
            layoutInflater
        )
    /**
     * Holds the subscriptions from both requests' onBegin. dismiss calls clear, which disposes
     * them but leaves the container usable for later requests.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private val timeTotal = 120L

    /**
     * Starts with an empty list; rows arrive through setTranslates after a successful translation.
     */
    private val translateAdapter: TranslateAdapter by lazy {
        TranslateAdapter(activity, arrayListOf())
    }

    /**
     * Keyed by "translate_history"; it drives the history container, which is only bound in the
     * translator-tool scene.
     */
    private val translateHistoryViewModel = SearchHistoryViewModel("translate_history")

    private var activity: FragmentActivity? = activity
    /**
     * When true, submissions go through the history search, and the source language is detected
     * from the text instead of fixed to Chinese.
     */
    private var isTranslatorTool = false

    /**
     * Stores voice and provider on the adapter, then rebinds every existing row so rows already
     * shown pick them up.
     */
    fun setVoiceParams(
        voice: String,
        provider: String,
    ) {
        translateAdapter.setVoice(voice)
        translateAdapter.setProvider(provider)
        translateAdapter.notifyDataSetChanged()
    }

    /**
     * Switches to the standalone translator layout: no follow action, a language header shown, and
     * the history container bound with a size-change animation. showIn calls it before show.
     */
    fun setTranslatorToolScene() {
        isTranslatorTool = true
        translateAdapter.showFollow = false
        binding.translateHeader.visibility = View.VISIBLE
        binding.title.visibility = View.INVISIBLE
        binding.chineseContent.hint = "请输入要翻译的内容~"
        activity?.let { activity ->
            binding.historyContainer.bindViewModel(
                translateHistoryViewModel,
                activity,
                false
            ){
                animateContentSizeChange()
            }
        }
        binding.historyContainer.visibility = View.VISIBLE
    }

    /**
     * Trimming first means whitespace-only input, e.g. "   ", becomes empty and only shows a
     * toast, even though the button was enabled for it.
     */
    private fun startTranslate() {
        val text = binding.chineseContent.text.toString().trim()
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort(activity, "请输入翻译内容")
            return
        }
        // In the tool scene this only hands the text to the history search; keyboard hiding,
        // loading and the request are done by the onSearchKeyword handler set in init.
        if (isTranslatorTool) {
            translateHistoryViewModel.search(text)
        } else {
            KeyboardUtils.hideKeyboard(binding.chineseContent)
            binding.playAndRecordView.showLoading()
            getTranslateResult(text)
        }
    }

    /**
     * Defaults to Chinese→English. In the tool scene, text with no Chinese characters, e.g.
     * "hello", switches the source to LANG_CODE_EN, and the target is the name of the language
     * selected in the header.
     */
    private fun getTranslateResult(text: String) {
        var fromCode = "LANG_CODE_ZH"
        var toCode = "LANG_CODE_EN"
        if (isTranslatorTool) {
            if (!text.containsChineseCharacters()) {
                fromCode = "LANG_CODE_EN"
            }
            toCode = binding.translateHeader.selectedLangCode.name
        }
        translate(
            from = fromCode,
            to = toCode,
            content = text
        )
    }

    init {
        setContentView(binding.root)
        binding.close.setOnClickListener {
            dismiss()
        }
        // Tapping the outer layout resets the adapter's position state.
        binding.layout.setOnClickListener {
            translateAdapter.resetPosition()
        }
        // Clearing the text fires afterTextChanged, which disables the translate button and hides
        // this clear button.
        ClickUtils.applySingleDebouncing(binding.clearButton) {
            binding.chineseContent.text?.clear()
        }

        // 添加监听
        binding.chineseContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            // The button is enabled whenever the raw text is non-empty, so spaces alone still
            // enable it.
            override fun afterTextChanged(s: Editable?) {
                if (binding.chineseContent.text != null && binding.chineseContent.text.length == 0) {
                    binding.chineseTranslate.isEnabled = false
                    binding.chineseTranslate.setTextColor(activity.getColor(R.color.color_999999))
                    binding.clearButton.visibility = View.GONE
                } else {
                    binding.chineseTranslate.isEnabled = true
                    binding.chineseTranslate.setTextColor(activity.getColor(R.color.white))
                    binding.clearButton.visibility = View.VISIBLE
                }
            }
        })

        binding.playAndRecordView.apply {
            val currentConfig = currentConfig()
            currentConfig.title = "语音翻译"
            setConfiguration(currentConfig)

            // While recording or loading, translation is blocked; afterwards updateBtnStatus
            // restores the state from the current text.
            onStateChange = { state ->
                if (state.isRecordingOrLoading) {
                    binding.chineseTranslate.isEnabled = false
                } else {
                    updateBtnStatus()
                }
            }
            // startTranslate runs whether recognition succeeded or not. On failure the field keeps
            // its previous text, and empty text ends in the toast.
            onRecordCompletion = { accessUrl, duration, completion ->
                getAsrResult(accessUrl, callback = {
                    completion.invoke(it)
                    startTranslate()
                })
            }
            // Reports success to the view, then retranslates whatever is already in the input
            // field.
            onRetryWithoutAudio = { callback ->
                callback.invoke(true)
                startTranslate()
            }
        }

        binding.chineseTranslateContentList.adapter = translateAdapter
        binding.chineseTranslateContentList.layoutManager = LinearLayoutManager(activity)
        // Adds spacing of dimen m20 on the fourth side of each result row.
        binding.chineseTranslateContentList.addItemDecoration(
            SpacesItemDecoration(
                0, 0, 0, activity.resources.getDimension(R.dimen.m20).toInt()
            )
        )

        // Tab 0 shows the input area, and any other tab shows the result list; the content-size
        // animation starts before the visibility changes. The history container follows the input
        // only in the tool scene.
        binding.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                animateContentSizeChange()
                if (tab?.position == 0) {
                    binding.layoutInput.visibility = View.VISIBLE
                    binding.chineseTranslateContentList.visibility = View.GONE
                    translateAdapter.resetPosition()
                    if (isTranslatorTool) {
                        binding.historyContainer.visibility = View.VISIBLE
                    }
                } else {
                    binding.layoutInput.visibility = View.GONE
                    if (binding.chineseContent.isFocused) {
                        binding.chineseContent.clearFocus()
                        KeyboardUtils.hideKeyboard(binding.chineseContent)
                    }
                    binding.chineseTranslateContentList.visibility = View.VISIBLE
                    if (isTranslatorTool) {
                        binding.historyContainer.visibility = View.GONE
                    }
                }
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
                // 重新选中
            }
        })

        translateAdapter.setOnRecyclerViewItemLongClick(object : TranslateAdapter.OnRecyclerViewItemEvent {
            override fun onItemSingleClick(position: Int, word: String?) {
                // Words flagged by Utils.containsChinese are refused with a toast before any
                // lookup. A null word does nothing after the check.
                if (Utils.containsChinese(word)) {
                    ToastUtils.showShort(activity, "暂时不支持中文查询")
                    return
                }
                word?.let {
                    queryVocabulary(it)
                }
            }

            // Only TalkActivity, Part1ExamActivity and Part2ExamActivity receive the content; any
            // other host just sees the dialog dismissed.
            override fun onItemFollowClick(position: Int, content: String?) {
                when (activity) {
                    is TalkActivity -> {
                        activity.showFollow(content)
                    }
                    is Part1ExamActivity -> {
                      activity.showFollow(content)
                    }
                    is Part2ExamActivity -> {
                        activity.showFollow(content)
                    }
                }
                dismiss()
            }
        })
        ClickUtils.applySingleDebouncing(binding.chineseTranslate) {
            // 点击立即翻译
            startTranslate()
        }

        // Fills the input with the chosen keyword (which also updates the button through the
        // TextWatcher), then translates it directly, bypassing startTranslate and its empty check.
        // trim with `it <= ' '` drops spaces and control characters.
        translateHistoryViewModel.onSearchKeyword = (object : (String) -> Unit {
            override fun invoke(text: String) {
                binding.chineseContent.setText(text)
                KeyboardUtils.hideKeyboard(binding.chineseContent)
                binding.playAndRecordView.showLoading()
                getTranslateResult(
                    binding.chineseContent.text.toString().trim { it <= ' ' }
                )
            }
        })
    }

    /**
     * Same rule as the TextWatcher, but it reads colours through the dialog's context.
     */
    private fun updateBtnStatus() {
        if (binding.chineseContent.text == null || binding.chineseContent.text.length == 0) {
            binding.chineseTranslate.isEnabled = false
            binding.chineseTranslate.setTextColor(context.getColor(R.color.color_999999))
            binding.clearButton.visibility = View.GONE
        } else {
            binding.chineseTranslate.isEnabled = true
            binding.chineseTranslate.setTextColor(context.getColor(R.color.white))
            binding.clearButton.visibility = View.VISIBLE
        }
    }

    /**
     * Public entry that sends the request with the fixed scene "TRANSLATION_SCENE_CHINESE_HELP";
     * callers supply the language codes.
     */
    fun translate(from: String?, to: String?, content: String) {
        val getTranslateResultRequest = GetTranslateResultRequest()
        getTranslateResultRequest.setContent(content)
        getTranslateResultRequest.setFromLangCode(from)
        getTranslateResultRequest.setToLangCode(to)
        getTranslateResultRequest.setScene("TRANSLATION_SCENE_CHINESE_HELP")

        ServerManager.conversationsTranslateV2(
            getTranslateResultRequest,
            object : MyObserver<GetTranslateResultResponse>() {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onData(getTranslateResultResponse: GetTranslateResultResponse) {
                    // Only a non-empty translatedResults switches to the results tab. Otherwise
                    // the view stays as it is, apart from the loading hidden in onEnd.
                    if (getTranslateResultResponse.translatedResults != null && getTranslateResultResponse.translatedResults.size > 0) {
                        binding.tablayout.visibility = View.VISIBLE
                        binding.chineseTranslateContentList.visibility = View.VISIBLE
                        binding.layoutInput.visibility = View.GONE
                        val tabAt = binding.tablayout.getTabAt(1)
                        tabAt?.select()
                        translateAdapter.setTranslates(getTranslateResultResponse.translatedResults)
                        KeyboardUtils.hideKeyboard(binding.chineseContent)
                    }
                }

                // Hides the loading state that startTranslate or onSearchKeyword showed.
                override fun onEnd() {
                    binding.playAndRecordView.hideLoading()
                }

                // Only a 400 with reason ERROR_REASON_TRANSLATION_BEYOND_LIMIT, when the property
                // holds a BaseActivity, opens the pay page and returns without the toast or error
                // state. Every other error shows the server message and puts the record view into
                // its error state.
                override fun onError(errorResult: ErrorResult) {
                    if (errorResult.code == 400 && errorResult.reason == "ERROR_REASON_TRANSLATION_BEYOND_LIMIT" && activity is BaseActivity) {
                        (activity as BaseActivity).gotoPayPage(
                            context.resources.getString(R.string.translate_over_limit),
                            "ALERT_NAME_INSUFFICIENT_TRANSLATION_BALANCE", pageName
                        )
                        return
                    }
                    ToastUtils.showShort(activity, errorResult.msg)
                    binding.playAndRecordView.showError()
                }
            })
    }

    /**
     * Opens the word dialog in the bottom-sheet style; does nothing when the activity property is
     * null.
     */
    private fun queryVocabulary(word: String) {
        activity?.let {
            WordDialog.showWordDialog(
                it, false, R.style.bottom_sheet_dialog, word, null, "",
                null, page, pageName
            )
        }
    }

    /**
     * On success the recognised text replaces the input before the callback gets true. On error
     * the callback gets false first, then a toast shows the server message or a fallback text.
     */
    private fun getAsrResult(accessUrl: String, callback: ((Boolean)-> Unit)) {
        ServerManager.getAsrContent(accessUrl, null, object : MyObserver<AsrResponse>() {

            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
            }

            override fun onData(asrResponse: AsrResponse) {
                binding.chineseContent.setText(asrResponse.text)
                callback.invoke(true)
            }

            override fun onError(errorResult: ErrorResult?) {
                callback.invoke(false)
                ToastUtils.showShort(activity, errorResult?.msg?:"语音识别失败")
            }

            override fun onEnd() {

            }
        })
    }

    /**
     * The dialog is closed first, then adapter resources are released and pending requests are
     * disposed, so late responses do not touch its views.
     */
    override fun dismiss() {
        super.dismiss()
        translateAdapter.release()
        compositeDisposable.clear()
    }

    companion object {
        /**
         * Returns without showing if the activity is finishing or destroyed. Voice settings apply
         * only when DataCenter holds an aiVirtualHuman.
         */
        fun showIn(activity: FragmentActivity, pageName: String, isTranslatorTools: Boolean = false) {
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            TranslateDialog(activity, pageName).apply {
                if (isTranslatorTools) {
                    setTranslatorToolScene()
                }
                val aiVirtualHuman = DataCenter.getInstance().aiVirtualHuman
                if (aiVirtualHuman != null) {
                    setVoiceParams(aiVirtualHuman.voice, aiVirtualHuman.provider)
                }
            }.show()
        }
    }
}
