/*
 * Runs the sentence-by-sentence shadowing screen: the user's text is split into sentences on the
 * server, each sentence shows as a row in a list, and tapping a row marks progress and auto-plays
 * it. The static start method does the first split from the caller's screen and saves the response
 * to a file cache. Only the cache key travels in the Intent, and onCreate's data step reads the
 * response back, falling back to a second split request if the cache read fails. Rows can also ask
 * for a translation or a polish analysis, and each result is written back into the matching
 * Message. The cache file is deleted in onDestroy.
 */
package com.prironex.android.activity.readSentence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.readSentence.adapter.ReadSentenceNewAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.dialog.VipNewDialog;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.listener.writeListener;
import com.prironex.android.model.ListSentencesForShadowingRequest;
import com.prironex.android.model.ListSentencesForShadowingResponse;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.polish.PolishGenerateRequest;
import com.prironex.android.model.polish.PolishGenerateRequestEnum;
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.result.GetPolishResponse;
import com.prironex.android.model.translate.GetTranslateResultRequest;
import com.prironex.android.model.translate.GetTranslateResultResponse;
import com.prironex.android.model.translate.fromLangCode;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ApiError;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.FileObjectCache;
import com.prironex.android.utils.PageManager;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.tts.AudioService;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 *读句页面
 */
public class ReadSentenceActivity extends BaseActivity {

    /**
     * Back button in the title bar; clicking it simply finishes the activity.
     */
    private RelativeLayout title_back;
    /**
     * Backing list shared with the adapter; it starts empty and is replaced wholesale by the
     * server's messages in applySplitResult, so later callbacks index into that new list.
     */
    private List<Message> messages;
    private String   readContent;
    private RecyclerView read_sentence_list;
    private ReadSentenceNewAdapter readSentenceNewAdapter;
    private LinearLayoutManager manager;
    private AudioService audioService;
    /**
     * Defaults to this class name but is overwritten in initData by the "page" extra, which may be
     * null when the caller passed an empty page.
     */
    private String page="ReadSentenceActivity";
    private String coursePackageId;
    private boolean isPurchased=false;
    /**
     * Subdirectory name handed to FileObjectCache for split responses; the same name must be used
     * when writing, reading and deleting, or the entry is not found.
     */
    private static final String CACHE_DIR_NAME = "read_sentence_split";
    /**
     * Intent extra carrying the cache key from start to initData and onDestroy.
     */
    private static final String EXTRA_CACHE_KEY = "split_response_cache_key";

    /**
     * Entry point other screens call instead of building the Intent themselves; the activity only
     * opens once the split succeeds and its result has been cached.
     */
    public  static void start(Context context,String read_content,String page,String coursePackageId,boolean isPurchased){


        // Empty or null content stops here with a toast, so no request is sent and nothing opens.
        if(TextUtils.isEmpty(read_content)){
            ToastUtils.showShort(context,"内容不能为空");
            return;
        }
        ListSentencesForShadowingRequest request=new ListSentencesForShadowingRequest();
        request.setSentence(read_content);
        ServerManager.splitSentenceForShadowing(request, new MyObserver<ListSentencesForShadowingResponse>() {

            @Override
            protected void onBegin(Disposable beginDisposable) {
                // The loading dialog belongs to whatever BaseActivity the context resolves to; if
                // none resolves, the request still runs without a dialog.
                BaseActivity activity = PageManager.getBaseActivity(context);
                if (activity != null) {
                    activity.showLoadingDialog();
                }
            }

            @Override
            protected void onData(ListSentencesForShadowingResponse response) {
                // A null response, a null list or zero sentences all count as failure, so the
                // activity is never started with nothing to show.
                if (response == null || response.getMessages() == null || response.getMessages().isEmpty()) {
                    ToastUtils.showShort(context, "分句失败，请重试");
                    return;
                }

                // The key joins the current millisecond time with a hyphen-free random UUID, for
                // example "split_123_" followed by 32 hex characters, so two quick launches never
                // share a cache file.
                String cacheKey = "split_" + System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "");
                boolean writeSuccess = FileObjectCache.write(
                        FileObjectCache.getFile(context, CACHE_DIR_NAME, cacheKey),
                        response
                );

                // If the file could not be written the activity is not opened, because the key in
                // the Intent would point at nothing.
                if (!writeSuccess) {
                    ToastUtils.showShort(context, "分句失败，请重试");
                    return;
                }

                android.content.Intent intent = new android.content.Intent(context, ReadSentenceActivity.class);
                intent.putExtra("Read_Content", read_content);
                // Optional extras are only put when non-empty, so initData reads null for them in
                // that case.
                if (!TextUtils.isEmpty(page)) {
                    intent.putExtra("page", page);
                }
                if (!TextUtils.isEmpty(coursePackageId)) {
                    intent.putExtra("course_package_id", coursePackageId);
                }
                intent.putExtra("IS_purchased", isPurchased);
                intent.putExtra(EXTRA_CACHE_KEY, cacheKey);
                context.startActivity(intent);
            }

            @Override
            protected void onEnd() {
                super.onEnd();
                BaseActivity activity = PageManager.getBaseActivity(context);
                if (activity != null) {
                    activity.disMissLoadingDialog();
                }
            }

            @Override
            protected void onError(ErrorResult result) {
                // The out-of-quota reason sends the user to the pay page instead of showing the
                // server message; every other error is shown as a toast.
                if (result.getReason().equals(ApiError.Reason.ERROR_REASON_INSUFFICIENT_SENTENCE_BY_SENTENCE_SHADOWING_TOOL_CHANCE.name())){
                    BaseActivity activity = PageManager.getBaseActivity(context);
                    if(activity!=null){
                        activity.gotoPayPage(context.getString(R.string.sentence_by_sentence_shadowing_over_limit),AlertNameEnum.ALERT_NAME_INSUFFICIENT_SENTENCE_BY_SENTENCE_SHADOWING_BALANCE.name(),activity.pageName);
                    }
                } else {
                    ToastUtils.showShort(context,result.getMsg());
                }
            }
        });

    }


    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order below matters: messages must exist before initView builds the adapter around
        // them, and the adapter must exist before initData can apply a split result to it.
        setContentView(R.layout.activity_read_sentence);
        audioService = AudioService.getInstance();
        initObject();
        initRecorder();
        initView();
        initData();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter, the TTS service and the shared recorder singleton so playback or
        // recording does not go on after the screen is gone; the stop-recording listener has
        // nothing left to update.
        readSentenceNewAdapter.release();
        audioService.release();
        AudioRecorder.getInstance().stopPlay();
        AudioRecorder.getInstance().stopTTs();
        AudioRecorder.getInstance().stopRecording(new writeListener() {
            @Override
            public void onPrepare(boolean prepare) {

            }

            @Override
            public void writeFinish() {

            }
        });

        // Deletes the cached split response for this launch, so each cache file lives only as long
        // as the activity that used it.
        android.content.Intent intent = getIntent();
        if (intent != null) {
            String cacheKey = intent.getStringExtra(EXTRA_CACHE_KEY);
            if (cacheKey != null) {
                FileObjectCache.delete(this, CACHE_DIR_NAME, cacheKey);
            }
        }
    }

    private void initRecorder() {
        AudioRecorder.getInstance().init(this);
    }

    private void initObject() {
        messages=new ArrayList<>();
    }

    private void initView() {
        title_back=findViewById(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        read_sentence_list=findViewById(R.id.read_sentence_list);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        // This call only returns a flag and its result is not used, so it does not change the
        // layout manager.
        manager.supportsPredictiveItemAnimations();
        readSentenceNewAdapter = new ReadSentenceNewAdapter( messages,page);

        read_sentence_list.setLayoutManager(manager);
        read_sentence_list.setAdapter(readSentenceNewAdapter);

        readSentenceNewAdapter.setOnReadSentenceListener(new ReadSentenceNewAdapter.OnReadSentenceListener() {
            @Override
            public void onClickListener(int selectPosition) {
                // Switching sentences while recording is refused so that the recording stays tied
                // to the row that started it.
                if (AudioRecorder.getInstance().isRecording) {
                    ToastUtils.showShort(ReadSentenceActivity.this, "正在录制中");
                    return;
                }
                audioService.stop();
                //未学习的Message中，position及之前的标记为已学习，之后的标记为未学习
                for (int i = 0; i < messages.size(); i++) {
                    Message message = messages.get(i);
                    if (!message.isLearned()) {
                        message.setLearned(i<=selectPosition);
                    }
                }

                // The tapped row is flagged to auto-play, and the whole range is refreshed because
                // the loop above may have changed any row's learned state.
                messages.get(selectPosition).setAutoPlay(true);
                readSentenceNewAdapter.setSelectPosition(selectPosition);
                readSentenceNewAdapter.notifyItemRangeChanged(0, messages.size());
            }

            @Override
            public void showLimit() {
                // Showing a dialog on a finishing or destroyed activity would fail, so the limit
                // prompt is skipped then.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                VipNewDialog vipDialog = new VipNewDialog(ReadSentenceActivity.this, "句子跟读\n免费次数已用完", AlertNameEnum.ALERT_NAME_INSUFFICIENT_SENTENCE_SHADOWING_BALANCE.name(), "");
                    vipDialog.setOnDismissListener(new VipNewDialog.OnDismissListener() {
                    @Override
                    public void onDismissListener() {

                    }
                });
                vipDialog.show();
            }

            @Override
            public void onAnalyzeListener(Message message, int position) {
                showPolish(message, position);

            }

            @Override
            public void onTranslateListener(String content, int position) {
                translate(content, position);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after the superclass fills it means no saved state is carried into a
        // re-created activity.
        outState.clear();
    }

    /**
     * Waits 500 ms so the list can lay out first, then scrolls by the row's top offset to bring it
     * to the top of the list; if that row has no view on screen yet, nothing scrolls.
     */
    public void scrollToPosition(final int position) {
        read_sentence_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                View sentenceView = manager.findViewByPosition(position);
                if (sentenceView != null) {
                    read_sentence_list.smoothScrollBy(0, sentenceView.getTop());
                }
            }
        }, 500);
    }
    private void initData() {
        android.content.Intent intent = getIntent();
        try {
            readContent = intent.getStringExtra("Read_Content");
            page=intent.getStringExtra("page");
            coursePackageId = intent.getStringExtra("course_package_id");
            isPurchased = intent.getBooleanExtra("IS_purchased", false);
            // Without content there is nothing to split, so the list stays empty.
            if (TextUtils.isEmpty(readContent)) {
                return;
            }

            String cacheKey = intent.getStringExtra(EXTRA_CACHE_KEY);
            // The normal path through start always supplies a key; a missing key or a failed or
            // empty cache read falls through to a fresh split request.
            if (!TextUtils.isEmpty(cacheKey)) {
                ListSentencesForShadowingResponse cachedResponse = (ListSentencesForShadowingResponse) FileObjectCache.read(
                        FileObjectCache.getFile(this, CACHE_DIR_NAME, cacheKey)
                );
                if (cachedResponse != null) {
                    applySplitResult(cachedResponse);
                    return;
                }
            }

            ListSentencesForShadowingRequest request = new ListSentencesForShadowingRequest();
            request.setSentence(readContent);
            ServerManager.splitSentenceForShadowing(request, new MyObserver<ListSentencesForShadowingResponse>() {
                @Override
                protected void onBegin(Disposable disposable) {
                    bindRxCycleLife(disposable);
                }

                @Override
                protected void onData(ListSentencesForShadowingResponse response) {
                    if (response != null) {
                        // Unlike the call in start, a null response is ignored here and an empty
                        // list is left to applySplitResult.
                        applySplitResult(response);
                    }
                }

                @Override
                protected void onError(ErrorResult result) {
                    if (result.getReason().equals(ApiError.Reason.ERROR_REASON_INSUFFICIENT_SENTENCE_BY_SENTENCE_SHADOWING_TOOL_CHANCE.name())) {
                        gotoPayPage(getString(R.string.sentence_by_sentence_shadowing_over_limit), AlertNameEnum.ALERT_NAME_INSUFFICIENT_SENTENCE_BY_SENTENCE_SHADOWING_BALANCE.name(), pageName);
                    } else {
                        ToastUtils.showShort(ReadSentenceActivity.this, result.getMsg());
                    }
                    // Any split failure closes the screen, after the pay page or toast has been
                    // triggered, since there is nothing to show.
                    finish(); // 失败关闭当前页面
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void applySplitResult(ListSentencesForShadowingResponse response) {
        // The field is replaced by the response's own list, so the adapter must be given this new
        // list through setNewData; an empty or null result leaves the adapter showing its earlier
        // empty list.
        messages = response.getMessages();
        if (messages == null || messages.isEmpty()) {
            return;
        }

        //首次进入页面，默认自动播放第一行
        messages.get(0).setAutoPlay(true);
        readSentenceNewAdapter.setNewData(messages);
        // Course id and purchase flag are passed to the adapter only when a course id came in the
        // Intent; otherwise the adapter keeps its defaults.
        if (!TextUtils.isEmpty(coursePackageId)) {
            readSentenceNewAdapter.setCoursePackageId(coursePackageId);
            readSentenceNewAdapter.setPurchased(isPurchased);
        }
    }

    /**
     * Requests an English-to-Chinese translation of one row's text and stores the first returned
     * translation on the Message at that position, then refreshes only that row.
     */
    private void translate(String translateStr, int position) {
        showLoadingDialog();
        GetTranslateResultRequest request = new GetTranslateResultRequest();
        request.setContent(translateStr);
        request.setFromLangCode(fromLangCode.LANG_CODE_EN.name());
        request.setToLangCode(fromLangCode.LANG_CODE_ZH.name());
        ServerManager.conversationsTranslateV2(request, new MyObserver<GetTranslateResultResponse>() {
            @Override
            protected void onBegin(Disposable disposable) {
                bindRxCycleLife(disposable);
            }

            @Override
            protected void onData(GetTranslateResultResponse translateResultResponse) {
                if (translateResultResponse == null) {
                    ToastUtils.showShort(ReadSentenceActivity.this, "翻译数据为空,请重试");
                    return;
                }
                List<?> translatedContents = translateResultResponse.getTranslatedContents();
                if (translatedContents != null && !translatedContents.isEmpty()) {
                    // Only the first translated entry is used, and it is cast to String; an empty
                    // or null list leaves the row unchanged with no message to the user.
                    String translate = (String) translatedContents.get(0);
                    messages.get(position).setTranslate(translate);
                    readSentenceNewAdapter.notifyItemChanged(position);
                }
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(ReadSentenceActivity.this, errorResult.getMsg());
            }
        });
    }

    /**
     * Asks the server for a report on the user's recorded message in this row, limited to the
     * detailed lecture notes type, and shows those notes as the row's analysis.
     */
    private void showPolish(Message message, int position) {
        showLoadingDialog();
        PolishGenerateRequest request = new PolishGenerateRequest();
        // The request is keyed by the id of the user's message attached to this row, so the row
        // must already hold a user message.
        request.setMessageId(message.getUserMessage().getId());
        List<String> types = new ArrayList<>();
        //生成Report的类型
        types.add(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_DETAILED_LECTURE_NOTES.name());
        request.setGenerateTypes(types);
        ServerManager.polishGenerateV2(request, new MyObserver<GetPolishResponse>() {
            @Override
            protected void onBegin(Disposable disposable) {
                bindRxCycleLife(disposable);
            }

            @Override
            protected void onData(GetPolishResponse getPolishResponse) {
                PolishReport polishReport = getPolishResponse.getPolishReport();
                messages.get(position).setAnalyze(polishReport.getDetailedLectureNotesInfo().getContent());
                readSentenceNewAdapter.notifyItemChanged(position);
            }

            @Override
            protected void onEnd() {
                // Both here and in translate, the loading dialog is dismissed in onEnd rather than
                // in onData or onError, so it closes whichever way the request finishes.
                disMissLoadingDialog();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(ReadSentenceActivity.this, "获取润色数据异常,请重试");
            }
        });
    }

}
