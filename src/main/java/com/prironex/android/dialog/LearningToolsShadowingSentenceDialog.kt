/*
 * Bottom sheet where the user types or dictates an English sentence and opens it for shadowing
 * practice. Split mode hands it to ReadSentenceActivity, and the other mode asks the server for
 * the sentence and opens ShadowingSentenceDialog. Text edits, recorder state changes and request
 * lifecycles all set the two action buttons, mostly through updateBtnStatus. A recording's upload
 * URL goes to getAsrResult, which writes the recognized text into the input, and the text watcher
 * then re-enables the buttons. Every request subscription is collected in compositeDisposable, and
 * dismiss clears it after stopping the recorder.
 */
package com.prironex.android.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.activity.readSentence.ReadSentenceActivity
import com.prironex.android.databinding.DialogLearningToolShadowingSentenceBinding
import com.prironex.android.model.GetOrCreateSentenceRequest
import com.prironex.android.model.GetOrCreateSentenceResponse
import com.prironex.android.model.conversationV2.AsrResponse
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.KeyboardUtils
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.containsChineseCharacters
import com.prironex.android.view.SearchHistoryViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class LearningToolsShadowingSentenceDialog(private val activity: FragmentActivity,private val pageName: String="") : BottomSheetDialog(activity) {

    companion object {
        fun showIn(activity: FragmentActivity,pageName: String) {
            // Returns without showing anything when the activity is finishing or destroyed, so no
            // dialog is attached to an activity that is going away.
            if(activity.isDestroyed||activity.isFinishing){return}
            LearningToolsShadowingSentenceDialog(activity,pageName).show()
        }
    }

    private val binding = DialogLearningToolShadowingSentenceBinding.inflate(layoutInflater)
    /**
     * Entries are stored under this key, and shadowingSentence adds each input that passes its
     * checks.
     */
    private val historyViewModel = SearchHistoryViewModel("shadowing_sentence_history")
    private val compositeDisposable = CompositeDisposable()


    init {
        setContentView(binding.root)

        // The empty listener makes the content layout consume its own taps.
        binding.layout.setOnClickListener {  }
        binding.close.setOnClickListener {dismiss() }

        binding.input.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {updateBtnStatus()}
        })
        // Both action buttons are debounced, so a rapid double tap can't start two activities or
        // two requests.
        ClickUtils.applySingleDebouncing(binding.splitShadowingBtn) { shadowingSentence(true) }
        ClickUtils.applySingleDebouncing(binding.shadowingBtn) { shadowingSentence(false) }
        ClickUtils.applySingleDebouncing(binding.clearButton) {
             binding.input.text?.clear()
        }

        // Changes in the history list resize the sheet with an animation.
        binding.historyContainer.bindViewModel(historyViewModel, activity, false) {
            animateContentSizeChange()
        }
        // Picking a history entry fills the input, which fires the text watcher, and hides the
        // keyboard.
        historyViewModel.onSearchKeyword = { keywords ->
            binding.input.setText(keywords)
            KeyboardUtils.hideKeyboard(binding.input)
        }

        binding.playAndRecordContainer.apply {
            // While recording or loading, both buttons stay disabled. Otherwise updateBtnStatus
            // derives them from the input, so they come back only if there is text.
            onStateChange = {
                if(it.isRecordingOrLoading) {
                    binding.shadowingBtn.isEnabled = false
                    binding.splitShadowingBtn.isEnabled = false
                }else{
                    updateBtnStatus()
                }
            }
            // The recorder passes the uploaded audio's URL and a completion callback, which
            // getAsrResult must call with true or false.
            onRecordCompletion = { accessUrl, _, complete ->
                getAsrResult(accessUrl,complete)
            }
        }
    }

    /**
     * An empty or null input disables and greys both buttons and hides the clear button. Any other
     * text enables them. For example, "  " enables them, but shadowingSentence trims it to "" and
     * only shows a toast.
     */
    private fun updateBtnStatus(){
        val inputText = binding.input.text
        if(inputText.isNullOrEmpty()){
            binding.shadowingBtn.isEnabled = false
            binding.splitShadowingBtn.isEnabled = false
            binding.shadowingBtn.setTextColor(activity.getColor(R.color.color_999999))
            binding.splitShadowingBtn.setTextColor(activity.getColor(R.color.color_999999))
            binding.clearButton.visibility = View.GONE
        }else{
            binding.shadowingBtn.isEnabled = true
            binding.splitShadowingBtn.isEnabled = true
            binding.shadowingBtn.setTextColor(activity.getColor(R.color.white))
            binding.splitShadowingBtn.setTextColor(activity.getColor(R.color.white))
            binding.clearButton.visibility = View.VISIBLE
        }
    }

    private fun shadowingSentence(isSplitMode: Boolean) {
        // The input is trimmed, so whitespace-only input counts as empty.
        val input = binding.input.text.toString().trim()
        if (input.isEmpty()) {
            ToastUtils.showShort(activity, "请输入你想要跟读的内容~")
            return
        }
        // Input containing any Chinese character is rejected with a toast before anything is
        // recorded.
        if(input.containsChineseCharacters()){
            ToastUtils.showShort(activity, "暂不支持跟读中文")
            return
        }

        historyViewModel.search(input)

        // Split mode opens ReadSentenceActivity directly with the raw input. The other mode first
        // fetches or creates the sentence on the server.
        if(isSplitMode){
            ReadSentenceActivity.start(activity, input, null, null, false)
        }else{
            // The loading state shown here is cleared in onEnd below.
            binding.playAndRecordContainer.showLoading()
            ServerManager.getCreateSentence(GetOrCreateSentenceRequest().apply {
                sentence = input
            },object : MyObserver<GetOrCreateSentenceResponse>(){
                override fun onData(t: GetOrCreateSentenceResponse) {
                    val sentence = t.sentence
                    // The returned sentence opens ShadowingSentenceDialog together with its latest
                    // shadowing record.
                    ShadowingSentenceDialog.show(activity,sentence.latestShadowingRecord,true,sentence,{

                    },"",pageName,null)
                }

                override fun onBegin(d: Disposable) {
                    // The subscription is kept so dismiss can dispose it while the request is
                    // still running.
                    compositeDisposable.add(d)
                }
                override fun onError(errorResult: ErrorResult) {
                    ToastUtils.showShort(activity, errorResult.msg)
                }

                override fun onEnd() {
                    binding.playAndRecordContainer.hideLoading()
                }
            })
        }
    }

    private fun getAsrResult(accessUrl: String, complete: (Boolean) -> Unit) {
        ServerManager.getAsrContent(accessUrl, "En",object : MyObserver<AsrResponse>(){
            override fun onData(t: AsrResponse) {
                // Setting the text fires the watcher, which recomputes the button states.
                binding.input.setText(t.text)
                complete(true)
            }

            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
            }

            override fun onError(errorResult: ErrorResult?) {
                // A failure reports false to the recorder and shows the server message, or a fixed
                // fallback message when there is none.
                complete(false)
                ToastUtils.showShort(activity,errorResult?.msg ?: "语音识别失败")
            }

            override fun onEnd() {
            }
        })
    }

    /**
     * After closing, the recorder is stopped and every pending request is disposed.
     */
    override fun dismiss() {
        super.dismiss()
        binding.playAndRecordContainer.stopRecording()
        compositeDisposable.clear()
    }

}
