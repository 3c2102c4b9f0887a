/*
 * Shows a bottom-sheet dialog where the user hears a sentence or chat message read aloud, records
 * their own reading, and sees the pronunciation score and marked-up text. The static show and
 * showWithReport entry points first ask the server whether the shadowing tool may be used, and
 * only then build and show the dialog. Construction binds the views, fills the text, configures
 * the play-and-record view and either applies a known ShadowingRecordSummary or fetches the latest
 * one. A finished recording goes to createShadow, and its response is rendered by userReport.
 * Every fetch and create subscription is collected in one CompositeDisposable that dismiss clears,
 * and the word listeners are told when the dialog closes.
 */
package com.prironex.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prironex.android.R;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.listener.linkRefresh;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.wordFinishListener;
import com.prironex.android.listener.wordFinishListenerNew;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.WordLink;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.polish.PolishReport_PronunciationErrorCorrectionInfo;
import com.prironex.android.model.shadowing.CanShadowingResponse;
import com.prironex.android.model.shadowing.CreateShadowingRecordEnum;
import com.prironex.android.model.shadowing.CreateShadowingRecordRequest;
import com.prironex.android.model.shadowing.CreateShadowingRecordResponse;
import com.prironex.android.model.shadowing.GetLatestShadowingRecordRequest;
import com.prironex.android.model.shadowing.GetLatestShadowingRecordResponse;
import com.prironex.android.model.shadowing.Sentence;
import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ApiError;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.DrawView;
import com.prironex.android.utils.L;
import com.prironex.android.utils.PageManager;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.tts.AudioService;
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.view.PlayAndRecordView;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Exactly one of message or sentence is expected to drive a session; each constructor sets at most
 * one of them, and fetchLatestShadowingRecord and createShadow give message precedence when both
 * are present.
 */
public class ShadowingSentenceDialog extends BottomSheetDialog {
    ConstraintLayout polish_pronounce_vip;
    /**
     * Holds the fetch and create subscriptions so that dismiss can cancel any request still in
     * flight before its callback reaches the dialog's views.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final String TAG = "PolishSentencePronounceDialog";
    View container_out;
    int mShowLine;
    PolishReport report;
    boolean showEllipsis;
    RelativeLayout popup_title_close_container;
    TextView polish_pronounce_content_txt;
    private AttributedTextView polish_pronounce_sentence_content;
    boolean canJumpWord = true;
    wordFinishListener wordListener;
    wordFinishListenerNew wordListenerNew;
    boolean isPurchased = false;
    /**
     * Text that the AI read-aloud button plays; it is filled in init from the message's user
     * content or from the sentence content.
     */
    private String content = "";
    private Message message;
    private AudioService audioService;
    /**
     * Overlay views that the link-reading switch moves onto linkRoot when turned on and takes off
     * it when turned off; when the list is empty, the switch re-applies the report instead.
     */
    private final List<DrawView> drawViews = new ArrayList<>();
    private RelativeLayout linkRoot;

    private SwitchButton show_polish_sentence_link_check;
    private View show_polish_sentence_link_check_notice;

    /**
     * Starts as the caller's summary, or null, and is replaced by the result of
     * fetchLatestShadowingRecord or createShadow; the dismiss listener hands the current value to
     * wordListenerNew.
     */
    private ShadowingRecordSummary shadowingRecordSummary;

    private TextView tvLink;
    private String pageName = "";
    private String page;
    /**
     * Records the last switch state so that the "no linking found" toast appears only right after
     * the user turns linking on.
     */
    private boolean isSwitchChange = false;
    private final Context mContext;

    private Sentence sentence;

    /**
     * Left empty unless setCoursePackageId is called; an empty value keeps the course package id
     * out of the create request.
     */
    private String coursePackageId = "";
    private PlayAndRecordView playAndRecordView;


    /**
     * Message-based constructor with the old-style listener; no report is set, so the score comes
     * only from the summary or from a fetched record.
     */
    public ShadowingSentenceDialog(ShadowingRecordSummary shadowingRecordSummary
            ,Context context, boolean canJumpWord, int themeResId, Message message, wordFinishListener wordListener, String page, String pageName) {
        // Every constructor sets the content view before initView, because initView looks up all
        // its views in that layout and would get null otherwise.
        super(context, themeResId);
        L.i(TAG,"创建1");
        setContentView(R.layout.dialog_shadowing_sentence);
        mContext = context;
        this.message = message;
        this.page = page;
        this.pageName = pageName;
        this.wordListener = wordListener;
        this.canJumpWord = canJumpWord;
        this.shadowingRecordSummary = shadowingRecordSummary;
        initView();
    }

    /**
     * 显示带报告的对话框，用于展示发音评测的具体结果
     * @param report      润色报告，用于展示发音评测报告
     * @param shadowingRecordSummary 跟读记录摘要，包含用户跟读录音相关信息
     * @param context     上下文
     * @param canJumpWord 是否可以跳转到单词详情
     * @param themeResId  主题资源ID，设置对话框的样式
     * @param message     消息对象，若有则包含用户消息信息，没有则为 null
     * @param wordListenerNew 单词监听器，用于监听单词相关操作
     * @param pageName    页面名称，用于统计页面浏览情况
     */
    public ShadowingSentenceDialog(PolishReport report, ShadowingRecordSummary shadowingRecordSummary, Context context,
                                  boolean canJumpWord, int themeResId, Message message, wordFinishListenerNew wordListenerNew, String pageName) {
        super(context, themeResId);
        setContentView(R.layout.dialog_shadowing_sentence);
        mContext = context;
        L.i(TAG,"创建4");
        this.message = message;
        this.pageName = pageName;
        // The report is applied in init after the summary, so when both are present its correction
        // info is the one drawn last.
        this.report = report;
        this.wordListenerNew = wordListenerNew;
        this.canJumpWord = canJumpWord;
        this.shadowingRecordSummary = shadowingRecordSummary;
        initView();
    }


    /**
     * Sentence-based constructor with the old-style listener; sentence must be non-null because
     * its PolishReport is read right away.
     */
    public ShadowingSentenceDialog(ShadowingRecordSummary shadowingRecordSummary,Context context,boolean canJumpWord, int themeResId, Sentence sentence, wordFinishListener wordListener, String page, String pageName) {
        super(context, themeResId);
        setContentView(R.layout.dialog_shadowing_sentence);
        mContext = context;
        this.pageName = pageName;
        this.page = page;
        this.sentence = sentence;
        this.wordListener = wordListener;
        this.canJumpWord = canJumpWord;
        this.shadowingRecordSummary = shadowingRecordSummary;
        // The sentence's own report becomes the report field, so init applies it after any summary
        // and updateVipStatus can use it when no summary exists.
        this.report = sentence.getPolishReport();
        initView();
    }


    /**
     * Same as the sentence constructor above except that closing the dialog notifies
     * wordListenerNew with the current summary, not wordListener with null.
     */
    public ShadowingSentenceDialog(ShadowingRecordSummary shadowingRecordSummary,Context context, boolean canJumpWord, int themeResId, Sentence sentence, wordFinishListenerNew wordListenerNew, String page, String pageName) {
        super(context, themeResId);
        setContentView(R.layout.dialog_shadowing_sentence);
        mContext = context;
        this.page = page;
        this.pageName = pageName;
        this.sentence = sentence;
        this.wordListenerNew = wordListenerNew;
        this.canJumpWord = canJumpWord;
        this.shadowingRecordSummary = shadowingRecordSummary;
        this.report = sentence.getPolishReport();
        initView();
    }

    /**
     * Theme used by every static show and showWithReport entry point.
     */
    private static final int DEFAULT_THEME = R.style.bottom_sheet_dialog;

    /**
     * 检查跟读工具是否可用，可用时执行回调，次数不足时跳转支付页
     */
    private static void checkShadowingToolLimit(
            final Context context,
            final Runnable isAvailable) {
        // The subscription is not added to any CompositeDisposable because no dialog exists yet;
        // the check runs to completion even if the caller's screen goes away.
        ServerManager.isShadowingToolAvailable(
                new MyObserver<CanShadowingResponse>() {
                    @Override
                    protected void onBegin(Disposable disposable) {}

                    @Override
                    protected void onData(CanShadowingResponse canShadowingResponse) {
                        // Any successful response counts as available; the response fields are not
                        // read.
                        isAvailable.run();
                    }

                    @Override
                    protected void onError(ErrorResult errorResult) {
                        // Only a shortage of shadowing-tool chances leads to the pay page; every
                        // other error just shows its message as a toast, and the callback is not
                        // run.
                        if (errorResult.getReason()
                                .equals(
                                        ApiError.Reason.ERROR_REASON_INSUFFICIENT_SHADOWING_TOOL_CHANCE
                                                .name())) {
                            // If the context cannot be resolved to a BaseActivity, the shortage
                            // case ends without any visible feedback.
                            BaseActivity baseActivity = PageManager.getBaseActivity(context);
                            if (baseActivity != null) {
                                baseActivity.gotoPayPage(
                                        context.getString(R.string.shadowing_over_limit),
                                        AlertNameEnum.ALERT_NAME_INSUFFICIENT_SHADOWING_TOOL_BALANCE.name(),
                                        baseActivity.pageName);
                            }
                        } else {
                            ToastUtils.showShort(context, errorResult.getMsg());
                        }
                    }

                    @Override
                    protected void onEnd() {}
                });
    }

    /**
     * 显示跟读到限制的对话框
     */
    public static void showShadowingLimitDialog(Context context, String pageName) {
        // VIP users get nothing from this method; the limit dialog is shown only to non-VIP users.
        if (!DataCenter.getInstance().isVip()) {
            // 先检查 context 是否有效
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // A dialog cannot be attached to an Activity that is finishing or destroyed, so
                // the method returns quietly in that case.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
            }
            // 只有在 context 有效时才创建 Dialog
            new VipNewDialog(
                    context,
                    "句子跟读\n免费次数已用完",
                    AlertNameEnum.ALERT_NAME_INSUFFICIENT_SENTENCE_SHADOWING_BALANCE.name(),
                    pageName).show();
        }
    }

    /**
     * 检查跟读次数后显示句子跟读对话框
     * @param context     上下文
     * @param shadowingRecordSummary 跟读记录摘要
     * @param canJumpWord 是否可以跳转到单词详情
     * @param sentence    语句对象
     * @param wordListenerNew 单词监听器
     * @param page        页面名称
     * @param pageName    页面名称，用于统计
     * @param beforeShow  展示对话框前的回调接口，可用于在对话框展示前进行一些初始化操作
     */
    public static void show(Context context,
                               ShadowingRecordSummary shadowingRecordSummary,
                               boolean canJumpWord,
                               Sentence sentence,
                               wordFinishListenerNew wordListenerNew,
                               String page,
                               String pageName,
                               OnDialogReadyListener beforeShow) {
        // The dialog is built only inside the availability callback, so when the server reports no
        // chance left, no dialog object is ever created.
        checkShadowingToolLimit(
                context,
                () -> {
                    ShadowingSentenceDialog dialog =
                            new ShadowingSentenceDialog(
                                    shadowingRecordSummary,
                                    context,
                                    canJumpWord,
                                    DEFAULT_THEME,
                                    sentence,
                                    wordListenerNew,
                                    page,
                                    pageName);
                    // beforeShow runs after the constructor has already bound the views and may
                    // have started fetching the latest record, but before the dialog becomes
                    // visible.
                    if (beforeShow != null) {
                        beforeShow.onReady(dialog);
                    }
                    dialog.show();
                });
    }

    /**
     * 重载方法，简化调用，无需传入 beforeShow 回调
     * @param context     上下文
     * @param shadowingRecordSummary 跟读记录摘要
     * @param canJumpWord 是否可以跳转到单词详情
     * @param sentence    语句对象
     * @param wordListenerNew 单词监听器
     * @param page        页面名称
     * @param pageName    页面名称，用于统计
     */
    public static void show(Context context,
                            ShadowingRecordSummary shadowingRecordSummary,
                            boolean canJumpWord,
                            Sentence sentence,
                            wordFinishListenerNew wordListenerNew,
                            String page,
                            String pageName) {
        // Passes a null beforeShow, which the full overload skips.
        show(context, shadowingRecordSummary, canJumpWord, sentence, wordListenerNew, page, pageName, null);
    }

    /**
     * 检查跟读次数后显示消息跟读对话框
     * @param context     上下文
     * @param shadowingRecordSummary 跟读记录摘要
     * @param canJumpWord 是否可以跳转到单词详情
     * @param message     消息对象
     * @param wordListener 单词监听器
     * @param page        页面名称
     * @param pageName    页面名称，用于统计
     * @param beforeShow  展示对话框前的回调接口
     */
    public static void show(Context context,
                               ShadowingRecordSummary shadowingRecordSummary,
                               boolean canJumpWord,
                               Message message,
                               wordFinishListener wordListener,
                               String page,
                               String pageName,
                               OnDialogReadyListener beforeShow) {
        // Same availability-gated flow as the sentence overload, but builds the message-based
        // dialog with the old-style listener.
        checkShadowingToolLimit(
                context,
                () -> {
                    ShadowingSentenceDialog dialog =
                            new ShadowingSentenceDialog(
                                    shadowingRecordSummary,
                                    context,
                                    canJumpWord,
                                    DEFAULT_THEME,
                                    message,
                                    wordListener,
                                    page,
                                    pageName);
                    if (beforeShow != null) {
                        beforeShow.onReady(dialog);
                    }
                    dialog.show();
                });
    }

    /**
     * 重载方法，简化调用，无需传入 beforeShow 回调
     * @param context     上下文
     * @param shadowingRecordSummary 跟读记录摘要
     * @param canJumpWord 是否可以跳转到单词详情
     * @param message     消息对象
     * @param wordListener 单词监听器
     * @param page        页面名称
     * @param pageName    页面名称，用于统计
     */
    public static void show(Context context,
                            ShadowingRecordSummary shadowingRecordSummary,
                            boolean canJumpWord,
                            Message message,
                            wordFinishListener wordListener,
                            String page,
                            String pageName) {
        show(context, shadowingRecordSummary, canJumpWord, message, wordListener, page, pageName, null);
    }

    /**
     * 检查跟读次数后显示带报告的发音评测对话框
     * @param context     上下文
     * @param report      润色报告
     * @param shadowingRecordSummary 跟读记录摘要
     * @param canJumpWord 是否可以跳转到单词详情
     * @param message     消息对象
     * @param wordListenerNew 单词监听器
     * @param pageName    页面名称，用于统计
     * @param beforeShow  展示对话框前的回调接口
     */
    public static void showWithReport(Context context,
                                         PolishReport report,
                                         ShadowingRecordSummary shadowingRecordSummary,
                                         boolean canJumpWord,
                                         Message message,
                                         wordFinishListenerNew wordListenerNew,
                                         String pageName,
                                         OnDialogReadyListener beforeShow) {
        // Same gated flow; the report passed here is applied in init after any summary, so its
        // score is the one shown when both are present.
        checkShadowingToolLimit(
                context,
                () -> {
                    ShadowingSentenceDialog dialog =
                            new ShadowingSentenceDialog(
                                    report,
                                    shadowingRecordSummary,
                                    context,
                                    canJumpWord,
                                    DEFAULT_THEME,
                                    message,
                                    wordListenerNew,
                                    pageName);
                    if (beforeShow != null) {
                        beforeShow.onReady(dialog);
                    }
                    dialog.show();
                });
    }

    /**
     * 重载方法，简化调用，无需传入 beforeShow 回调
     * @param context     上下文
     * @param report      润色报告
     * @param shadowingRecordSummary 跟读记录摘要
     * @param canJumpWord 是否可以跳转到单词详情
     * @param message     消息对象
     * @param wordListenerNew 单词监听器
     * @param pageName    页面名称，用于统计
     */
    public static void showWithReport(Context context,
                                      PolishReport report,
                                      ShadowingRecordSummary shadowingRecordSummary,
                                      boolean canJumpWord,
                                      Message message,
                                      wordFinishListenerNew wordListenerNew,
                                      String pageName) {
        showWithReport(context, report, shadowingRecordSummary, canJumpWord, message, wordListenerNew, pageName, null);
    }

    /**
     * 定义一个回调接口，用于在对话框展示前进行操作
     */
    public interface OnDialogReadyListener {
        /**
         * Receives the fully constructed dialog before show, so it is the place to call setters
         * such as setCoursePackageId or setPurchased.
         */
        void onReady(ShadowingSentenceDialog dialog);
    }


    /**
     * Setting false only stores the flag; only true refreshes the VIP badge.
     */
    public void setPurchased(boolean isPurchased){
        this.isPurchased = isPurchased;
        if(isPurchased){
            updateVipStatus();
        }
    }

    /**
     * 获取用户的发音地址，首先判断shadowingRecordSummary是否为空，在判断 userMessage 中的 latestShadowingRecord 是否存在， 不存在则
     * 给用户发音地址赋值成top level 的 userMessage 中的 audioFileUrl 地址
     * @return 用户发音地址
     */
    private String getMyPronunciationUrl() {
        // A summary wins outright even if its URL is null. Example: with no summary and a message
        // whose latest record has a non-standard report, that record's audio is used; with a
        // standard report or no latest record, the message's top-level audio URL is used instead.
        if (shadowingRecordSummary != null) {
            return shadowingRecordSummary.getAudioFileUrl();
        } else if (message != null && message.getUserMessage() != null) {
            // 首先判断latestShadowingRecord不为空，且有PolishReport ,PolishReport.isStandard为true就赋值给默认值
            ShadowingRecordSummary latestShadowingRecord = message.getUserMessage().getLatestShadowingRecord();
            // The record's audio is chosen only when its report exists and is not standard;
            // otherwise the code falls through to the message's own audio.
            if (latestShadowingRecord != null && latestShadowingRecord.getPolishReport() != null && !latestShadowingRecord.getPolishReport().isStandard()) {
                return latestShadowingRecord.getAudioFileUrl();
            } else {
                // 去最上层的userMessage取audioFileUrl

                return message.getUserMessage().getAudioFileUrl();
            }
        } else if (sentence != null) {
            // 首先判断latestShadowingRecord不为空，且有PolishReport ,PolishReport.isStandard为true就赋值给默认值
            ShadowingRecordSummary latestShadowingRecord = sentence.getLatestShadowingRecord();
            // For a sentence there is no fallback URL, so a missing or standard latest record
            // leads to the final null.
            if (latestShadowingRecord != null && latestShadowingRecord.getPolishReport() != null && !latestShadowingRecord.getPolishReport().isStandard()) {
                return latestShadowingRecord.getAudioFileUrl();
            }
        } else {
            return null;
        }
        // Reached only when the sentence branch found no usable latest record, so the playback
        // callback gets null in that case.
        return null;
    }


    private void initView() {
        // Shared singleton also stopped on dismiss, so audio started here does not keep playing
        // after the sheet closes.
        audioService = AudioService.getInstance();
        container_out = findViewById(R.id.container_out);
        tvLink = findViewById(R.id.tv_link);
        popup_title_close_container = findViewById(R.id.popup_title_close_container);
        show_polish_sentence_link_check = findViewById(R.id.show_polish_sentence_link_check);
        show_polish_sentence_link_check_notice = findViewById(R.id.show_polish_sentence_link_check_notice);
        polish_pronounce_vip = findViewById(R.id.polish_pronounce_vip);
        polish_pronounce_sentence_content = findViewById(R.id.polish_pronounce_sentence_content);
        polish_pronounce_content_txt = findViewById(R.id.polish_pronounce_content_txt);
        playAndRecordView = findViewById(R.id.play_and_record_view);



        // The sentence text size follows the global large-font setting: s17 when it is on, s14
        // otherwise, both given in pixels from the dimension resources.
        if (DataCenter.getInstance().isFontBig()) {
            polish_pronounce_sentence_content.setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimension(R.dimen.s17));
        } else {
            polish_pronounce_sentence_content.setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimension(R.dimen.s14));
        }
        container_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClick screens out rapid repeat taps so that one tap cannot dismiss or open a
                // help dialog twice.
                if(ClickUtil.FastClick()) return;
                dismiss();
            }
        });
        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick()) return;
                LinkShowHelpDialog linkShowHelpDialog = new LinkShowHelpDialog(mContext);
                linkShowHelpDialog.show();
            }
        });

        popup_title_close_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick()) return;
                dismiss();
            }
        });
        // init must come after every findViewById above, because it configures those views and
        // registers the switch and dismiss listeners.
        init();
    }


    /**
     * Opened when a non-VIP user tries to turn on link reading.
     */
    private void showLinkReadDialog() {
        VipLinkReadDialog vipLinkReadDialog = new VipLinkReadDialog(mContext,pageName);
        vipLinkReadDialog.show();
    }



    /**
     * 初始化
     */
    private void init() {
        // Clears the text before refilling it, because init also runs again after each switch
        // change and the text must not keep stale content.
        polish_pronounce_sentence_content.setText("");
        polish_pronounce_sentence_content.setPageName(pageName);
        polish_pronounce_sentence_content.setWordSearchable(canJumpWord);
        //设置连读开关提示的显示状态
        if (!SPManager.INSTANCE.getIsClickLink()&&DataCenter.getInstance().isVip()) {
            show_polish_sentence_link_check_notice.setVisibility(View.VISIBLE);
        } else {
            show_polish_sentence_link_check_notice.setVisibility(View.GONE);
        }

        // The listener is removed while the saved state is applied, so that the programmatic
        // setChecked calls below do not run the switch callback; setSwitchListener attaches it
        // again afterwards.
        show_polish_sentence_link_check.setOnCheckedChangeListener(null);
        if(DataCenter.getInstance().isVip()){
            show_polish_sentence_link_check.setChecked(SPManager.INSTANCE.getIsLinkRead());
        }else{
            show_polish_sentence_link_check.setChecked(false);
        }
        setSwitchListener();

        L.i(TAG,"当前的连读状态为："+SPManager.INSTANCE.getIsLinkRead());


        // Hides the hint text when word lookup is turned off for this dialog.
        if (!canJumpWord) {
            if (polish_pronounce_content_txt != null) {
                polish_pronounce_content_txt.setVisibility(View.GONE);
            }
        }

        // For a message, its existing report, if any, marks up the text; without one, the plain
        // content is shown.
        if (message != null) {
            if (message.getUserMessage() != null) {
                content = message.getUserMessage().getContent();
                L.i(TAG,"执行init 2");
                PolishReport polishReport = message.getUserMessage().getPolishReport();
                if (polishReport != null) {
                    polish_pronounce_sentence_content.configure(content, polishReport, "");
                } else {
                    polish_pronounce_sentence_content.configure(content);
                }
            }
        }

        // A sentence report is used only when it also carries pronunciation correction info;
        // otherwise the plain sentence is shown.
        if (sentence != null) {
            content = sentence.getContent();
            if (sentence.getPolishReport() != null && sentence.getPolishReport().getPronunciationErrorCorrectionInfo() != null) {
                L.i(TAG,"执行init 3");
                polish_pronounce_sentence_content.configure(content, sentence.getPolishReport(), "");
            } else {
                polish_pronounce_sentence_content.configure(content);
            }
        }


        // Sets the badge from whatever summary and report exist before any network result arrives.
        updateVipStatus();

        // A successful payment refreshes the VIP badge; cancel and failure change nothing.
        minDataRefresh minDataRefresh = new minDataRefresh() {
            @Override
            public void onPaySuccess() {
                updateVipStatus();
            }

            @Override
            public void onPayCancel() {
            }

            @Override
            public void onPayFail() {
            }
        };

        // The listener is registered with DataCenter here and removed in the dismiss listener
        // below.
        DataCenter.getInstance().setDataRefresh(minDataRefresh);


        // Must run before the summary or report is applied, because it resets the play-and-record
        // configuration that userReport then updates.
        updatePlayAndRecordViewUI();
        // setOnDismissListener keeps a single listener, so calling init again replaces this one
        // rather than adding another.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                //释放监听
                DataCenter.getInstance().removeDataRefresh(minDataRefresh);
                //清除播放元素
                audioService.stop();
                AudioRecorder.getInstance().stopPlay();
                if (AudioRecorder.getInstance().isRecording){
                    AudioRecorder.getInstance().cancelRecord();
                }
                // Only one listener is notified, and wordListener takes precedence: it receives
                // null, while wordListenerNew receives the latest summary, which may have come
                // from a fetch or a new recording.
                if (wordListener != null) {
                    wordListener.wordFinish(null);
                } else if (wordListenerNew != null) {
                    wordListenerNew.wordFinish(shadowingRecordSummary);
                }

            }
        });

        // Without a summary from the caller, the latest record is fetched asynchronously; with
        // one, its report is rendered right away as initial data.
        if (shadowingRecordSummary == null){
            fetchLatestShadowingRecord();
        }else{
            userReport(shadowingRecordSummary.getPolishReport(),message,true);
        }

        // Runs after the summary branch, so the report's correction info is applied last when both
        // exist.
        if (report != null){
            userReport(report, message, true);
        }
    }

    /**
     * 设置连读开关的监听器，需要注意监听后要刷新ui
     */
    private void setSwitchListener() {
        // Each change saves the preference, notifies every registered link refresher, updates the
        // overlays and then calls init again to redraw the whole sheet.
        show_polish_sentence_link_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved before the VIP check, so a non-VIP attempt still counts as a change until
                // the forced uncheck sets it back.
                isSwitchChange = isChecked;
                if (isChecked) {
                    show_polish_sentence_link_check_notice.setVisibility(View.GONE);
                    // Non-VIP users cannot keep the switch on: it is unchecked, the preference is
                    // forced to false and the VIP link dialog is shown instead.
                    if (!DataCenter.getInstance().isVip()) {
                        show_polish_sentence_link_check.setChecked(false);
                        SPManager.INSTANCE.setIsLinkRead(false);
                        showLinkReadDialog();
                        return;
                    }
                }
                // The help dialog appears on every change until the link-click flag is set
                // elsewhere.
                if (!SPManager.INSTANCE.getIsClickLink()) {
                    LinkShowHelpDialog linkShowHelpDialog = new LinkShowHelpDialog(mContext);
                    linkShowHelpDialog.show();
                }
                SPManager.INSTANCE.setIsLinkRead(isChecked);
                // Every listener in DataCenter's list receives the new state, so other screens can
                // redraw their link marks.
                if (DataCenter.getInstance().getLinkRefreshList() != null && !DataCenter.getInstance().getLinkRefreshList().isEmpty()) {
                    for (linkRefresh linkRefresh : DataCenter.getInstance().getLinkRefreshList()) {
                        linkRefresh.onLinkRefresh(isChecked);
                    }
                }
                // Turning on moves each held overlay onto linkRoot, detaching it from any previous
                // parent first, because a view can have only one parent.
                if (isChecked) {
                    if (drawViews != null && !drawViews.isEmpty()) {
                        for (DrawView drawView : drawViews) {
                            ViewGroup parent = (ViewGroup) drawView.getParent();
                            if (parent != null) {
                                parent.removeView(drawView);
                            }
                            linkRoot.addView(drawView);
                        }
                    } else {
                        // With no overlays held, the report is applied again, summary first, so
                        // the text view can draw the links itself.
                        if (shadowingRecordSummary != null) {
                            userReport(shadowingRecordSummary.getPolishReport(), message, true);
                        } else if (report != null) {
                            userReport(report, message, true);
                        }
                    }
                } else {
                    // Turning off takes the held overlays back off linkRoot.
                    if (drawViews != null && !drawViews.isEmpty()) {
                        for (DrawView drawView : drawViews) {
                            linkRoot.removeView(drawView);
                        }
                    }
                }

                // Word links come from a non-standard summary report first and from the report
                // field only if that gave none, so the toast below fires only when neither source
                // has any links.
                List<WordLink> wordLinks = new ArrayList<>();
                if (shadowingRecordSummary != null && shadowingRecordSummary.getPolishReport() != null && !shadowingRecordSummary.getPolishReport().isStandard() && shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo() != null) {
                    wordLinks = shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo().getWordLinks();
                }
                if (wordLinks.isEmpty() && report != null && report.getPronunciationErrorCorrectionInfo() != null) {
                    wordLinks = report.getPronunciationErrorCorrectionInfo().getWordLinks();
                }
                // Example: switching on for a sentence with no word links shows the toast;
                // switching off never does, because isSwitchChange is then false.
                if (wordLinks.isEmpty() && SPManager.INSTANCE.getIsLinkRead() && isSwitchChange) {
                    ToastUtils.showShort(mContext, "该句暂未发现连读，试试其他句子吧~");
                }
                // Redraws everything from the new preference; init clears and reattaches this
                // listener around its own setChecked call.
                init();
            }
        });
    }

    private void updateVipStatus() {

        // Example: no summary, and a report whose correction info is not standard, shows the
        // badge; the same report marked standard hides it; any summary at all forces it visible.
        boolean isVipNeeded = false;
        if(shadowingRecordSummary == null && report != null &&report.getPronunciationErrorCorrectionInfo() != null){
            isVipNeeded = !report.getPronunciationErrorCorrectionInfo().isStandard();
        }
         if(shadowingRecordSummary != null){
            isVipNeeded = true;
        }
        if(isVipNeeded){
            polish_pronounce_vip.setVisibility(View.VISIBLE);
        }else{
            polish_pronounce_vip.setVisibility(View.GONE);
        }
    }

    private void updatePlayAndRecordViewUI() {
        // 获取发音错误纠正信息
        boolean hasPronunciation = false;
        // Both stay at their defaults when no non-standard correction info exists, so the view
        // then shows a zero score and no "my pronunciation" button.
        float overall = 0.0f;
        PolishReport_PronunciationErrorCorrectionInfo polishReportCorrectionInfo = null;
        if (shadowingRecordSummary != null && shadowingRecordSummary.getPolishReport() != null && !shadowingRecordSummary.getPolishReport().isStandard() && shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo() != null) {
            // The double is narrowed to float. The report is checked after the
            // summary, so when both are non-standard the report's score and details are used.
            overall = (float) shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo().getOverall();
            hasPronunciation = true;
            polishReportCorrectionInfo = shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo();
        }
        if (report != null && report.getPronunciationErrorCorrectionInfo() != null && !report.getPronunciationErrorCorrectionInfo().isStandard()) {
            overall = (float) report.getPronunciationErrorCorrectionInfo().getOverall();
            hasPronunciation = true;
            polishReportCorrectionInfo = report.getPronunciationErrorCorrectionInfo();
        }
        // 配置播放和录音视图
        playAndRecordView.resetConfiguration();
        // Copied into a final local so that the configuration lambda can capture it.
        final boolean showMyPronunciation = hasPronunciation;
        // The AI read-aloud button is always shown; the "my pronunciation" button and the
        // has-pronunciation flag follow whether a non-standard score was found.
        playAndRecordView.applyConfiguration(configuration -> {
            configuration.setShowAIPronunciationBtn(true);
            configuration.setShowMyPronunciationBtn(showMyPronunciation);
            configuration.setHasPronunciation(showMyPronunciation);
            configuration.setAiPronunciationTitle("AI整句朗读");
            configuration.setTitle("跟读");
            return null;
        });
        // 更新发音分数
        playAndRecordView.initPronunciationScore((double) overall);
        // Passes null details when no correction info qualified; true marks this as initial data,
        // as userReport does on load.
        playAndRecordView.setPronunciationScoreDetails(polishReportCorrectionInfo,true);
        // 设置录音完成回调
        playAndRecordView.setOnRecordCompletion((s, aLong, booleanFunction1) -> {
            // Each finished recording, with its uploaded URL and duration, becomes a server
            // record; the completion function reports whether that succeeded.
            createShadow(s, aLong, booleanFunction1);
            return null;
        });

        // 设置状态变化回调
        playAndRecordView.setOnStateChange(state -> {
            // The content size is animated on every state change, and the text goes bold while
            // playing or recording and back to normal otherwise.
            animateContentSizeChange();

            if (state.isPlaying() || state.isRecording()) {
                polish_pronounce_sentence_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                polish_pronounce_sentence_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            return null;
        });
        // 设置播放回调
        playAndRecordView.setOnPlayAIPronunciation(() -> content);
        // Reads the configuration at play time, because userReport can turn the button on after
        // this callback is registered; the URL is resolved through getMyPronunciationUrl each
        // time.
        playAndRecordView.setOnPlayMyPronunciation(() -> {
            // With the button hidden, null is returned and no user audio is requested.
            if (playAndRecordView.currentConfig().isShowMyPronunciationBtn()) {
                return getMyPronunciationUrl();
            }
            return null;
        });
    }



    /*****
     *
     * 获取最新的跟读记录
     *
     */

    private void fetchLatestShadowingRecord() {
        GetLatestShadowingRecordRequest request = new GetLatestShadowingRecordRequest();
        // Returns before any request when the dialog has neither message nor sentence; message
        // wins when both exist, and only the message branch reads its user message id.
        if (message == null && sentence == null) {
            return;
        }
        if (message != null) {
            request.setMessageId(message.getUserMessage().getId());
            request.setType(CreateShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name());
        } else if (sentence != null) {
            request.setSentence(sentence.getContent());
            request.setType(CreateShadowingRecordEnum.SHADOWING_TYPE_SENTENCE.name());
        }

        ServerManager.shadowingRecordLatest(request, new MyObserver<GetLatestShadowingRecordResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // Added so that dismiss can cancel the request if the dialog closes first.
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetLatestShadowingRecordResponse getLatestShadowingRecordResponse) {
                // Only a non-null summary replaces the field; it is rendered as initial data, so
                // the score is initialised, not updated.
                if (getLatestShadowingRecordResponse != null && getLatestShadowingRecordResponse.getShadowingRecord() != null) {
                    ShadowingRecordSummary shadowingRecordSummary = getLatestShadowingRecordResponse.getShadowingRecord().getSummary();
                    if (shadowingRecordSummary != null) {
                        ShadowingSentenceDialog.this.shadowingRecordSummary = shadowingRecordSummary;
                        userReport(shadowingRecordSummary.getPolishReport(), message, true);
                    }
                }
            }

            @Override
            protected void onEnd() {

            }

            // Fetch errors are ignored, so the dialog keeps showing only the data it was built
            // with.
            @Override
            protected void onError(ErrorResult errorResult) {

            }
        });
    }

    /**
     * Must be called before a recording finishes to take effect, since createShadow reads the
     * field when it builds the request.
     */
    public void setCoursePackageId(String coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    private void createShadow(String url, Long fileDuration, Function1<? super Boolean, Unit> completion) {
        CreateShadowingRecordRequest request = new CreateShadowingRecordRequest();
        // With neither message nor sentence, the request is never sent and the completion function
        // is not called.
        if (message == null && sentence == null) {
            return;
        }
        if (message != null) {
            request.setMessageId(message.getUserMessage().getId());
            request.setType(CreateShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name());
        } else if (sentence != null) {
            request.setSentence(sentence.getContent());
            request.setType(CreateShadowingRecordEnum.SHADOWING_TYPE_SENTENCE.name());
        }
        // The course package id is attached only when non-empty, which the default "" never is.
        if (!TextUtils.isEmpty(coursePackageId)) {
            request.setInCoursePackageId(coursePackageId);
        }
        request.setAudioFileUrl(url);
        // Math.toIntExact throws ArithmeticException instead of truncating when the duration does
        // not fit in an int.
        request.setAudioFileDurationSeconds(Math.toIntExact(fileDuration));
        // Unlike the fetch, this call also receives the context.
        ServerManager.shadowingRecordCreate(request, mContext, new MyObserver<CreateShadowingRecordResponse>(){
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(CreateShadowingRecordResponse createShadowingRecordResponse) {

                // The recorder is told of success as soon as the server answers, before the body
                // is checked, so an empty body still counts as success and only adds a toast.
                completion.invoke(true);
                if(createShadowingRecordResponse != null && createShadowingRecordResponse.getShadowingRecord() != null){
                    ShadowingRecordSummary shadowingRecordSummary = createShadowingRecordResponse.getShadowingRecord();
                    // A non-null summary replaces the field and is rendered with isInit false, so
                    // the view treats the score as an update to the existing one.
                    if (shadowingRecordSummary == null) {
                        return;
                    }
                    ShadowingSentenceDialog.this.shadowingRecordSummary = shadowingRecordSummary;
                    userReport(shadowingRecordSummary.getPolishReport(),message, false);

                }else{
                    ToastUtils.showShort(mContext,"跟读失败，返回数据为空,请重试");
                }
            }

            @Override
            protected void onEnd() {
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // Failure is reported to the recorder first; a 400 with the count-limit reason
                // opens the limit dialog, which appears only for non-VIP users, and any other
                // error is shown as a toast.
                completion.invoke(false);
                if((errorResult.getCode() == 400) && errorResult.getReason().equals("ERROR_REASON_SHADOWING_COUNT_BEYOND_LIMIT")){
                    showShadowingLimitDialog(mContext, pageName);
                }else{
                    ToastUtils.showShort(mContext,errorResult.getMsg());
                }
            }
        });
    }

    /**
     * Renders a report: it writes it back into the message, updates the score area and marks up
     * the text. A null report changes nothing.
     */
    public void userReport(PolishReport report, Message message,Boolean isInit) {
        if (report == null) {
            return;
        }

        // The message's existing grammar score is copied onto the incoming report before that
        // report replaces the message's own, so the pronunciation result keeps the earlier grammar
        // score.
        if (message != null && message.getUserMessage() != null) {
            PolishReport polishReport = message.getUserMessage().getPolishReport();
            if (polishReport != null) {
                report.setGrammarScore(polishReport.getGrammarScore());
            }
            // Turns off both score flags on the shared message object, which the calling screen
            // also holds.
            message.getUserMessage().setShowPolishScore(false);
            message.getUserMessage().setShowFollowScore(false);
            message.getUserMessage().setPolishReport(report);
        }
        animateContentSizeChange();
        // Only non-standard correction info turns on the "my pronunciation" button and shows a
        // score; otherwise the details are cleared with null.
        if (report.getPronunciationErrorCorrectionInfo() != null && !report.getPronunciationErrorCorrectionInfo().isStandard()){
            playAndRecordView.applyConfiguration(configuration -> {
                configuration.setShowMyPronunciationBtn(true);
                configuration.setHasPronunciation(true);
                return null;
            });
            Double score = report.getPronunciationErrorCorrectionInfo().getOverall();
            // isInit is true for the initial summary, the report and a fetched record, and false
            // after a new recording, which selects setPronunciationScore over
            // initPronunciationScore.
            if (isInit){
                playAndRecordView.initPronunciationScore(score);
            }else{
                playAndRecordView.setPronunciationScore(score);
            }
            playAndRecordView.setPronunciationScoreDetails(report.getPronunciationErrorCorrectionInfo(),isInit);
        }else{
            playAndRecordView.setPronunciationScoreDetails(null,isInit);
        }
        // Any exception while marking up the text is logged with its message and swallowed, so the
        // VIP badge below is still refreshed.
        try {
            if (report != null) {
                if (report.getPronunciationErrorCorrectionInfo() != null) {
                    PolishReport_PronunciationErrorCorrectionInfo pronunciationErrorCorrectionInfo = report.getPronunciationErrorCorrectionInfo();
                    // The audio passed to the text view is the summary's file when a summary
                    // exists, else the message's own audio. With neither a summary nor a message,
                    // no audio is passed.
                    polish_pronounce_sentence_content.configure(pronunciationErrorCorrectionInfo.getRefText(), report, shadowingRecordSummary != null ? shadowingRecordSummary.getAudioFileUrl() : (message != null && message.getUserMessage() != null ? message.getUserMessage().getAudioFileUrl() : ""));
                }
            }
        }catch (Exception e){
            L.i("tag",e.getMessage());
        }
        // Run last because this call may have come with a newly stored summary, which always makes
        // the badge visible.
        updateVipStatus();
    }

    /**
     * 重写dismiss 方法 关闭dialog
     */
    @Override
    public void dismiss() {
        // Stops the shared audio and clears the subscriptions so that pending fetch or create
        // callbacks are disposed; clear keeps the container usable if the dialog is shown again.
        super.dismiss();
        L.i(TAG,"释放销毁");
        audioService.stop();
        compositeDisposable.clear();
    }
}
