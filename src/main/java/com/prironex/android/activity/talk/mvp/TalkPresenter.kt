/*
 * Turns requests from the talk screen into calls on two Retrofit services and hands each result or
 * error back to the view. Each method builds a request model, wraps it with createRequestBody, and
 * subscribes with a SimpleOb whose onBegin adds its Disposable to compositeDisposable so release()
 * can cancel work still in flight. ASR and history calls run on ExecutorsHelper.threadPool with
 * their own timeouts and deliver on the Android main thread, while the other calls go through
 * bindOb() from RxHelper. A map in the companion object, shared by every presenter, stops
 * getAiReport from starting a second request for a message id already marked as loading.
 */
package com.prironex.android.activity.talk.mvp

import com.prironex.android.MyApplication
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.model.AIReplyReq
import com.prironex.android.model.AIReplyResp
import com.prironex.android.model.ListRequest
import com.prironex.android.model.conversationV2.AsrRequest
import com.prironex.android.model.conversationV2.AsrResponse
import com.prironex.android.model.conversationV2.ListConversationMessageResponse
import com.prironex.android.model.conversationV2.ListConversationMessagesRequest
import com.prironex.android.model.conversationV2.SendMessageRequestV2
import com.prironex.android.model.conversationV2.SendMessageResponseV2
import com.prironex.android.model.polish.PolishGenerateRequest
import com.prironex.android.model.result.GetPolishResponse
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.ExecutorsHelper
import com.prironex.android.mvp.RxHelper
import com.prironex.android.mvp.SimpleOb
import com.prironex.android.network.ApiError
import com.prironex.android.network.ApiRequests
import com.prironex.android.network.RetrofitManager
import com.prironex.android.network.ServerManager
import com.prironex.android.network.TalkApi
import com.prironex.android.utils.GsonUtil
import com.prironex.android.utils.L
import com.prironex.android.utils.SPManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class TalkPresenter(view: TalkContract.View): TalkContract.Presenter(view), RxHelper {

    companion object {
        /**
         * Both service proxies are created once, when the companion object is first used, and
         * every TalkPresenter shares them.
         */
        private val retrofit = RetrofitManager.getInstance().retrofitToken.create(ApiRequests::class.java)
        private val talkRetrofit = RetrofitManager.getInstance().retrofitToken.create(TalkApi::class.java)
        /**
         * Maps a message id to true while getAiReport treats it as loading. Only a true value
         * blocks a request. Entries are removed only on error, so an id that succeeded stays true
         * for the life of the process.
         */
        internal var loadingPolishReportIds = mutableMapOf<String, Boolean>("" to false)
    }
    val TAG = "TalkPresenter"
    /**
     * Nullable so release() can drop it. Every onBegin adds through ?., so disposables from
     * subscriptions made after release() are not tracked.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    // 获取ASR的结果
    override fun getAsrResult(url: String, type: String, conversationId: String, time: Int) {
        val request = AsrRequest(url)
        request.langModel = SPManager.audioMessageAsrLangModel
        request.conversationId = conversationId
        // Recognition runs on the shared pool and fails with TimeoutException after 30 seconds.
        // doOnError sits before observeOn, so it reports only timeouts to ServerManager on the
        // worker thread, and then the error still reaches onError on the main thread.
        retrofit.getAsrResult(createRequestBody(request))
            .subscribeOn(Schedulers.from(ExecutorsHelper.threadPool))
            .timeout(30, TimeUnit.SECONDS)
            .doOnError {
                if (it is TimeoutException) {
                    // 发生超时异常
                    ServerManager.uploadError(GsonUtil.objectToJson(request) , "", "ASR超时", "", MyApplication.getInstance())
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleOb<AsrResponse> {
                override fun onBegin(d: Disposable) {
                    compositeDisposable?.add(d)
                }

                override fun onError(error: ErrorResult) {
                    L.i(TAG, "getAsrResult异常返回为：" + error.msg)
                    // For code 400, the risk and empty-content reasons return early. The balance
                    // reason shows its dialog and then falls through. A 500 is only logged.
                    if (error.code == 400) {
                        if (error.reason == "ERROR_REASON_INSUFFICIENT_MESSAGE_BALANCE") {
                            // 余额不足错误
                            view.showErrorBalance()
                        } else if (error.reason == "ERROR_REASON_RISK_MESSAGE") {
                            // 风险命令
                            view.showErrorRisk()
                            return
                        } else if ("ERROR_REASON_AUDIO_FILE_RECOGNITION_CONTENT_IS_EMPTY" == error.reason) {
                            view.showSendFailure(error.msg)
                            return
                        }
                    } else if (error.code == 500) {
                        L.i(TAG, "请求返回的异常为：" + error.msg)
                    }


                    // Every error path that does not return above ends here, including the balance
                    // error, a timeout and unknown codes. It adds a local message that carries the
                    // audio url.
                    view.sendLocalMsg("语音识别失败…", url, true)

                }

                override fun onEnd() {
                }

                override fun onData(data: AsrResponse) {
                    L.i(TAG, "asr识别结果：" + data.text)
                    // The original url, type and duration go back with the recognised text, so the
                    // view can act on the same recording.
                    view.setAsrResult(data.text, url, type, time)
                }


            })
    }

    // 发送消息
    override fun sendMessage(content: String, url: String, type: String, time: Int, id: String) {
        val request = SendMessageRequestV2()
        request.conversationId = id
        request.userMessageType = type
        request.asrLangModel = SPManager.audioMessageAsrLangModel
        // Only these two type strings fill the payload. Any other type sends a request that
        // carries just the conversation id, type and ASR language model.
        when (type) {
            "USER_MESSAGE_TYPE_USER_SEND_TEXT" -> {
                request.content = content
            }

            "USER_MESSAGE_TYPE_USER_SEND_AUDIO" -> {
                request.audioFileUrl = url
                request.audioFileDurationSeconds = time
            }
        }
        // throttleFirst keeps only the first item in each one-second window. A single response
        // passes through it unchanged.
        retrofit.sendMessagesV2(createRequestBody(request))
            .compose(bindOb()).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<SendMessageResponseV2> {
                override fun onBegin(d: Disposable) {
                    compositeDisposable?.add(d)
                }

                override fun onError(error: ErrorResult) {
                    L.i(TAG, "sendMessage异常为：$error,$content")
                    // Same reason handling as getAsrResult. The risk and empty-content reasons
                    // return early. The balance reason falls through to the generic failure below.
                    if(error.code == 400){
                        if (error.reason == "ERROR_REASON_INSUFFICIENT_MESSAGE_BALANCE") {
                            // 余额不足错误
                            view.showErrorBalance()
                        } else if (error.reason == "ERROR_REASON_RISK_MESSAGE") {
                            // 风险命令
                            view.showErrorRisk()
                            return
                        } else if ("ERROR_REASON_AUDIO_FILE_RECOGNITION_CONTENT_IS_EMPTY" == error.reason) {
                            view.showSendFailure(error.msg)
                            return
                        }
                    }

                    // Any error that did not return shows the server message and re-adds the
                    // unsent content locally with true, so both text and audio attempts stay on
                    // screen.
                    view.showSendFailure(error.msg)
                    view.sendLocalMsg(content, url, true)

                }

                override fun onEnd() {
                }

                override fun onData(data: SendMessageResponseV2) {
                    // The original message type is passed back so the view can tell a text result
                    // from an audio result.
                    view.sendMsgSuccess(data, type)
                }
            })
    }

    // 获取语法分报告
    override fun getPolishReport(
        types: List<String>,
        index: Int,
        id: String
    ) {
        val request = PolishGenerateRequest()
        request.messageId = id
        // Copies the caller's types into a new list, so the request does not hold the caller's
        // list. The loop variable shadows the index parameter only inside the loop.
        val sb = ArrayList<String>()
        for (index in 0 until types.size) {
            sb.add(types[index])
        }
        request.generateTypes = sb
        L.i("获取语法分请求参数：" + GsonUtil.objectToJson(request))
        // Here throttleFirst comes before bindOb, while sendMessage applies it after. For a single
        // response both orders give the same result.
        retrofit.polishGenerateV2(createRequestBody(request)).throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindOb()).subscribe(object : SimpleOb<GetPolishResponse> {
                override fun onBegin(d: Disposable) {
                    compositeDisposable?.add(d);
                }

                override fun onError(error: ErrorResult) {
                    // index tells the view which item failed. No error details are passed on.
                    view.showPolishError(index)
                }

                override fun onEnd() {
                }

                override fun onData(data: GetPolishResponse) {
                    view.showPolishResult(data, index)
                }
            })
    }

    // 获取发音跟读报告
    override fun getFollowReport(type: String, index: Int, id: String, isAiPolish:Boolean) {
        val request = PolishGenerateRequest()
        request.messageId = id
        val sb = ArrayList<String>()
        // A follow-reading report asks for exactly one generate type.
        sb.add(type)
        request.generateTypes = sb
        retrofit.polishGenerateV2(createRequestBody(request)).throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindOb()).subscribe(object : SimpleOb<GetPolishResponse> {
                override fun onBegin(d: Disposable) {
                    compositeDisposable?.add(d);
                }

                override fun onError(error: ErrorResult) {
                    view.showFollowError(index)
                }

                override fun onEnd() {
                }

                override fun onData(data: GetPolishResponse) {
                    L.i("获取到的发音分为：" + data.polishReport + " ")
                    // isAiPolish is not used to build the request. It is only forwarded to the
                    // view with the result.
                    view.showFollowResult(data, index,isAiPolish)
                }
            })
    }

    // 获取ai报告和润色
    override fun getAiReport(types: List<String>, index: Int, id: String) {
        // Returns early while an earlier request for this id is still marked as loading, or after
        // one has succeeded.
        if (loadingPolishReportIds[id] == true) {
            return
        }
        // The mark is set before the request is built, so a second call made straight afterwards
        // is already blocked.
        loadingPolishReportIds.put(id, true)
        val request = PolishGenerateRequest()
        request.messageId = id
        val sb = ArrayList<String>()
        for (index in 0 until types.size) {
            sb.add(types[index])
        }
        request.generateTypes = sb
        retrofit.polishGenerateV2(createRequestBody(request)).throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindOb()).subscribe(object : SimpleOb<GetPolishResponse> {
                override fun onBegin(d: Disposable) {
                    compositeDisposable?.add(d);
                }

                override fun onError(error: ErrorResult) {
                    // Clearing the mark on error lets a later call retry this id. No error is
                    // shown to the view.
                    loadingPolishReportIds.remove(id)
                }

                override fun onEnd() {
                }

                override fun onData(data: GetPolishResponse) {
                    L.i("获取到的AI报告为：" + data.polishReport + " ")
                    // The loading mark is not cleared on success, so this id is never fetched
                    // again by getAiReport.
                    view.showAiReport(data, index)
                }
            })
    }

    // 获取历史消息

    override fun getHistoryMessage(id: String, pageToken: String, completion: (()->Unit)?) {
        val request = ListConversationMessagesRequest()
        request.conversationId = id
        val listRequest = ListRequest()
        // Pages are fixed at 20 messages. The caller's pageToken selects which page comes back.
        listRequest.pageSize = 20
        listRequest.pageToken = pageToken
        request.listRequest = listRequest
        L.i("拉取历史消息的请求为：" + GsonUtil.objectToJson(request))
        // History uses a 5-second timeout on the shared pool, shorter than the 30 seconds that ASR
        // gets.
        retrofit.listMessagesV2(createRequestBody(request))
            .subscribeOn(Schedulers.from(ExecutorsHelper.threadPool))
            .timeout(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleOb<ListConversationMessageResponse> {
                override fun onBegin(d: Disposable) {
                    compositeDisposable?.add(d)
                    // The loading indicator starts at subscription, and only onEnd hides it.
                    view.showLoading()
                }

                override fun onError(error: ErrorResult) {
                    L.i(TAG, "获取历史消息异常信息为： ${error.msg}")
                    // Matches on the error message text, not on a code. Retry calls this method
                    // again with the same id, page token and completion. Cancel closes the view.
                    if(error.msg == ApiError.noNetworkError) {
                        // 无网提醒用户操作
                        CommonAlertDialog.showNoNetworkErrorAlert({
                            getHistoryMessage(id, pageToken, completion)
                        }, {
                            view.close()
                        })
                    }
                    else{
                        view.showToast(error.msg)
                    }
                }

                override fun onEnd() {
                    view.hideLoading()
                }

                override fun onData(data: ListConversationMessageResponse) {
                    view.showHistoryMessages(data)
                    // completion runs only after the page is shown, never on error.
                    completion?.invoke()
                }
            })
    }

    // 智能引导接口
    override fun getAIReply(conversationId: String, guidanceType: String){
        val request = AIReplyReq(conversationId, guidanceType)
        // Uses the second service proxy, TalkApi, rather than ApiRequests.
        talkRetrofit.getAIReply(createRequestBody(request))
            .compose(bindOb()).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<AIReplyResp> {
                override fun onBegin(d: Disposable) {
                    compositeDisposable?.add(d)
                    view.showLoading()
                }

                override fun onError(error: ErrorResult) {
                    // Errors are only logged. The view gets no error callback.
                    L.i(TAG, "获取历史消息异常信息为： ${error.msg}")
                }

                override fun onEnd() {
                    view.hideLoading()
                }

                override fun onData(data: AIReplyResp) {
                    view.showAIReply(data)
                }
            })
    }


    fun release(){
        // clear() disposes every tracked subscription. Setting the field to null means requests
        // started after this still run but cannot be cancelled here.
        compositeDisposable?.clear()
        compositeDisposable = null
    }
}
