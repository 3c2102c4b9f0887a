/*
 * Image button that adds or removes a word from the vocabulary book through ServerManager and
 * keeps every attached instance showing the same state. A click calls toggleCollectStatus, which
 * sends collect or uncollect depending on isCollected. On success it updates the flag, the bound
 * Word and the icon, then broadcasts a WordCollectedStatus on the shared statePublisher. Each
 * instance collects that flow on the main thread from init or attach until detach, and applies
 * events whose id matches its own wordId.
 */
package com.prironex.android.view.wordlookup

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton

import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.model.vocabulary.CollectVocabularyBookRequest
import com.prironex.android.model.vocabulary.UnCollectVocabularyBookRequest
import com.prironex.android.model.vocabulary.Word
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.ToastUtils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

import okhttp3.ResponseBody

class WordCollectButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageButton(context, attrs, defStyleAttr) {

    /**
     * Invoked only after a successful request for the word still bound here; state received from
     * statePublisher does not call it.
     */
    public var onWordCollectedStatusChanged: (Boolean) -> Unit = {}

    private var word: Word? = null
    private var wordId: String = ""
    private var isCollected: Boolean = false
    private val compositeDisposable = CompositeDisposable()

    companion object {
        // Shared by all instances. With no replay, a button that starts collecting later sees only
        // later events. The one-slot buffer with DROP_OLDEST lets tryEmit succeed without
        // suspending.
        val statePublisher = MutableSharedFlow<WordCollectedStatus>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    /**
     * MainScope runs on the main dispatcher, so collected events can touch the view directly.
     */
    private val uiScope = MainScope() + CoroutineName("WordCollectButton")
    private var collectJob: Job? = null

    init {
        // 设置图标
        setImageResource(R.mipmap.word_collect)
        // Debounced click handler, so rapid repeat taps do not each start a request.
        ClickUtils.applySingleDebouncing(this) {
            toggleCollectStatus()
        }
          // 监听状态变化
          startCollecting()
    }     

    // 绑定单词
    fun configure(word: Word) {
        // The id-only overload clears word, so the model is assigned afterwards. Its first icon
        // refresh therefore does not write to this Word.
        configure(word.id, word.isCollected)
        this.word = word
    }

     fun configure(wordId: String, isCollected: Boolean) {
         this.word = null
         this.wordId = wordId
         this.isCollected = isCollected
         updatedCollectStatus()
     }

    fun toggleCollectStatus() {
        // Id and Word are captured before the request, so a response that arrives after the button
        // is rebound still updates and broadcasts for the word that was tapped.
        val requestedId = wordId
        val requestedWord = word
        if (isCollected) {
            val request = UnCollectVocabularyBookRequest()
            request.setId(wordId)
            ServerManager.vocabularyBookUnCollect(request, object : MyObserver<ResponseBody>() {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }
                override fun onData(responseBody: ResponseBody?) {
                    ToastUtils.showShort(context, "已取消收藏")
                    if (this@WordCollectButton.wordId != requestedId) {
                        // The button now shows another word; only buttons bound to the requested one react.
                        requestedWord?.setCollected(false)
                        statePublisher.tryEmit(WordCollectedStatus(requestedId, false))
                        return
                    }
                    // Same word: update the flag, notify the owner, redraw and tell other buttons.
                    // This button also receives its own event, which sets the same value again.
                    this@WordCollectButton.isCollected = false
                    onWordCollectedStatusChanged(false)
                    updatedCollectStatus()
                    statePublisher.tryEmit(WordCollectedStatus(wordId, false))
                }   
                override fun onError(errorResult: ErrorResult) {
                    // On failure the flag and icon stay unchanged.
                    ToastUtils.showShort(context, errorResult.msg)
                }
                override fun onEnd() {

                }   
            })
        }else {
            val request = CollectVocabularyBookRequest()
            request.setId(wordId)
            ServerManager.vocabularyBookCollect(request, object : MyObserver<ResponseBody>() {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }
                override fun onData(responseBody: ResponseBody?) {
                   ToastUtils.showShort(context, "已收藏")
                    if (this@WordCollectButton.wordId != requestedId) {
                        // The button now shows another word; only buttons bound to the requested one react.
                        requestedWord?.setCollected(true)
                        statePublisher.tryEmit(WordCollectedStatus(requestedId, true))
                        return
                    }
                    this@WordCollectButton.isCollected = true
                    onWordCollectedStatusChanged(true)
                    updatedCollectStatus()   
                    statePublisher.tryEmit(WordCollectedStatus(wordId, true))
                }   
                override fun onError(errorResult: ErrorResult?) {
                    ToastUtils.showShort(context, "收藏出错,请重试")
                }   
                override fun onEnd() {

                }   
            })
        }
    }

    /**
     * Writes the flag back into the bound Word, if there is one, and swaps the icon to match.
     */
    fun updatedCollectStatus(){
        word?.setCollected(isCollected)
        setImageResource(if(isCollected) R.mipmap.word_collected else R.mipmap.word_collect)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // init already launched a collector, so this only relaunches one cancelled by an earlier
        // detach.
        if (collectJob?.isActive != true) startCollecting()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the job stops the statePublisher collector; it is started again on attach.
        collectJob?.cancel()
        // clear disposes the requests registered in onBegin while keeping the container usable for
        // later ones.
        compositeDisposable.clear()
    }

    private fun startCollecting() {
        collectJob = uiScope.launch {
            statePublisher.collect { state ->
                if (state.wordId == this@WordCollectButton.wordId) {
                    this@WordCollectButton.isCollected = state.isCollected
                    updatedCollectStatus()
                }
            }
        }
    }
}
