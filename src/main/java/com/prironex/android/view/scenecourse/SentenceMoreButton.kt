/*
 * Provides an image button that, when tapped, looks up a server-side Sentence record for the
 * sentence text it was given and toggles a small action menu next to itself. Sentence records are
 * fetched once per text and kept in a map. Open popups are kept in a second map, keyed by the
 * sentence content, so that a second tap closes the menu instead of opening another one. The menu
 * lets the user start shadowing, open the grammar screen, copy the text, or collect and uncollect
 * the sentence. Every network call registers its Disposable in one CompositeDisposable, which is
 * cleared when the view leaves the window.
 */
package com.prironex.android.view.scenecourse

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatImageView

import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.activity.readSentence.ReadSentenceActivity
import com.prironex.android.dialog.ShadowingSentenceDialog
import com.prironex.android.listener.wordFinishListenerNew
import com.prironex.android.model.GetOrCreateSentenceRequest
import com.prironex.android.model.GetOrCreateSentenceResponse
import com.prironex.android.model.bean.addRemoveCollectBean
import com.prironex.android.model.bean.identifier
import com.prironex.android.model.shadowing.Sentence
import com.prironex.android.model.shadowing.ShadowingRecordSummary
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.AudioRecorder
import com.prironex.android.utils.ToastUtils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import okhttp3.ResponseBody

class SentenceMoreButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(
    context, attrs, defStyleAttr
) {

    /**
     * The text most recently passed to configure; a tap looks up the Sentence for this value.
     */
    private var sentence: String = ""
    /**
     * Holds the response objects themselves, so changes to isCollected made by the collect action
     * are seen again when the menu is next built from the cache.
     */
    private var sentenceCache: MutableMap<String, Sentence> = mutableMapOf()
    /**
     * Holds at most one popup per sentence content. An entry is present only while that popup is
     * showing, or while it is being built.
     */
    private var popupWindowCache: MutableMap<String, PopupWindow> = mutableMapOf()
    private val compositeDisposable: CompositeDisposable=CompositeDisposable()

    init {
        setBackgroundResource(R.mipmap.talk_robot_tool)
        // Debouncing limits how often a burst of taps can start fetches or popup toggles.
        ClickUtils.applySingleDebouncing(this) {
            fetchSentence(sentence) {
                showPopupWindow(it, this)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Disposes any pending request so its callbacks no longer run after the view is detached.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    fun configure(sentence: String) {

        this.sentence = sentence
        // Fetches with an empty completion only to fill the cache, so a later tap can usually open
        // the menu without waiting on the network.
        fetchSentence(sentence) {}
    }

    /**
     * On a cache hit, completion runs synchronously. Otherwise it runs later, from onData. On
     * error, only a toast is shown and completion never runs.
     */
    private fun fetchSentence(sentence: String, completion: (Sentence) -> Unit){

        if (sentenceCache.containsKey(sentence)){
            completion.invoke(sentenceCache[sentence]!!)
            return
        }

        val request = GetOrCreateSentenceRequest().apply {
            this.sentence=sentence
        }
        ServerManager.getCreateSentence(request,object : MyObserver<GetOrCreateSentenceResponse>(){
            override fun onError(errorResult: ErrorResult?) {
                ToastUtils.showShort(context, errorResult!!.msg)
            }

            override fun onData(t: GetOrCreateSentenceResponse?) {
                // The response is stored under the request text, so later lookups for the same
                // text skip the network.
                sentenceCache[sentence] = t!!.sentence
                completion(t.sentence)
            }

            override fun onBegin(d: Disposable) {
                compositeDisposable.add(d)
            }

            override fun onEnd() {

            }

        })

    }

    /**
     * Acts as a toggle. With no cached popup for this content it builds and shows one; with one
     * cached it dismisses it and drops the entry.
     */
    private fun showPopupWindow(sentence: Sentence, fromView: View){

        if (popupWindowCache[sentence.content] == null){
            val popupWindowCacheSelect = PopupWindow(context)
            // The popup is registered before it is shown, so a tap while it is open takes the
            // dismiss branch.
            popupWindowCache[sentence.content]=popupWindowCacheSelect

            val view = LayoutInflater.from(context).inflate(R.layout.pop_menu_more, null)
            val layoutFollow = view.findViewById<LinearLayout>(R.id.layout_follow)
            val layoutGrammar = view.findViewById<LinearLayout>(R.id.layout_grammar)
            val layoutCopy = view.findViewById<LinearLayout>(R.id.layout_copy)
            val layoutCollect = view.findViewById<LinearLayout>(R.id.layout_collect)
            val imgCollect = view.findViewById<ImageView>(R.id.img_collect)

            if (sentence.isCollected){
                imgCollect.setImageResource(R.mipmap.talk_collected)
            }else{
                imgCollect.setImageResource(R.mipmap.icon_menu_collect)
            }

            ClickUtils.applySingleDebouncing(layoutGrammar) {
                // Each action dismisses the popup and removes its cache entry, so the next tap
                // builds a fresh menu.
                popupWindowCacheSelect.dismiss()
                popupWindowCache.remove(sentence.content)
                ReadSentenceActivity.start(context, sentence.content, null,null,false)
            }
            ClickUtils.applySingleDebouncing(layoutCopy) {
                popupWindowCacheSelect.dismiss()
                popupWindowCache.remove(sentence.content)
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Label", sentence.content)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showShort(context, "复制成功")
            }

            ClickUtils.applySingleDebouncing(layoutFollow) {
                popupWindowCacheSelect.dismiss()
                popupWindowCache.remove(sentence.content)
                // The popup is already closed before this check, so while a recording is in
                // progress the tap only closes the menu and shows a toast.
                if (AudioRecorder.getInstance().isRecording){
                    ToastUtils.showShort(context, "正在录制中")
                    return@applySingleDebouncing
                }
                // Playback is stopped before the shadowing dialog opens.
                AudioRecorder.getInstance().stopPlay()
                ShadowingSentenceDialog.show(context, sentence.latestShadowingRecord,true, sentence, object :
                    wordFinishListenerNew{
                    override fun wordFinish(summary: ShadowingRecordSummary?) {

                    }
                }, "","")
            }
            
            ClickUtils.applySingleDebouncing(layoutCollect) {
                // The popup is closed only in the success callback. If the request fails, the menu
                // stays open and the icon is unchanged.
                collectOrRemoveCollectSentence(sentence) {
                    sentence.isCollected = it
                    if (it){
                        imgCollect.setImageResource(R.mipmap.talk_collected)
                    }else{
                        imgCollect.setImageResource(R.mipmap.icon_menu_collect)
                    }
                    popupWindowCacheSelect.dismiss()
                    popupWindowCache.remove(sentence.content)
                }
            }

            val location = IntArray(2)
            fromView.getLocationOnScreen(location)
            popupWindowCacheSelect.contentView = view

            popupWindowCacheSelect.isOutsideTouchable = true
            popupWindowCacheSelect.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

            // The content view has not been laid out yet, so it is measured unconstrained to learn
            // its size before the offsets are computed.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val popupViewWidth = view.measuredWidth
            val popupViewHeight = view.measuredHeight
            val offsetViewHeight = fromView.height / 2
            // 菜单显示在按钮左侧，其底部比按钮底部低半个按钮高度
            val offsetX = -(popupViewWidth+20)
            val offsetY = -(popupViewHeight-offsetViewHeight)

            popupWindowCacheSelect.showAsDropDown(fromView,offsetX, offsetY,Gravity.NO_GRAVITY)
            // Also covers dismissal by an outside touch, which isOutsideTouchable together with
            // the set background drawable allows, so the map does not keep a closed popup.
            popupWindowCacheSelect.setOnDismissListener {
                popupWindowCache.remove(sentence.content)
            }


        }else{
            popupWindowCache[sentence.content]!!.dismiss()
            popupWindowCache.remove(sentence.content)
        }
    }
    /**
     * Chooses remove or add from the sentence's current isCollected value. On success it flips
     * that flag and passes the new state to completion. On failure it shows only a toast and
     * leaves the flag as it was.
     */
    private fun collectOrRemoveCollectSentence(sentence: Sentence, completion: (Boolean) -> Unit){

        val isCollected = sentence.isCollected
        val addRemoveCollectBean = addRemoveCollectBean()
        val collectIdentifier = identifier()

        // The identifier names the collected object by this type string and the sentence id.
        collectIdentifier.collectTypes = "COLLECT_TYPES_SENTENCE"
        collectIdentifier.objectId = sentence.id
        addRemoveCollectBean.identifier = collectIdentifier

        if (isCollected){
            ServerManager.removeCollect(addRemoveCollectBean, object : MyObserver<ResponseBody?>() {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onData(responseBody: ResponseBody?) {
                    sentence.isCollected = false
                    completion(false)
                    ToastUtils.showShort(context, R.string.uncollected_success)
                }

                override fun onError(errorResult: ErrorResult) {
                    ToastUtils.showShort(context, R.string.collect_error)
                }

                override fun onEnd() {
                }
            })
        }else{
            ServerManager.collect(addRemoveCollectBean, object : MyObserver<ResponseBody?>() {
                override fun onBegin(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onData(responseBody: ResponseBody?) {
                    sentence.isCollected = true
                    ToastUtils.showShort(context, R.string.collected_success)
                    completion(true)
                }

                override fun onError(errorResult: ErrorResult) {
                    ToastUtils.showShort(context, R.string.collect_error)
                }

                override fun onEnd() {
                }
            })
        }

    }


}
