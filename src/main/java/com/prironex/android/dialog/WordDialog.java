/*
 * Shows a looked-up English word or phrase in a bottom sheet, with its UK/US phonetics and audio,
 * its definitions, example sentences and common phrases, and a record-and-score ("shadowing")
 * area. The static showWordDialog/showWordDialogByWordId entry points query the vocabulary service
 * first and build the dialog only when a word comes back; the public factory that takes a Word
 * builds it without showing it. Construction runs initView (find views, wire listeners) and then
 * init(true), which fills the views and renders scores through refreshStatus2 when a polishWord
 * score from an earlier assessment was passed in, or through refreshStatus otherwise. A finished
 * recording goes through createShadow, which stores the new record, updates the score views and
 * then refetches the word by id via reloadWord and queryVocabulary(…, false). Dismissing releases
 * audio, disposes pending requests and fires the word-finish and delete callbacks; a one-time
 * guide is shown once the opening animation ends.
 */
package com.prironex.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.text.LineBreaker;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.adapter.word.PhraseWordAdapter;
import com.prironex.android.adapter.word.WordAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.enumtype.WordTypeEnum;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.wordFinishListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.LocalVoiceData;
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.polish.PolishReport_PronunciationErrorCorrectionInfo;
import com.prironex.android.model.polish.PronunciationErrorCorrectionInfo_Word;
import com.prironex.android.model.shadowing.CreateShadowingRecordEnum;
import com.prironex.android.model.shadowing.CreateShadowingRecordRequest;
import com.prironex.android.model.shadowing.CreateShadowingRecordResponse;
import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import com.prironex.android.model.vocabulary.QueryVocabularyBookRequest;
import com.prironex.android.model.vocabulary.QueryVocabularyBookResponse;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ApiError;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.AutoNextLineLinearLayout;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ConversationCache;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LocalDataUtil;
import com.prironex.android.utils.PageManager;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.StringUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.ViewUtils;
import com.prironex.android.utils.player.LoudnessManager;
import com.prironex.android.utils.tts.AudioService;
import com.prironex.android.view.HighlightPosition;
import com.prironex.android.view.PlayAndRecordView;
import com.prironex.android.view.TalkSettingGuideView;
import com.prironex.android.view.wordlookup.WordCollectButton;
import com.prironex.android.view.wordlookup.WordDefinitionsOrExampleSentencesToggleButton;
import com.prironex.android.view.wordlookup.WordDetailsType;
import com.prironex.android.view.wordlookup.WordExplainView;
import com.prironex.android.view.wordlookup.WordShadowingResultView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds one current Word that can be replaced in place (phrase lookup, reload after recording), so
 * most methods read the field rather than a parameter.
 */
public class WordDialog extends BottomSheetDialog {

    /**
     * The context passed to the constructor, used for inflation, resources, toasts, activity-state
     * checks and launching activities.
     */
    private final Context mContext;

    /**
     * Play icons on the two accent tiles; they switch between the word_play and word_playing
     * drawables while audio plays.
     */
    ImageView uk_pronounce_play;
    ImageView us_pronounce_play;

    /**
     * URL of the user's original recording; together with polishWord's start and end it replays
     * only this word's segment when no shadowing record exists.
     */
    private final String url;
    TextView word_name;
    TextView uk_pronounce_txt;
    TextView us_pronounce_txt;
    /**
     * Per-word scoring view; init hides it every time and refreshStatus/refreshStatus2 show it
     * again only when there are results to display.
     */
    WordShadowingResultView word_shadow_result;
    ConstraintLayout word_explain_list_container;
    FrameLayout word_explain_content_container;
    PlayAndRecordView playAndRecordView;

    /**
     * Entry to the pronunciation history dialog; showHistory shows it (except when opened from
     * history) and reset hides it.
     */
    LinearLayout word_shadow_history;
    /**
     * Called from the dismiss listener with polishWord, so the caller learns which assessed word
     * the dialog was opened for.
     */
    private final wordFinishListener wordFinishListener;
    TextView word_shadow_history_score;

    /**
     * Switches the explain area between definitions, example sentences and common phrases.
     */
    WordDefinitionsOrExampleSentencesToggleButton word_toggle_button;

    LinearLayout us_pronounce_container;
    LinearLayout uk_pronounce_container;

    /**
     * Copied from the latest shadowing record's correction info when that whole chain is non-null;
     * otherwise stays false.
     */
    private boolean isStandard;

    ConstraintLayout layoutWord;
    /**
     * Arrow beside the word for phrases; it shows the up icon while the phrase popup is open and
     * the down icon after it closes.
     */
    private ImageView imgMore;
    /**
     * Phrase list popup anchored under layoutWord; showPopWindow builds a new instance each time
     * it opens.
     */
    private PopupWindow popupWindow;

    /**
     * 获取短语列表
     */
    private final List<String> phraseList;
    private final Gson gson;
    /**
     * Lets refreshStatus2 apply the polishWord score only once; reset sets it back to true for the
     * next entry.
     */
    private boolean isFirst = true;
    /**
     * In edit mode with no latest shadowing record, refreshStatus2 returns before touching the
     * score views.
     */
    private boolean isEdit;
    /**
     * Set once the first loaded entry is a phrase and never cleared, so after picking a single
     * word from the phrase popup the popup stays available and phraseList keeps the original
     * phrase's entries.
     */
    private boolean isPhrase;
    /**
     * Tracks whether the word is currently un-collected; if so when the dialog closes, deleteWord
     * is called.
     */
    private boolean hasRemoved;

    /**
     * When true, showHistory never makes the history entry visible.
     */
    private boolean isFromHistory = false;
    /**
     * Passed to the VIP dialog opened when free shadowing attempts run out.
     */
    private final String pageName;
    /**
     * Passed to the history dialog opened from word_shadow_history.
     */
    private final String page;
    /**
     * Counts like VIP status when choosing the record button title; setPurchased(true) also
     * re-renders the dialog.
     */
    private boolean isPurchased = false;
    private AudioService audioService;
    WordCollectButton wordCollectButton;

    private final String TAG = "WordDialog";

    private boolean ifFromExampleSentence = false;

    private boolean ifFromLessonConversation = false;

    /**
     * Collects the subscriptions of this dialog's own requests; dismiss clears and nulls it, and
     * each onBegin recreates it if null.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Latest shadowing record: taken from the word in init or from createShadow's response. It
     * decides which audio "my pronunciation" plays and supplies score details.
     */
    private ShadowingRecordSummary shadowingRecordSummary;

    /**
     * Holds the two inflated accent tiles, UK first then US.
     */
    AutoNextLineLinearLayout word_pronounce_container;

    /**
     * Called from the dismiss listener only when hasRemoved is true.
     */
    private WordAdapter.wordChange deleteWord;

    /**
     * True from the start of the first-time guide until the score guide is shown after the next
     * successful recording.
     */
    private boolean isShowingGuidance = false;
    private final boolean showWordNotice = true;
    /**
     * Created by the first showGuidanceView call and reused afterwards; hideGuidanceViewIfNeeded
     * only fades it out.
     */
    private TalkSettingGuideView guideView;

    /**
     * Requires a non-null word whose example sentence list and commonPhrases are non-null, because
     * both are logged through toString at the end. initView must run before init, since init
     * writes into the views it finds.
     */
    public WordDialog(Context context, boolean isFromHistory, int theme, Word word, PronunciationErrorCorrectionInfo_Word polishWord, String url, wordFinishListener wordFinishListener, String page, String pageName) {
        super(context, theme);
        mContext = context;
        this.pageName = pageName;
        this.word = word;
        this.polishWord = polishWord;
        this.url = url;
        this.wordFinishListener = wordFinishListener;
        this.isFromHistory = isFromHistory;
        // Starts empty; refreshStatus2 then falls back to a one-element list holding polishWord,
        // until refreshStatus stores the record's word list here.
        this.words = new ArrayList<>();
        this.page = page;
        this.gson = new Gson();
        compositeDisposable = new CompositeDisposable();
        this.phraseList = new ArrayList<>();
        // Each link is checked because any of the record, its report or its correction info may be
        // absent; if one is missing, isStandard keeps its default false.
        if (word.getLatestShadowingRecord() != null
                && word.getLatestShadowingRecord().getPolishReport() != null
                && word.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo() != null) {
            this.isStandard = word.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().isStandard();
        }
        L.i("当前是否是默认状态：" + this.isStandard);
        // Full render (isInit = true): sets the texts, resets the record button configuration and
        // animates the size change.
        initView();
        init(true);
        L.i("单词的例句为：" + word.getExampleSentences().toString());
        L.i("单词的高频词组为：" + word.commonPhrases.toString());
    }

    private Word word;

    PronunciationErrorCorrectionInfo_Word polishWord;

    List<PronunciationErrorCorrectionInfo_Word> words;

    /**
     * 用已有的单词数据创建弹窗，不会自动显示
     */
    public static WordDialog showWordDialog(Context context, boolean isFromHistory, int theme, Word word, PronunciationErrorCorrectionInfo_Word polishWord, String url, wordFinishListener wordFinishListener, String page, String pageName) {
        // Unlike the query overloads, nothing is fetched here and show() is not called; the caller
        // decides when to show the returned dialog.
        return new WordDialog(context, isFromHistory, theme, word, polishWord, url, wordFinishListener, page, pageName);
    }

    /**
     * 通过单词查询，不需要显示前回调
     */
    public static void showWordDialog(Context context, boolean isFromHistory, int theme, String query, PronunciationErrorCorrectionInfo_Word polishWord, String url, wordFinishListener wordFinishListener, String page, String pageName) {
        // Same as the overload below with no pre-show hook, so the dialog is shown as soon as the
        // lookup succeeds.
        showWordDialog(context, isFromHistory, theme, query, polishWord, url, wordFinishListener, page, pageName, null);
    }

    /**
     * 通过单词 查询
     */
    public static void showWordDialog(Context context, boolean isFromHistory, int theme, String query, PronunciationErrorCorrectionInfo_Word polishWord, String url, wordFinishListener wordFinishListener, String page, String pageName, OnWordDialogReadyListener beforeShow) {
        // Checks the query locally before any network call; empty text and input that
        // StringUtils.isEnglishWord rejects each get their own toast and no request.
        if (TextUtils.isEmpty(query)) {
            ToastUtils.showShort(context, "单词不能为空");
            return;
        }
        if (!StringUtils.isEnglishWord(query)) {
            ToastUtils.showShort(context, "暂不支持查询中文或句子");
            return;
        }
        QueryVocabularyBookRequest request = new QueryVocabularyBookRequest();
        request.setWord(query);
        // onBegin does nothing here because no dialog exists yet to own the subscription, so this
        // request is not disposed when any dialog closes.
        ServerManager.vocabularyBookQuery(request, new MyObserver<QueryVocabularyBookResponse>() {

            @Override
            protected void onBegin(Disposable d) {

            }

            @Override
            protected void onData(QueryVocabularyBookResponse queryVocabularyBookResponse) {
                // The dialog is built only after a non-null word arrives, so the constructor's
                // precondition on word holds on this path.
                if (queryVocabularyBookResponse != null && queryVocabularyBookResponse.getWord() != null) {
                    // 创建 WordDialog，但还没显示
                    WordDialog wordDialog = new WordDialog(context, isFromHistory, theme, queryVocabularyBookResponse.getWord(), polishWord, url, wordFinishListener, page, pageName);
                    // 回调给外部，让外部能拿到 wordDialog 并 setOnDismissListener
                    if (beforeShow != null) {
                        // Runs before show() so the caller can attach listeners or call setters
                        // (for example setCoursePackageId) before the dialog appears.
                        beforeShow.onReady(wordDialog);
                    }
                    // 最后才显示
                    wordDialog.show();
                } else {
                    ToastUtils.showShort(context, "获取单词数据为空，请重试");
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // A used-up lookup quota sends the user to the pay page instead of showing a
                // toast; getReason() is dereferenced, so the error must carry a reason.
                if (errorResult.getReason().equals(ApiError.Reason.ERROR_REASON_INSUFFICIENT_QUERY_WORD_CHANCE.name())) {
                    BaseActivity baseActivity = PageManager.getBaseActivity(context);
                    if (baseActivity != null) {
                        // Uses the pay-page alert name for phrase balance and the hosting
                        // activity's pageName; nothing happens if no BaseActivity can be resolved
                        // from the context.
                        baseActivity.gotoPayPage(context.getString(R.string.query_word_over_limit), AlertNameEnum.ALERT_NAME_INSUFFICIENT_QUERY_PHRASE_BALANCE.name(), baseActivity.pageName);
                    }
                } else {
                    ToastUtils.showShort(context, errorResult.getMsg());
                }
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * 通过id 查询
     */
    public static void showWordDialogByWordId(Context context, boolean isFromHistory, int theme, String wordId, PronunciationErrorCorrectionInfo_Word polishWord, String url, wordFinishListener wordFinishListener, String page, String pageName, OnWordDialogReadyListener beforeShow) {
        // Only emptiness is checked here, since an id is not run through the English-word check
        // that text queries get.
        if (TextUtils.isEmpty(wordId)) {
            ToastUtils.showShort(context, "单词不能为空");
            return;
        }

        QueryVocabularyBookRequest request = new QueryVocabularyBookRequest();
        request.setWordId(wordId);
        // Same flow as the text query, but the request carries setWordId instead of setWord.
        ServerManager.vocabularyBookQuery(request, new MyObserver<QueryVocabularyBookResponse>() {

            @Override
            protected void onBegin(Disposable d) {

            }

            @Override
            protected void onData(QueryVocabularyBookResponse queryVocabularyBookResponse) {
                if (queryVocabularyBookResponse != null && queryVocabularyBookResponse.getWord() != null) {
                    // 创建 WordDialog，但还没显示
                    WordDialog wordDialog = new WordDialog(context, isFromHistory, theme, queryVocabularyBookResponse.getWord(), polishWord, url, wordFinishListener, page, pageName);
                    // 回调给外部，让外部能拿到 wordDialog 并 setOnDismissListener
                    if (beforeShow != null) {
                        beforeShow.onReady(wordDialog);
                    }
                    // 最后才显示
                    wordDialog.show();
                } else {
                    ToastUtils.showShort(context, "获取单词数据为空，请重试");
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                if (errorResult.getReason().equals(ApiError.Reason.ERROR_REASON_INSUFFICIENT_QUERY_WORD_CHANCE.name())) {
                    BaseActivity baseActivity = PageManager.getBaseActivity(context);
                    if (baseActivity != null) {
                        baseActivity.gotoPayPage(context.getString(R.string.query_word_over_limit), AlertNameEnum.ALERT_NAME_INSUFFICIENT_QUERY_PHRASE_BALANCE.name(), baseActivity.pageName);
                    }
                } else {
                    ToastUtils.showShort(context, errorResult.getMsg());
                }
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Stores the flag only.
     */
    public void setIfFromExampleSentence(boolean ifFromExampleSentence) {
        this.ifFromExampleSentence = ifFromExampleSentence;
    }

    public void setIfFromLessonConversation(boolean ifFromLessonConversation) {
        this.ifFromLessonConversation = ifFromLessonConversation;
    }

    /**
     * Takes effect at the next refreshStatus2 call, which returns early in edit mode when the word
     * has no latest shadowing record.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * setContentView must come first so every following findViewById resolves against
     * dialog_lookup_word.
     */
    private void initView() {
        audioService = AudioService.getInstance();

        setContentView(R.layout.dialog_lookup_word);
        layoutWord = findViewById(R.id.layout_word);
        word_toggle_button = findViewById(R.id.word_toggle_button);
        word_explain_content_container = findViewById(R.id.word_explain_content_container);

        layoutFollow = findViewById(R.id.layout_follow);
        imgMore = findViewById(R.id.img_more);
        playAndRecordView = findViewById(R.id.play_and_record_view);
        word_name = findViewById(R.id.word_name);
        // Simple breaking places as many characters as fit on each line without balancing or
        // hyphenation, so a long word or phrase wraps predictably.
        word_name.setBreakStrategy(LineBreaker.BREAK_STRATEGY_SIMPLE);
        wordCollectButton = findViewById(R.id.word_collect_btn);

        // 初始化新的单词解释列表容器
        word_explain_list_container = findViewById(R.id.word_explain_list_container);

        word_shadow_result = findViewById(R.id.word_shadow_result);
        word_pronounce_container = findViewById(R.id.word_pronounce_container);
        // The tiles are inflated without a parent and then added to word_pronounce_container, so
        // their own layout params come from that container.
        View uk_pronounce_container_view = LayoutInflater.from(mContext).inflate(R.layout.uk_pronounce_container, null);
        View us_pronounce_container_view = LayoutInflater.from(mContext).inflate(R.layout.us_pronounce_container, null);
        uk_pronounce_txt = uk_pronounce_container_view.findViewById(R.id.uk_pronounce_txt);
        uk_pronounce_container = uk_pronounce_container_view.findViewById(R.id.uk_pronounce_container);
        us_pronounce_txt = us_pronounce_container_view.findViewById(R.id.us_pronounce_txt);
        us_pronounce_container = us_pronounce_container_view.findViewById(R.id.us_pronounce_container);
        uk_pronounce_play = uk_pronounce_container_view.findViewById(R.id.uk_pronounce_play);
        us_pronounce_play = us_pronounce_container_view.findViewById(R.id.us_pronounce_play);
        // Clears the container before adding the two tiles, so it holds exactly the UK and US
        // tiles in that order.
        word_pronounce_container.removeAllViews();
        word_pronounce_container.addView(uk_pronounce_container_view);
        word_pronounce_container.addView(us_pronounce_container_view);
        word_shadow_history = findViewById(R.id.word_shadow_history);
        word_shadow_history_score = findViewById(R.id.word_shadow_history_score);
        // The dismiss listener and payment refresh are registered before the click listeners; both
        // exist before init first renders.
        initRefresh();
        initListener();
    }

    /**
     * Registers a payment-refresh callback with DataCenter for the dialog's lifetime. After a
     * successful payment it re-renders the record area from the current record and remaining count
     * without re-applying the score (isResetScore and isInit both false).
     */
    private void initRefresh() {
        minDataRefresh refresh = new minDataRefresh() {
            @Override
            public void onPaySuccess() {
                refreshStatus(shadowingRecordSummary, ShadowingLimit, false, false);
            }

            @Override
            public void onPayCancel() {

            }

            @Override
            public void onPayFail() {

            }
        };
        // Paired with removeDataRefresh in the dismiss listener, so the callback is removed when
        // the dialog closes.
        DataCenter.getInstance().setDataRefresh(refresh);
        // Cleanup on close: stop playback, remove the payment callback, cancel any recording in
        // progress, report polishWord to the finish listener, then call deleteWord if the word was
        // un-collected.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                AudioRecorder.getInstance().stopPlay();
                DataCenter.getInstance().removeDataRefresh(refresh);
                if (AudioRecorder.getInstance().isRecording) AudioRecorder.getInstance().cancelRecord();
                if (wordFinishListener != null) wordFinishListener.wordFinish(polishWord);
                if (hasRemoved && deleteWord != null) {
                    deleteWord.deleteWord();
                }
            }
        });
    }

    private void initListener() {
        // 让整个 dialog 区域不给底层处理事件
        findViewById(R.id.word_query_container).setOnClickListener(v -> {
            // 不需要处理任何内容，只是为了消费事件
        });

        // 设置单词解释区域的切换按钮
        if (word_toggle_button != null && word != null) {
            setupToggleButton();
        }

        // Only phrases open the phrase popup; taps within 500 ms of the previous one are ignored.
        layoutWord.setOnClickListener(v -> {
            if (ClickUtil.FastClick(500)) {
                return;
            }
            if (!isPhrase) {
                return;
            }
            showPopWindow(word.getWord());
        });
        this.findViewById(R.id.popup_title_close_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dismiss();
            }
        });

        // Blocked while recording; otherwise any playback is stopped before the history dialog
        // opens for this word and page.
        word_shadow_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AudioRecorder.getInstance().isRecording) {
                    ToastUtils.showShort(mContext, "正在录制中");
                    return;
                }
                AudioRecorder.getInstance().stopPlay();
                PolishPronounceHistoryDialog dialog = new PolishPronounceHistoryDialog(mContext, R.style.bottom_sheet_dialog, word, page);
                dialog.show();
            }
        });


        /**
         * 英音
         */
        uk_pronounce_container.setOnClickListener(new View.OnClickListener() {
            // Recording blocks playback. Otherwise both tiles are reset, the UK tile is
            // highlighted, other playback is stopped, and the audio URL is played; when the URL is
            // empty, TTS speaks the word instead.
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (AudioRecorder.getInstance().isRecording) {
                    ToastUtils.showShort(mContext, "正在录制中");
                    return;
                }
                resetView();
                uk_pronounce_container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_0ebd8d_border_7_white));
                uk_pronounce_play.setBackground(mContext.getResources().getDrawable(R.mipmap.word_playing));
                uk_pronounce_txt.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                AudioRecorder.getInstance().stopPlay();
                // The playing state is turned on before audio starts; playWordPronunciation or the
                // TTS callbacks turn it off when playback ends.
                playAndRecordView.startPlayingAIPronunciation();   //播放音频之前先点亮图标
                //没有发音地址时用TTS合成读音
                if (TextUtils.isEmpty(word.getUkSpeech())) {
                    speakWord(word.getWord(), "uk");
                } else {
                    playWordPronunciation(word.getUkSpeech(), "uk");
                }
            }
        });

        /**
         * 美音
         */
        us_pronounce_container.setOnClickListener(new View.OnClickListener() {
            // Mirrors the UK handler with the US URL, the US tile and the "us" accent key.
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (AudioRecorder.getInstance().isRecording) {
                    ToastUtils.showShort(mContext, "正在录制中");
                    return;
                }
                resetView();
                us_pronounce_container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_0ebd8d_border_7_white));
                us_pronounce_play.setBackground(mContext.getResources().getDrawable(R.mipmap.word_playing));
                us_pronounce_txt.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                AudioRecorder.getInstance().stopPlay();
                playAndRecordView.startPlayingAIPronunciation();   //播放音频之前先点亮图标
                //没有发音地址时用TTS合成读音
                if (TextUtils.isEmpty(word.getUsSpeech())) {
                    speakWord(word.getWord(), "us");
                } else {
                    playWordPronunciation(word.getUsSpeech(), "us");
                }
            }
        });

        // Set to the opposite of the latest collected state, so collecting again after removing
        // cancels the pending deleteWord call.
        wordCollectButton.setOnWordCollectedStatusChanged(isWordCollected -> {
            hasRemoved = !isWordCollected;
            return null;
        });

        // The Kotlin-style callbacks return null because their Java view of the Unit result takes
        // no value.
        playAndRecordView.applyConfiguration(configuration -> {
            configuration.setTitle("跟读");
            return null;
        });

        // 停止播放我的发音
        playAndRecordView.setOnStopPlayingMyPronunciation(() -> {
            resetView();
            AudioService.getInstance().stop();
            return null;
        });

        // 开始播放我的发音
        playAndRecordView.setOnPlayMyPronunciation(() -> {
            if (AudioRecorder.getInstance().isRecording) {
                ToastUtils.showShort(mContext, "正在录制中");
                return null;
            }
            resetView();
            if (shadowingRecordSummary == null) {
                // 没有跟读记录，播放自己原始录音中的这一段
                if (polishWord != null) {
                    playAndRecordView.startPlayingMyPronunciation();
                    AudioRecorder.getInstance().playRecordProgress(url, polishWord.getStart(), polishWord.getEnd(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer iMediaPlayer) {
                            playAndRecordView.stopPlayingMyPronunciation();
                        }
                    });
                }
            } else {
                // 播放单词跟读录音
                playAndRecordView.startPlayingMyPronunciation();
                AudioService.getInstance().playUserVoiceMediaFile(mContext, shadowingRecordSummary.getAudioFileUrl(), new OnTTSStateListener() {
                    @Override
                    public void speakStart() {

                    }

                    @Override
                    public void speakFinish() {
                        playAndRecordView.stopPlayingMyPronunciation();
                    }

                    @Override
                    public void portraitChange() {

                    }

                });
            }
            return null;
        });

        // 录制完成后提交跟读记录
        playAndRecordView.setOnRecordCompletion((audioUrl, audioDuration, onCompletion) -> {
            createShadow(word.getId(), audioUrl, audioDuration, onCompletion);
            return null;
        });
    }

    /**
     * If a popup exists but is no longer showing, it is discarded and the call returns, so that
     * tap opens nothing; the next tap builds a new popup.
     */
    private void showPopWindow(String word) {
        L.i("显示popwindow");
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }
        //加载布局
        View vv = LayoutInflater.from(mContext).inflate(R.layout.pop_phrase_list, null);
        RecyclerView recyclerView = vv.findViewById(R.id.recycler_view);
        // phraseList holds the full phrase followed by its space-separated words, e.g. "look up"
        // gives ["look up", "look", "up"].
        PhraseWordAdapter tagAdapter = new PhraseWordAdapter(phraseList, word);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup is dismissed first, then the chosen entry is looked up; position 0
                // queries the whole phrase again.
                popupWindow.dismiss();
                queryPhrase(phraseList.get(position));
            }
        });
        //设置按钮图片展示
        imgMore.setImageResource(R.mipmap.icon_phrase_up);
        L.i("显示popwindow1");
        popupWindow = new PopupWindow(mContext);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int xOffset = 0;
        popupWindow.setOutsideTouchable(true);//点击外部可关闭
        popupWindow.setContentView(vv);
        //先测量出弹窗宽度，用于右对齐
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = popupWindow.getContentView().getMeasuredWidth();
        int AnchorWidth = layoutWord.getWidth();
        // Right-aligns the popup with the anchor: an anchor 900 px wide and a popup 300 px wide
        // give xOffset 600.
        xOffset = AnchorWidth - popupWidth;
        popupWindow.showAsDropDown(layoutWord, xOffset, 0);
        // Restores the down arrow however the popup closes, whether by item click or by an outside
        // touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imgMore.setImageResource(R.mipmap.icon_phrase_down);
            }
        });
    }

    /**
     * 查询短语信息
     */
    private void queryPhrase(String wordString) {
        // Score state is cleared before the request, so results from the previous entry never show
        // against the new one; on failure the old word stays with a cleared score area.
        reset();
        QueryVocabularyBookRequest request = new QueryVocabularyBookRequest();
        request.setWord(wordString);
        ServerManager.vocabularyBookQuery(request, new MyObserver<QueryVocabularyBookResponse>() {

            @Override
            protected void onBegin(Disposable d) {
                // dismiss nulls the container, so it is recreated here rather than throwing on a
                // late callback.
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(QueryVocabularyBookResponse queryVocabularyBookResponse) {
                if (queryVocabularyBookResponse == null || queryVocabularyBookResponse.getWord() == null) {
                    ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.follow_error_msg));
                    return;
                }
                // The new entry replaces the held word and goes through a full init(true), which
                // also rebuilds the explain content for it.
                word = queryVocabularyBookResponse.getWord();
                L.i("获取到当前的短语信息为：" + word.toString());
                init(true);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                if (errorResult.getReason().equals(ApiError.Reason.ERROR_REASON_INSUFFICIENT_QUERY_WORD_CHANCE.name())) {
                    BaseActivity baseActivity = PageManager.getBaseActivity(mContext);
                    if (baseActivity != null) {
                        baseActivity.gotoPayPage(mContext.getString(R.string.query_word_over_limit), AlertNameEnum.ALERT_NAME_INSUFFICIENT_QUERY_PHRASE_BALANCE.name(), baseActivity.pageName);
                    }
                } else {
                    ToastUtils.showShort(mContext, errorResult.getMsg());
                }
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * 设置删除监听
     */
    public void setDeleteWord(WordAdapter.wordChange deleteWord) {
        this.deleteWord = deleteWord;
    }

    /**
     * 设置是否购买，购买后重新初始化以刷新录制按钮
     */
    public void setPurchased(boolean purchased) {
        // Only true triggers a full re-render; false just stores the flag for the next render.
        isPurchased = purchased;
        if (purchased) {
            init(true);
        }
    }

    /**
     * Refetches the current entry by id and then calls init(isInit) on every outcome (data, empty
     * response or error), so the views are re-rendered with whichever word is held.
     */
    private void queryVocabulary(String id, boolean isInit) {
        L.i(TAG, "queryVocabulary isInit is :" + isInit);
        QueryVocabularyBookRequest request = new QueryVocabularyBookRequest();
        request.setWordId(id);
        ServerManager.vocabularyBookQuery(request, new MyObserver<QueryVocabularyBookResponse>() {

            @Override
            protected void onBegin(Disposable d) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(QueryVocabularyBookResponse queryVocabularyBookResponse) {
                if (queryVocabularyBookResponse == null || queryVocabularyBookResponse.getWord() == null) {
                    ToastUtils.showShort(mContext, "获取单词数据为空,请重试");
                    // An empty response keeps the old word but still re-renders, so the record
                    // button leaves its busy state.
                    init(isInit);
                    return;
                }
                word = queryVocabularyBookResponse.getWord();
                L.i("获取到当前的单词信息为：" + word.toString());
                init(isInit);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                if (errorResult.getReason().equals(ApiError.Reason.ERROR_REASON_INSUFFICIENT_QUERY_WORD_CHANCE.name())) {
                    BaseActivity baseActivity = PageManager.getBaseActivity(mContext);
                    if (baseActivity != null) {
                        baseActivity.gotoPayPage(mContext.getString(R.string.query_word_over_limit), AlertNameEnum.ALERT_NAME_INSUFFICIENT_QUERY_PHRASE_BALANCE.name(), baseActivity.pageName);
                    }
                } else {
                    ToastUtils.showShort(mContext, errorResult.getMsg());
                }
                init(isInit);
            }

            @Override
            protected void onEnd() {

            }
        });
    }


    /**
     * Does nothing without a word. isInit = true is a full render (texts, collect button, record
     * button configuration, size animation); false, used after a recording, refreshes only the
     * limits, explain area and score area.
     */
    private void init(boolean isInit) {
        L.i(TAG, "init is :" + isInit);
        if (word == null) return;
        if (isInit) {
            animateContentSizeChange();
        }
        // Counts are updated only when the word carries a limit; otherwise the previous values
        // (initially 0) remain.
        if (word.getShadowingLimit() != null) {
            ShadowingLimit = word.getShadowingLimit().getRemainingCount();
            total = word.getShadowingLimit().getTotalCount();
        }
        L.i("");
        word_shadow_result.setVisibility(View.GONE);
        if (isInit) {
            word_name.setText(word.getWord());
            // The phonetics are wrapped as e.g. "英 /ˈhæpi/"; a null phonetic is formatted as the
            // text "null".
            uk_pronounce_txt.setText(String.format("英 /%s/", word.getUkPhonetic()));
            us_pronounce_txt.setText(String.format("美 /%s/", word.getUsPhonetic()));
            wordCollectButton.configure(word);

            word_shadow_result.setVisibility(View.GONE);
            playAndRecordView.resetConfiguration();
            playAndRecordView.applyConfiguration(cfg -> {
                cfg.setHasPronunciation(false);
                cfg.setTitle("跟读");
                return null;
            });
        }

        //短语显示展开按钮，并拆出短语中的各个单词
        if (!isPhrase) {
            if (word.getType() != null && word.getType().equals(WordTypeEnum.WORD_TYPE_PHRASE.name())) {
                imgMore.setVisibility(View.VISIBLE);
                String[] split = word.getWord().split(" ");
                phraseList.clear();
                phraseList.add(word.getWord());
                phraseList.addAll(Arrays.asList(split));
                isPhrase = true;
                L.i("是否直接显示短语：" + word.isDefinitionVisible());
            } else {
                imgMore.setVisibility(View.GONE);
            }
        }

        // 更新新的单词解释容器
        if (word_toggle_button != null && word_explain_content_container != null) {
            word_toggle_button.setVisibility(View.VISIBLE);
            word_explain_content_container.setVisibility(View.VISIBLE);
            setupToggleButton();
            // 默认显示释义内容
            updateExplainContent(WordDetailsType.DEFINITIONS);
        }

        L.i(TAG, "polishWord is :" + polishWord);
        // A polishWord from an earlier assessment takes priority; otherwise the word's latest
        // shadowing record drives the score area, and the score is re-applied only on a full
        // render.
        if (polishWord != null) {
            refreshStatus2(isInit);
        } else {
            if (word != null) {
                // Stored so that "my pronunciation" and later refreshes use this record.
                shadowingRecordSummary = word.getLatestShadowingRecord();
                refreshStatus(word.getLatestShadowingRecord(), ShadowingLimit, isInit, isInit);
            } else {
                playAndRecordView.applyConfiguration(cfg -> {
                    cfg.setTitle("跟读");
                    return null;
                });
            }
        }

        // The history entry appears only when the server reports pronunciation history other than
        // word shadowing.
        if (word != null && word.getPronunciation() != null) {
            if (word.getPronunciation().isHasPronunciationHistoryExceptShadowingWord()) {
                showHistory();
            }
        }
    }

    /**
     * 设置单词解释区域的切换按钮
     */
    private void setupToggleButton() {
        // Maps the string type to WordTypeEnum; any type other than the word and phrase names, or
        // null, is passed as null.
        if (word_toggle_button != null && word != null) {
            // 设置单词类型
            WordTypeEnum wordType = null;
            if (word.getType() != null) {
                if (word.getType().equals(WordTypeEnum.WORD_TYPE_WORD.name())) {
                    wordType = WordTypeEnum.WORD_TYPE_WORD;
                } else if (word.getType().equals(WordTypeEnum.WORD_TYPE_PHRASE.name())) {
                    wordType = WordTypeEnum.WORD_TYPE_PHRASE;
                }
            }
            word_toggle_button.setWordType(wordType);

            // 允许切换
            boolean isSwitch = true;
            word_toggle_button.setIsSwitch(isSwitch);

            // 设置是否显示词条按钮
            boolean showWordButton = true;
            word_toggle_button.setIsWordVisible(showWordButton);

            // 默认选择释义类型
            word_toggle_button.setCurrentType(WordDetailsType.DEFINITIONS);

            // 监听类型切换
            word_toggle_button.setOnTypeChanged(type -> {
                if (word.isDefinitionVisible()) {
                    updateExplainContent(type);
                    animateContentSizeChange();
                }
                return null;
            });
        }
    }

    /**
     * 更新单词解释内容区域
     *
     * @param detailsType 详情类型
     */
    private void updateExplainContent(WordDetailsType detailsType) {
        // Removes the previous content first. The view returned by the WordExplainView factory is
        // not added here; it is only made visible and the container is laid out again.
        if (word_explain_content_container == null || word == null) return;

        // 清除之前的内容
        word_explain_content_container.removeAllViews();

        View newContentView = null;
        switch (detailsType) {
            case DEFINITIONS:
                newContentView = WordExplainView.createDefinitionView(mContext, word_explain_content_container, word);
                break;
            case EXAMPLE_SENTENCES:
                newContentView = WordExplainView.createExampleSentencesListView(mContext, word_explain_content_container,
                        word.getExampleSentences() != null ? word.getExampleSentences() : new ArrayList<>(), word.getWord(), coursePackageId);
                break;
            case COMMON_PHRASES:
                newContentView = WordExplainView.createCommonPhrasesView(mContext, word_explain_content_container, word, null);
                break;
        }

        if (newContentView != null) {
            newContentView.setVisibility(View.VISIBLE);
            word_explain_content_container.requestLayout(); // 强制刷新布局
        }
    }

    /**
     * 按可见性标志选出一种内容来更新单词解释区域
     */
    @Deprecated
    private void updateExplainContent(boolean definitionVisible, boolean examplesVisible, boolean phraseVisible) {
        // 优先级：释义 > 例句 > 常用词组
        WordDetailsType targetType = WordDetailsType.DEFINITIONS; // 默认显示释义

        if (definitionVisible) {
            targetType = WordDetailsType.DEFINITIONS;
        } else if (examplesVisible) {
            targetType = WordDetailsType.EXAMPLE_SENTENCES;
        } else if (phraseVisible) {
            targetType = WordDetailsType.COMMON_PHRASES;
        }

        updateExplainContent(targetType);
    }

    /**
     * 播放网络上的单词读音
     */
    private void playWordPronunciation(String content, String accent) {
        L.i("speakRecord: " + content);
        audioService.playRemoteUrl(mContext, content, false, false, LoudnessManager.Scene.YOUDAO_WORD_PRONUNCIATION, new OnTTSStateListener() {
            @Override
            public void speakStart() {

            }

            @Override
            public void speakFinish() {
                //播放完毕后切换音频背景
                playAndRecordView.stopPlayingAIPronunciation(false);
                playAndRecordView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (accent.equals("us")) {
                            us_pronounce_container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f8f8f8_7));
                            us_pronounce_play.setBackground(mContext.getResources().getDrawable(R.mipmap.word_play));
                            us_pronounce_txt.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        } else {
                            uk_pronounce_container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f8f8f8_7));
                            uk_pronounce_play.setBackground(mContext.getResources().getDrawable(R.mipmap.word_play));
                            uk_pronounce_txt.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        }
                    }
                }, 200);
            }

            @Override
            public void portraitChange() {

            }
        });
    }


    /**
     * TTS fallback when the word has no audio URL. "us" uses the voice and provider from
     * getLocalLoraVoiceData, any other accent those from getLocalEmmaVoiceData; in both cases the
     * matching tile is reset 200 ms after speech ends.
     */
    private void speakWord(String content, String accent) {
        L.i("speakWord");
        if (accent.equals("us")) {
            LocalVoiceData voiceData = LocalDataUtil.INSTANCE.getLocalLoraVoiceData();
            audioService.playTTS(mContext, content, voiceData.getVoice(), voiceData.getProvider(), false, false, new OnTTSStateListener() {
                @Override
                public void speakStart() {
                    playAndRecordView.startPlayingAIPronunciation();
                }

                @Override
                public void speakFinish() {
                    //播放完毕后切换音频背景
                    playAndRecordView.stopPlayingAIPronunciation(false);
                    playAndRecordView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            us_pronounce_container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f8f8f8_7));
                            us_pronounce_play.setBackground(mContext.getResources().getDrawable(R.mipmap.word_play));
                            us_pronounce_txt.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        }
                    }, 200);
                }

                @Override
                public void portraitChange() {

                }
            });
        } else {
            LocalVoiceData voiceData = LocalDataUtil.INSTANCE.getLocalEmmaVoiceData();
            audioService.playTTS(mContext, content, voiceData.getVoice(), voiceData.getProvider(), false, false, new OnTTSStateListener() {
                @Override
                public void speakStart() {
                    //播放音频之前先点亮图标
                    playAndRecordView.startPlayingAIPronunciation();
                }

                @Override
                public void speakFinish() {
                    //播放完毕后切换音频背景
                    playAndRecordView.stopPlayingAIPronunciation(false);
                    playAndRecordView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            uk_pronounce_container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f8f8f8_7));
                            uk_pronounce_play.setBackground(mContext.getResources().getDrawable(R.mipmap.word_play));
                            uk_pronounce_txt.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        }
                    }, 200);
                }

                @Override
                public void portraitChange() {

                }

            });
        }
    }

    /**
     * Users for whom DataCenter reports VIP never see the limit dialog.
     */
    private void showLimit() {
        if (DataCenter.getInstance().isVip()) return;
        showPhraseWordLimitDialog();
    }

    /**
     * 次数限制弹窗
     */
    private void showPhraseWordLimitDialog() {
        // Returns without creating the dialog when the hosting activity is finishing or destroyed.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        VipNewDialog dialog = new VipNewDialog(mContext, "单词跟读\n免费次数已用完", AlertNameEnum.ALERT_NAME_INSUFFICIENT_WORD_SHADOWING_BALANCE.name(), pageName);
        dialog.setOnDismissListener(new VipNewDialog.OnDismissListener() {
            @Override
            public void onDismissListener() {
            }
        });
        // The BaseActivity resolved by PageManager is checked again before show(), since it may
        // differ from mContext.
        BaseActivity baseActivity = PageManager.getBaseActivity(mContext);
        if (baseActivity != null && (baseActivity.isFinishing() || baseActivity.isDestroyed())) {
            return;
        }
        dialog.show();
    }


    /**
     * Clears ConversationCache before launching TalkActivity with the scenario extra.
     */
    private void start(String scenario) {
        Intent intent = new Intent(mContext, TalkActivity.class);
        ConversationCache.clear();
        intent.putExtra(config.SCENARIO, scenario);
        mContext.startActivity(intent);
    }

    /**
     * Returns both accent tiles to idle: grey text, neutral background and play icon.
     */
    private void resetView() {
        uk_pronounce_txt.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        us_pronounce_txt.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        us_pronounce_container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f8f8f8_7));
        us_pronounce_play.setBackground(mContext.getResources().getDrawable(R.mipmap.word_play));
        uk_pronounce_container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f8f8f8_7));
        uk_pronounce_play.setBackground(mContext.getResources().getDrawable(R.mipmap.word_play));
    }


    ConstraintLayout layoutFollow;

    /**
     * The score is cast to int, which truncates: 87.9 is shown as "87".
     */
    private void showHistory() {
        if (word == null || word.getPronunciation() == null) return;
        word_shadow_history_score.setText(((int) word.getPronunciation().getOverallPronunciationScore()) + "");
        word.getPronunciation().getOverallPronunciationEvaluationCategory();
        if (!isFromHistory)
            word_shadow_history.setVisibility(View.VISIBLE);
    }

    /**
     * Remaining free attempts from the word's limit, decremented locally after each recorded
     * attempt until reloadWord fetches fresh values.
     */
    int ShadowingLimit = 0;
    /**
     * Total allowed attempts; refreshStatus compares the remaining count with it to tell whether
     * any attempt has been used.
     */
    int total = 0;

    /**
     * 刷新函数，需要polishWord自己打几分就是几分
     *
     * @param isInit
     */
    private void refreshStatus2(boolean isInit) {
        L.i(TAG, "refreshStatus2 isInit is ：" + isInit);
        if (word.getLatestShadowingRecord() == null && isEdit) {
            return;
        }
        if (polishWord == null) {
            return;
        }
        word_shadow_result.setVisibility(View.VISIBLE);
        playAndRecordView.applyConfiguration(cfg -> {
            if (isInit) {
                if (DataCenter.getInstance().isVip() || DataCenter.getInstance().isLongVip() || isPurchased) {
                    cfg.setTitle("重读");
                } else {
                    cfg.setTitle("跟读");
                }
            }
            cfg.setHasPronunciation(true);
            cfg.setShowMyPronunciationBtn(true);
            return null;
        });
        L.i("获取到当前的分为：" + isFirst);
        if (isFirst) {
            // The polishWord score is used unless the current record has correction info marked
            // non-standard, in which case that record's overall score wins.
            double pronunciation = polishWord.getPronunciation();
            if (shadowingRecordSummary != null) {
                if (shadowingRecordSummary.pronunciationErrorCorrectionInfo() != null) {
                    PolishReport_PronunciationErrorCorrectionInfo pronunciationErrorCorrectionInfo = shadowingRecordSummary.pronunciationErrorCorrectionInfo();
                    if (pronunciationErrorCorrectionInfo != null && !pronunciationErrorCorrectionInfo.isStandard())
                        pronunciation = pronunciationErrorCorrectionInfo.getOverall();
                }
            }
            L.i("获取到当前的分为：" + pronunciation);

            // Before the configuration reports a pronunciation, the score is initialised with no
            // details; afterwards refreshScore applies it with details from the record.
            if (!playAndRecordView.currentConfig().getHasPronunciation()) {
                // 首次初始化
                playAndRecordView.initPronunciationScore(pronunciation);
                playAndRecordView.setPronunciationScoreDetails(null, isInit);
            } else {
                // 更新分数
                refreshScore(pronunciation, isInit);
            }
            isFirst = false;
        }
        // Uses the word list stored by refreshStatus when there is one, otherwise a single-item
        // list holding polishWord.
        if (!words.isEmpty()) {
            word_shadow_result.configureWordShadowingResultWithWords(word, words);
        } else {
            List<PronunciationErrorCorrectionInfo_Word> words = new ArrayList<>();
            words.add(polishWord);
            word_shadow_result.configureWordShadowingResultWithWords(word, words);
        }
    }

    /**
     * A full render initialises the score, otherwise it is updated; details come from the record's
     * polish report, or are cleared when there is none.
     */
    private void refreshScore(double pronunciation, boolean isInit) {
        if (isInit) {
            playAndRecordView.initPronunciationScore(pronunciation);
        } else {
            playAndRecordView.setPronunciationScore(pronunciation);
        }
        if (shadowingRecordSummary != null && shadowingRecordSummary.getPolishReport() != null) {
            // 设置评分详情信息
            playAndRecordView.setPronunciationScoreDetails(shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo(), isInit);
        } else {
            // 如果没有评分详情，清空详情
            playAndRecordView.setPronunciationScoreDetails(null, isInit);
        }
    }

    /**
     * 刷新函数，从服务器拿到shadowingRecordSummary
     *
     * @param shadowingRecordSummary
     * @param ShadowingLimit
     */
    private void refreshStatus(ShadowingRecordSummary shadowingRecordSummary, int ShadowingLimit, boolean isResetScore, boolean isInit) {
        if (shadowingRecordSummary == null || TextUtils.isEmpty(shadowingRecordSummary.getId())) {
            word_shadow_result.setVisibility(View.GONE);
            playAndRecordView.applyConfiguration(cfg -> {
                cfg.setShowMyPronunciationBtn(false);
                cfg.setHasPronunciation(false);
                if (DataCenter.getInstance().isVip() || DataCenter.getInstance().isLongVip() || isPurchased) {
                    cfg.setTitle("跟读");
                } else {
                    // Non-VIP users see "重读" once any attempt is used: total 3 and remaining 2
                    // gives "重读", remaining 3 gives "跟读".
                    if (ShadowingLimit < total) {
                        cfg.setTitle("重读");
                    } else {
                        cfg.setTitle("跟读");
                    }
                }
                return null;
            });
        } else {
            playAndRecordView.applyConfiguration(cfg -> {
                cfg.setShowMyPronunciationBtn(true);
                cfg.setHasPronunciation(true);
                cfg.setTitle("重读");
                return null;
            });

            PolishReport polishReport = shadowingRecordSummary.getPolishReport();
            if (polishReport != null && polishReport.getPronunciationErrorCorrectionInfo() != null) {
                if (polishReport.getPronunciationErrorCorrectionInfo().getWords() == null) {
                    return;
                }
                if (polishReport.getPronunciationErrorCorrectionInfo().getWords().isEmpty()) {
                    return;
                }
                double pronunciation = polishReport.getPronunciationErrorCorrectionInfo().getOverall();
                L.i("当前跟读分：" + pronunciation);
                // The score is re-applied only when asked, e.g. after a new recording, but not
                // after a payment refresh.
                if (isResetScore) {
                    refreshScore(pronunciation, isInit);
                }
                word_shadow_result.setVisibility(View.VISIBLE);
                // Stored in the field so a later refreshStatus2 call reuses the record's word
                // list.
                words = polishReport.getPronunciationErrorCorrectionInfo().getWords();
                word_shadow_result.configureWordShadowingResultWithWords(word, words);
            }
        }
    }

    /**
     * Clears per-entry score state before loading another entry: the score reset to 0 with no
     * details, the record button configuration reset to "跟读", and the history entry hidden.
     */
    private void reset() {
        isFirst = true;
        words = new ArrayList<>();
        shadowingRecordSummary = null;
        playAndRecordView.initPronunciationScore(0.0);
        playAndRecordView.setPronunciationScoreDetails(null, true);
        playAndRecordView.resetConfiguration();
        // 更新配置
        PlayAndRecordView.Configuration cfg = playAndRecordView.currentConfig();
        cfg.setTitle("跟读");
        playAndRecordView.setConfiguration(cfg);
        word_shadow_history.setVisibility(View.GONE);

    }

    /**
     * Posted through the handler and reads word's id when it runs, so the refetch uses whatever
     * entry is current at that moment.
     */
    private void reloadWord() {
        cwjHandler.post(new Runnable() {
            public void run() {
                queryVocabulary(word.getId(), false);
            }
        });
    }

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that built the
     * dialog.
     */
    final Handler cwjHandler = new Handler() {
    };

    public void setCoursePackageId(String coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    /**
     * Sent with shadowing records and passed to the example sentence view only when non-empty;
     * empty by default.
     */
    private String coursePackageId = "";

    public void setCourDetailId(String courDetailId) {
        this.courDetailId = courDetailId;
    }

    private String courDetailId = "";

    /**
     * Submits a recorded attempt. On success it stores the returned record, decrements the
     * remaining count, re-renders with the new score, reports success and, during the first-time
     * guide, shows the score guide 500 ms later. durationSeconds is unboxed and narrowed with
     * intValue, so it must be non-null.
     */
    private void createShadow(String id, String url, Long durationSeconds, Function1<? super Boolean, Unit> onCompletion) {
        CreateShadowingRecordRequest request = new CreateShadowingRecordRequest();
        request.setWord_id(id);
        request.setType(CreateShadowingRecordEnum.SHADOWING_TYPE_WORD.name());
        if (!TextUtils.isEmpty(coursePackageId)) {
            request.setInCoursePackageId(coursePackageId);
        }
        request.setAudioFileUrl(url);
        request.setAudioFileDurationSeconds(durationSeconds.intValue());
        ServerManager.shadowingRecordCreate(request, mContext, new MyObserver<CreateShadowingRecordResponse>() {

            @Override
            protected void onBegin(Disposable d) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(CreateShadowingRecordResponse createShadowingRecordResponse) {
                // The response's record becomes current before the refresh, so "my pronunciation"
                // plays the new recording.
                shadowingRecordSummary = createShadowingRecordResponse.getShadowingRecord();
                ShadowingLimit--;
                animateContentSizeChange();
                refreshStatus(shadowingRecordSummary, ShadowingLimit, true, false);
                onCompletion.invoke(true);
                if (isShowingGuidance) {
                    playAndRecordView.postDelayed(() -> showShadowingScoreResultGuidance(), 500);
                }
            }

            @Override
            protected void onEnd() {
                // Refetches the word after the request, so the counts and history come from the
                // server rather than the local decrement.
                reloadWord();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // The record button is told about the failure before any dialog or toast appears.
                onCompletion.invoke(false);
                // Only a 400 error with the count-beyond-limit reason opens the VIP limit dialog;
                // other errors show their message.
                if (errorResult.getCode() == 400 && errorResult.getReason().equals("ERROR_REASON_SHADOWING_COUNT_BEYOND_LIMIT")) {
                    showLimit();
                } else {
                    ToastUtils.showShort(mContext, errorResult.getMsg());
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        audioService.release();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }
        AudioRecorder.getInstance().stopPlay();
        super.dismiss();
    }

    @Override
    public void onShowAnimationEnded() {
        super.onShowAnimationEnded();
        showGuidanceIfNeeded();
    }

    private void showGuidanceIfNeeded() {
        // The completion flag is saved before the guide is shown, so the guide runs at most once
        // even if the dialog closes during it.
        if (!SPManager.isQueryWordAllGuidanceCompleted()) {  // 判断是否需要展示引导
            SPManager.setQueryWordAllGuidanceCompleted(true);  // 马上设置完成
            isShowingGuidance = true;
            // 延迟展示跟读引导
            layoutWord.postDelayed(this::showRecordGuidance, 500);
        }
    }

    /**
     * Highlights the record area inset by the m15 padding on the left, top and right and flush at
     * the bottom: a container at (0, 1200) sized 1080×300 with 45 px padding gives (45, 1245,
     * 1035, 1500).
     */
    private void showRecordGuidance() {
        Rect highlightRect = new Rect();
        ConstraintLayout recordContainer = playAndRecordView.getRecordContainer();
        int[] location = new int[2];
        recordContainer.getLocationOnScreen(location);
        final int padding = (int) mContext.getResources().getDimension(R.dimen.m15);
        highlightRect.set(location[0] + padding,
                location[1] + padding,
                location[0] + padding + recordContainer.getWidth() - 2 * padding,
                location[1] + recordContainer.getHeight());

        // Taps may pass through the highlight, and the button simply clicks the record container,
        // so following the guide starts a real recording.
        showGuidanceView(highlightRect, HighlightPosition.BOTTOM,
                true, "点击跟读单词，测测你的发音能打几分？", "",
                recordContainer::callOnClick, 0);
    }

    /**
     * Highlights the area spanning the per-word results and the score details view, then picks the
     * tip by overall score: 90 or above, 60 to below 90, or below 60. With no correction info, the
     * guide is hidden instead.
     */
    private void showShadowingScoreResultGuidance() {
        isShowingGuidance = false;
        Rect highlightRect = new Rect();
        int[] location = new int[2];
        int[] taskLocation = new int[2];
        word_shadow_result.getLocationOnScreen(location);
        playAndRecordView.getPronunciationScoreDetailsView().getLocationOnScreen(taskLocation);
        final int padding = (int) getContext().getResources().getDimension(R.dimen.m7);
        // The top edge is moved 8 px below the results view; the bottom edge is the bottom of the
        // score details view.
        int top = location[1] + 8;
        int bottom = taskLocation[1] + playAndRecordView.getPronunciationScoreDetailsView().getHeight();
        highlightRect.set(Math.min(location[0], taskLocation[0]) + padding, top,
                Math.max(location[0] + word_shadow_result.getWidth(), taskLocation[0] + playAndRecordView.getPronunciationScoreDetailsView().getWidth()) - padding,
                bottom);

        String tip = "";
        String buttonTitle = "";
        PolishReport_PronunciationErrorCorrectionInfo correctionInfo = shadowingRecordSummary == null ? null : shadowingRecordSummary.pronunciationErrorCorrectionInfo();
        if (correctionInfo == null) {
            hideGuidanceViewIfNeeded();
            return;
        }
        double overallScore = correctionInfo.getOverall();
        if (overallScore >= 90) {
            tip = "发音近乎完美！继续保持，native speaker就是你！";
            buttonTitle = "继续挑战!";
        } else if (overallScore >= 60) {
            tip = "查看详细发音分析，精准提升\uD83D\uDC46";
            buttonTitle = "太棒了!";
        } else {
            tip = "好的开始！AI已为你找到以上提升点\uD83D\uDC46跟着指导慢慢练\uD83D\uDCAA";
            buttonTitle = "我能行!";
        }

        showGuidanceView(highlightRect, HighlightPosition.TOP,
                false, tip, buttonTitle, this::hideGuidanceViewIfNeeded, padding);
    }

    /**
     * Creates the guide view on first use and fades it in; later calls update the rectangle, text,
     * position, button and click-through setting of the same instance. The close callback always
     * just hides it.
     */
    private void showGuidanceView(@NonNull Rect targetRect,
                                  @NonNull HighlightPosition position,
                                  boolean allowHighlightClickThrough,
                                  String message,
                                  String buttonTitle,
                                  Runnable onButtonClickListener,
                                  int horizontalMargin) {
        if (guideView == null) {
            guideView = TalkSettingGuideView.show(mContext,
                    getWindow(),
                    targetRect,
                    message,
                    buttonTitle,
                    position,
                    allowHighlightClickThrough,
                    () -> {
                        onButtonClickListener.run();
                        return Unit.INSTANCE;
                    },
                    null,
                    () -> {
                        hideGuidanceViewIfNeeded();
                        return Unit.INSTANCE;
                    });
            if (guideView != null) {
                // The new view starts hidden so ViewUtils.fadeIn below can show it.
                guideView.setVisibility(View.GONE);
            }
        } else {
            guideView.setAllowHighlightClickThrough(allowHighlightClickThrough);
            guideView.updateHighlightRect(targetRect);
            guideView.setTipText(message);
            guideView.setHighlightPosition(position);
            guideView.setButtonText(buttonTitle);
            guideView.setOnButtonClickListener(() -> {
                onButtonClickListener.run();
                return Unit.INSTANCE;
            });
        }
        if (guideView != null) {
            // A margin of 0 leaves the guide's current horizontal margin unchanged.
            if (horizontalMargin > 0) {
                guideView.setContentHorizontalMargin(horizontalMargin);
            }
            ViewUtils.fadeIn(guideView);
        }
    }


    /**
     * Only fades the guide out; the instance is kept so showGuidanceView can reuse it.
     */
    private void hideGuidanceViewIfNeeded() {
        if (guideView != null) {
            ViewUtils.fadeOut(guideView);
        }
    }

    /**
     * Receives the built dialog after its lookup succeeds and before show() is called.
     */
    public interface OnWordDialogReadyListener {
        void onReady(WordDialog dialog);
    }

}
