/*
 * A bottom-anchored dialog that shows one sentence, taken either from a chat message or from a
 * standalone Sentence, and colours each word by its pronunciation score. It can also draw
 * linked-reading curves and dashed phrase underlines, and it lets the user play an AI voice,
 * replay their own audio and record a new shadowing take. A take runs singleClick then
 * onshadowRecordBtnClick(true); finishing it runs onshadowRecordBtnClick(false), whose write
 * callback chains getUploadUrlShadow, uploadVideoShadow and createShadow. The returned summary is
 * passed to userReport, which redraws the scores and re-renders the sentence through initPolish
 * and ellipsizeEnd. Tapping a word looks it up in the vocabulary book and opens a WordDialog.
 * dismiss releases the player and nulls both exoPlayerManager and compositeDisposable.
 */
package com.prironex.android.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.permissionActivity;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.adapter.task.AITaskLimitListAdapter;
import com.prironex.android.adapter.task.TaskLimitListAdapter;
import com.prironex.android.config.config;
import com.prironex.android.config.stringConfig;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.listener.OnDownLoadFileListener;
import com.prironex.android.listener.OnTTSPlayFileListener;
import com.prironex.android.listener.OnTTSPlayStateListener;
import com.prironex.android.listener.countResult;
import com.prironex.android.listener.linkRefresh;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.UploadResult;
import com.prironex.android.listener.wordFinishListener;
import com.prironex.android.listener.wordFinishListenerNew;
import com.prironex.android.listener.writeListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.PhraseWord;
import com.prironex.android.model.WordLink;
import com.prironex.android.model.combineInfo;
import com.prironex.android.model.conversationBg.AIVirtualHuman;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.dailyTask.GetBeginnerTasksActivityInfoResponse;
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.polish.PolishReport_PronunciationErrorCorrectionInfo;
import com.prironex.android.model.polish.PolishReport_ScoreInfo;
import com.prironex.android.model.polish.PronunciationErrorCorrectionInfo_Word;
import com.prironex.android.model.polish.polishReportCategoryEnum;
import com.prironex.android.model.shadowing.CreateShadowingRecordEnum;
import com.prironex.android.model.shadowing.CreateShadowingRecordRequest;
import com.prironex.android.model.shadowing.CreateShadowingRecordResponse;
import com.prironex.android.model.shadowing.GetLatestShadowingRecordRequest;
import com.prironex.android.model.shadowing.GetLatestShadowingRecordResponse;
import com.prironex.android.model.shadowing.Sentence;
import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import com.prironex.android.model.upload.GetUploadUrlRequest;
import com.prironex.android.model.upload.GetUploadUrlResponse;
import com.prironex.android.model.upload.fileExtensionEnum;
import com.prironex.android.model.upload.fileTypeEnum;
import com.prironex.android.model.upload.fileUploadSceneEnum;
import com.prironex.android.model.vocabulary.QueryVocabularyBookRequest;
import com.prironex.android.model.vocabulary.QueryVocabularyBookResponse;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.ExecutorsHelper;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ArcProgressBar;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.DrawView;
import com.prironex.android.utils.L;
import com.prironex.android.utils.MyLinkMovementMethod;
import com.prironex.android.utils.PronounceRecordTimeCount;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.ShadowLoadingView;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.player.ExoPlayerManager;
import android.net.Uri;
import com.prironex.android.utils.player.AudioPlayerSource;
import com.prironex.android.utils.player.LoudnessManager;
import com.prironex.android.utils.tts.TTSPlayUtil;
import com.prironex.android.utils.UploadUtils;
import com.prironex.android.view.CurvedLineTextView;
import com.prironex.android.view.DashedLineSpan;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each constructor inflates the same layout and stores its arguments before calling initView,
 * because init reads message, sentence, report and shadowingRecordSummary while it runs.
 * initWindow is called last, so the window is sized after the views have been bound.
 */
public class PolishSentencePronounceDialog extends Dialog {
    private String TAG = "PolishSentencePronounceDialog";
    TextView polish_pronounce_content_txt;
    View container_out;
    ImageView imgBg;
    AnimationDrawable animationDrawable;
    ConstraintLayout polish_pronounce_vip;
    RelativeLayout polish_pronounce_not_vip;
    private TextView tvLink;
    private ImageView polish_pronounce_vip_img;
    private ImageView imgHuangGuan;
    private ConstraintLayout layoutFollow;
    TextView polish_pronounce_not_vip_activity;
    RelativeLayout popup_title_close_container;
    private SwitchButton show_polish_sentence_link_check;
    private View show_polish_sentence_link_check_notice;
    private RelativeLayout linkRoot;
    private Context mContext;
    private LinearLayout polish_pronounce_status_container;
    private TextView polish_pronounce_status;
    private TextView polish_pronounce_time;
    private LinearLayout polish_pronounce_ai_play_container;
    private ImageView polish_pronounce_ai_play_btn;
    private TextView polish_pronounce_ai_play_status;
    private LinearLayout polish_pronounce_redo_play_container;
    private ImageView polish_pronounce_redo_play_btn;
    private TextView polish_pronounce_redo_play_status;
    private LinearLayout polish_pronounce_my_pronounce_container;
    private ImageView polish_pronounce_my_pronounce_btn;
    private TextView polish_pronounce_my_pronounce_status;
    private ShadowLoadingView polish_pronounce_redo_play_loading;
    private LinearLayout polish_pronounce_score_container;
    private CurvedLineTextView polish_pronounce_sentence_content;
    /**
     * These two flags record which playback button is active. The click handlers set them, and the
     * speakFinish callbacks clear them when audio ends or fails.
     */
    boolean isPlayMy = false;
    boolean isPlayAi = false;
    private ShadowingRecordSummary shadowingRecordSummary;
    /**
     * A 120-second countdown that shows in polish_pronounce_time. createShadow also reads
     * getRemainTime from it as the duration it sends with the record.
     */
    private PronounceRecordTimeCount count;
    int mShowLine;
    boolean showEllipsis;
    ImageSpan imageSpan;
    /**
     * Set by startRecording and read by uploadVideoShadow. It is null after a failed start, so the
     * upload step stops with a toast instead of sending anything.
     */
    private String recordingPath;
    private Gson gson;
    private ExoPlayerManager exoPlayerManager;
    private com.prironex.android.model.message.Message message;
    /**
     * Every network call adds its Disposable here in onBegin, so that dismiss can dispose all
     * pending requests together.
     */
    private CompositeDisposable compositeDisposable;
    private ImageView imgDiff;
    private TextView tvScore,tvDiffValue;
    private RelativeLayout layoutDiff;
    /**
     * The pronunciation score shown last in this dialog. The value 0 means no score has been shown
     * yet, so the first report shows the score without a +/- badge.
     */
    private int lastScore=0;
    /**
     * When this list is not empty, setSwitchListener moves each view onto linkRoot when linked
     * reading is switched on and removes them when it is switched off.
     */
    private List<DrawView> drawViews=new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog. The what 0
     * message comes from playOver and ends the playing status. The what 1 message comes from
     * singleClick and switches the UI into recording mode.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This undoes startPlAY: it hides the status row and, if the sentence is visible, puts
            // the bold sentence text back to normal weight.
            if (msg.what == 0) {
                L.i("wawa","speakTTS handleMessage ");
                polish_pronounce_status_container.setVisibility(View.INVISIBLE);
                polish_pronounce_status.setText("");
                if(polish_pronounce_sentence_content.getVisibility()==View.VISIBLE){
                    polish_pronounce_sentence_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }else if(msg.what==1){
                changeRecordState();
            }

        }
    };
    /**
     * When false, word taps in getClickableSpanPolish only hide the translation line and never
     * start a lookup.
     */
    boolean canJumpWord=true;
    boolean isPurchased=false;
    private TTSPlayUtil ttsPlayUtil;
    private Sentence sentence;
    wordFinishListener wordListener;
    wordFinishListenerNew wordListenerNew;
    private String page;
    /**
     * Set in init to the message text or the sentence text; when both exist, the sentence text
     * wins because it is assigned second.
     */
    private String content="";
    private String pageName="";
    /**
     * The last value the link switch was toggled to. It gates the toast that says no linked
     * reading was found, so the toast only appears after the user turns the switch on and not when
     * the dialog first opens.
     */
    private boolean isSwitchChange=false;

    /**
     * An empty value means no course package. When it is set, createShadow adds it to the request
     * and both showVocabulary overloads pass it on to WordDialog.
     */
    private String coursePackageId = "";
    PolishReport report;
    /**
     * 口语报告
     *
     * @param context
     */
    public PolishSentencePronounceDialog(PolishReport report,ShadowingRecordSummary shadowingRecordSummary,Context context, boolean canJumpWord, int themeResId,com.prironex.android.model.message.Message message,wordFinishListenerNew wordListener,String pageName) {
        // This constructor takes a ready report. In init, that report is rendered after any
        // summary-based rendering, so its scores and sentence styling are the ones left on screen.
        // On dismiss, wordListenerNew receives the current summary.
        super(context, themeResId);
        setContentView(R.layout.show_polish_sentence_pronouce);
        mContext = context;
        gson = new Gson();
        L.i(TAG,"创建4");
        compositeDisposable = new CompositeDisposable();
        this.message = message;
        this.pageName = pageName;
        this.report=report;
        this.wordListenerNew=wordListener;
        this.canJumpWord=canJumpWord;
        this.shadowingRecordSummary=shadowingRecordSummary;
        initView();
        initWindow();
    }
    /**
     * Message-based entry using the older listener. report stays null, and on dismiss
     * wordListener.wordFinish(null) is called.
     */
    public PolishSentencePronounceDialog(ShadowingRecordSummary shadowingRecordSummary, Context context, boolean canJumpWord, int themeResId, com.prironex.android.model.message.Message message, wordFinishListener wordListener, String page,String pageName) {
        super(context, themeResId);
        L.i(TAG,"创建1");
        setContentView(R.layout.show_polish_sentence_pronouce);
        mContext = context;
        gson = new Gson();
        compositeDisposable = new CompositeDisposable();
        this.message = message;
        this.page = page;
        this.pageName = pageName;
        this.wordListener = wordListener;
        this.canJumpWord = canJumpWord;
        this.shadowingRecordSummary = shadowingRecordSummary;

        initView();
        initWindow();
    }
    /**
     * 句子弹窗
     * @param context
     */
    public PolishSentencePronounceDialog(ShadowingRecordSummary shadowingRecordSummary, Context context, boolean canJumpWord, int themeResId, Sentence sentence, wordFinishListener wordListener, String page, String pageName) {
        // Sentence-based entry; message stays null. Because of that, GetLatestShadowingRecord and
        // createShadow send the sentence text with SHADOWING_TYPE_SENTENCE.
        super(context, themeResId);
        setContentView(R.layout.show_polish_sentence_pronouce);
        mContext = context;
        gson = new Gson();
        compositeDisposable = new CompositeDisposable();
        this.pageName = pageName;
        this.page = page;
        this.sentence = sentence;
        this.wordListener = wordListener;
        this.canJumpWord = canJumpWord;
        this.shadowingRecordSummary = shadowingRecordSummary;
        initView();
        initWindow();
    }
    /**
     * 句子弹窗
     * @param context
     */
    public PolishSentencePronounceDialog(ShadowingRecordSummary shadowingRecordSummary, Context context, boolean canJumpWord, int themeResId, Sentence sentence, wordFinishListenerNew wordListener, String page, String pageName) {
        // Same as the sentence constructor, but with wordFinishListenerNew. That listener receives
        // the current shadowingRecordSummary on dismiss and after a WordDialog closes.
        super(context, themeResId);
        setContentView(R.layout.show_polish_sentence_pronouce);
        mContext = context;
        gson = new Gson();
        this.page = page;
        this.pageName = pageName;
        compositeDisposable = new CompositeDisposable();
        this.sentence = sentence;
        this.wordListenerNew = wordListener;
        this.canJumpWord = canJumpWord;
        this.shadowingRecordSummary = shadowingRecordSummary;
        initView();
        initWindow();
    }

    /**
     * Stretches the dialog to the full display width with wrap-content height and pins it to the
     * bottom. The transparent background leaves only the inflated layout visible, and window
     * animations are turned off.
     */
    private void initWindow() {
        //获取当前Activity所在的窗体
        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置Dialog从窗体底部弹出
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        //获得窗体的宽高
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        //消除动画
        dialogWindow.setWindowAnimations(0);
        //设置窗口高度为包裹内容
        dialogWindow.setAttributes(params);
        dialogWindow.setNavigationBarColor(Color.WHITE);
        // LAYOUT_STABLE together with LAYOUT_HIDE_NAVIGATION lets the content lay out behind the
        // navigation bar, which is painted white just above.
        dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * Only a true value triggers a visibility refresh; false just stores the flag.
     */
    public void setPurchased(boolean isPurchased) {
        this.isPurchased = isPurchased;
        if(isPurchased){
            setView();
        }
    }


    /**
     * Binds every view and reads the AI button's animation, then wires the close, help and VIP
     * clicks. It finishes with init, which loads the sentence and report and wires the playback
     * and recording buttons.
     */
    private void initView() {
        ttsPlayUtil = new TTSPlayUtil();
        imgBg = findViewById(R.id.img_bg);
        exoPlayerManager =new ExoPlayerManager(mContext);
        container_out = findViewById(R.id.container_out);
        tvLink=findViewById(R.id.tv_link);
        imgHuangGuan=findViewById(R.id.word_shadow_huangguan);
        layoutFollow=findViewById(R.id.layout_follow);
        tvScore=findViewById(R.id.tv_score);
        layoutDiff=findViewById(R.id.layout_diff_value);
        tvDiffValue=findViewById(R.id.tv_diff_value);
        imgDiff=findViewById(R.id.img_diff);

        popup_title_close_container = findViewById(R.id.popup_title_close_container);
        show_polish_sentence_link_check = findViewById(R.id.show_polish_sentence_link_check);
        show_polish_sentence_link_check_notice = findViewById(R.id.show_polish_sentence_link_check_notice);
        polish_pronounce_not_vip_activity = findViewById(R.id.polish_pronounce_not_vip_activity);
        polish_pronounce_not_vip = findViewById(R.id.polish_pronounce_not_vip);
        polish_pronounce_vip = findViewById(R.id.polish_pronounce_vip);
        polish_pronounce_status_container = findViewById(R.id.polish_pronounce_status_container);
        polish_pronounce_status = findViewById(R.id.polish_pronounce_status);
        polish_pronounce_time=findViewById(R.id.polish_pronounce_time);
        polish_pronounce_ai_play_container = findViewById(R.id.polish_pronounce_ai_play_container);
        polish_pronounce_ai_play_btn = findViewById(R.id.polish_pronounce_ai_play_btn);
        polish_pronounce_vip_img = findViewById(R.id.polish_pronounce_vip_img);
        // The cast needs the AI button's drawable to be an AnimationDrawable. The AI click handler
        // reads it again because resetView replaces the drawable with a fresh instance.
        animationDrawable = (AnimationDrawable) polish_pronounce_ai_play_btn.getDrawable();
        polish_pronounce_ai_play_status = findViewById(R.id.polish_pronounce_ai_play_status);
        polish_pronounce_redo_play_container = findViewById(R.id.polish_pronounce_redo_play_container);
        polish_pronounce_redo_play_btn = findViewById(R.id.polish_pronounce_redo_play_btn);
        polish_pronounce_redo_play_status = findViewById(R.id.polish_pronounce_redo_play_status);
        polish_pronounce_redo_play_loading = findViewById(R.id.polish_pronounce_redo_play_loading);
        polish_pronounce_my_pronounce_container = findViewById(R.id.polish_pronounce_my_pronounce_container);
        polish_pronounce_my_pronounce_btn = findViewById(R.id.polish_pronounce_my_pronounce_btn);
        polish_pronounce_my_pronounce_status = findViewById(R.id.polish_pronounce_my_pronounce_status);
        polish_pronounce_score_container = findViewById(R.id.polish_pronounce_score_container);
        polish_pronounce_sentence_content = findViewById(R.id.polish_pronounce_sentence_content);
        polish_pronounce_content_txt = findViewById(R.id.polish_pronounce_content_txt);

        // Tapping the area outside the card dismisses the dialog. ClickUtil.FastClick drops rapid
        // repeat taps here, as it does in the other handlers.
        container_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dismiss();
            }
        });

        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                LinkShowHelpDialog dialog = new LinkShowHelpDialog(mContext);
                dialog.show();
            }
        });

        popup_title_close_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dismiss();
            }
        });

        // The VIP badge and the non-VIP bar (wired in init) both open stringConfig.activityUrl in
        // WebActivity with an empty title.
        polish_pronounce_vip_img.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(mContext, WebActivity.class);
            intent.putExtra("weburl", stringConfig.activityUrl);
            intent.putExtra("title", "");
            mContext.startActivity(intent);
        });
        init();
    }

    private void showLinkReadDialog() {
        VipLinkReadDialog vipLinkReadDialog = new VipLinkReadDialog((Activity) mContext, pageName);
        vipLinkReadDialog.show();
    }

    /**
     * Runs once from initView and again after every toggle of the link switch. Each run clears the
     * sentence text, re-syncs the switch, re-renders the sentence, registers another payment
     * refresh callback, rebinds the buttons, replaces the dismiss listener and countdown, and then
     * either re-renders the report or fetches it.
     */
    private void init() {
        polish_pronounce_sentence_content.setText("");
        if(!SPManager.INSTANCE.getIsClickLink() && DataCenter.getInstance().isVip()){
            // The hint dot shows only for VIP users who have not yet clicked the linked-reading
            // help.
            show_polish_sentence_link_check_notice.setVisibility(View.VISIBLE);
        }else{
            show_polish_sentence_link_check_notice.setVisibility(View.GONE);
        }
        // The listener is detached before setChecked so that syncing the stored state does not
        // fire onCheckedChanged, which would call init again.
        show_polish_sentence_link_check.setOnCheckedChangeListener(null);

        // Non-VIP users always see the switch off, whatever preference is saved.
        if(DataCenter.getInstance().isVip()){
            show_polish_sentence_link_check.setChecked(SPManager.INSTANCE.getIsLinkRead());
        }else{
            show_polish_sentence_link_check.setChecked(false);
        }
        setSwitchListener();

        L.i(TAG,"当前的连读状态为："+SPManager.INSTANCE.getIsLinkRead());


        //老的可以直接展示
        if (message != null && message.getUserMessage() != null) {
            L.i(TAG,"执行init 1");
            //有语音报告
            if (message.getUserMessage().getPolishReport() != null) {
                init(polish_pronounce_sentence_content, message.getUserMessage().getContent(), message.getUserMessage().getPolishReport().getPronunciationErrorCorrectionInfo(),1);
            } else {
                //没有语音报告
                init(polish_pronounce_sentence_content, message.getUserMessage().getContent(), null,1);
            }
        }

        if(!canJumpWord){
            if(polish_pronounce_content_txt!=null){
                polish_pronounce_content_txt.setVisibility(View.GONE);
            }
        }

        //老的可以直接展示
        if (message != null && message.getUserMessage() != null) {
            content=message.getUserMessage().getContent();
            L.i(TAG,"执行init 2");
            //有语音报告
            if (message.getUserMessage().getPolishReport() != null ) {
                init(polish_pronounce_sentence_content, content, message.getUserMessage().getPolishReport().getPronunciationErrorCorrectionInfo(),1);
            } else {
                //没有语音报告
                init(polish_pronounce_sentence_content, content, null,1);
            }
        }

        //句子则点击翻译的时候一起展示,全部显示
        if (sentence != null) {
            content=sentence.getContent();

            //有语音报告时才展示
            if(sentence.getPolishReport() != null && sentence.getPolishReport().getPronunciationErrorCorrectionInfo() != null){
                L.i(TAG,"执行init 3");
                init(polish_pronounce_sentence_content, content, sentence.getPolishReport().getPronunciationErrorCorrectionInfo(),1);
            }
        }
        setView();

        // After a successful payment, setView re-evaluates which rows to show. The callback is
        // registered with DataCenter and removed again in the dismiss listener.
        minDataRefresh dataRefresh = new minDataRefresh() {
            @Override
            public void onPaySuccess() {
                setView();
            }
            @Override
            public void onPayCancel() {

            }

            @Override
            public void onPayFail() {

            }
        };
        DataCenter.getInstance().setDataRefresh(dataRefresh);

        //我的发音
        polish_pronounce_my_pronounce_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if(exoPlayerManager.isPlaying()){
                    return;
                }
                if (AudioRecorder.getInstance().isRecording) {
                    ToastUtils.showShort(mContext, "正在录制中");
                    return;
                }
                AudioRecorder.getInstance().stopPlay();
                resetView();

                if (isPlayMy) {
                    isPlayMy = false;
                } else {
                    if (isPlayAi) {
                        isPlayAi = false;
                    }
                    startPlAY();
                    polish_pronounce_my_pronounce_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.word_shadow_my_pronounce_pause));
                    isPlayMy = true;

                    if (message != null && message.getUserMessage() != null) {
                        // The summary's audio is preferred. The message's own audio is used only
                        // when no shadowing record exists yet.
                        playAiMediaFile(shadowingRecordSummary == null ? message.getUserMessage().getAudioFileUrl() : shadowingRecordSummary.getAudioFileUrl(), new speakListener() {
                            @Override
                            public void speakFinish(int speakPosition) {
                                polish_pronounce_my_pronounce_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.word_shadow_my_pronounce_play));
                                isPlayMy = false;
                                playOver();
                            }
                        });
                    } else if (shadowingRecordSummary != null) {
                        playAiMediaFile(shadowingRecordSummary.getAudioFileUrl(), new speakListener() {
                            @Override
                            public void speakFinish(int speakPosition) {
                                polish_pronounce_my_pronounce_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.word_shadow_my_pronounce_play));
                                isPlayMy = false;
                                playOver();
                            }
                        });
                    }
                }

            }
        });

        //AI发音
        polish_pronounce_ai_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if(exoPlayerManager.isPlaying()){
                    return;
                }
                if (AudioRecorder.getInstance().isRecording) {
                    ToastUtils.showShort(mContext, "正在录制中");
                    return;
                }
                resetView();
                if (isPlayAi) {
                    //停止录音播放
                    AudioRecorder.getInstance().stopPlay();
                    isPlayAi = false;
                } else {
                    AudioRecorder.getInstance().stopPlay();
                    if (isPlayMy) {
                        isPlayMy = false;
                    }
                    // Read again because resetView may have swapped in a new drawable; starting
                    // the old instance would animate nothing visible.
                    animationDrawable = (AnimationDrawable) polish_pronounce_ai_play_btn.getDrawable();
                    animationDrawable.start();
                    startPlAY();
                    isPlayAi = true;
                    String shadowingFile = "";
                    if (message != null && message.getUserMessage() != null) {
                        shadowingFile = message.getUserMessage().getContent();

                    }
                    if (sentence != null) {
                        shadowingFile = sentence.getContent();
                    }
                    AIVirtualHuman aiVirtualHuman = DataCenter.getInstance().getAiVirtualHuman();

                    if(ttsPlayUtil==null){
                        ttsPlayUtil=new TTSPlayUtil();
                    }

                    ttsPlayUtil.getTTSPlayerFile(shadowingFile, aiVirtualHuman.getVoice(), aiVirtualHuman.getProvider(), new OnTTSPlayFileListener() {
                        @Override
                        public void onTTSPlayFileListener(String url) {
                            playAiMediaFile(url, new speakListener() {
                                @Override
                                public void speakFinish(int speakPosition) {
                                    if (animationDrawable != null) {
                                        animationDrawable.stop();
                                        polish_pronounce_ai_play_btn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.polish_pronounce_ai_play_btn_anim));
                                    }
                                    isPlayAi = false;
                                    playOver();
                                }
                            });
                        }
                    });
                }
            }
        });

        //录制按钮
        polish_pronounce_redo_play_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickUtil.FastClick()) {
                    return;
                }
                if(exoPlayerManager.isPlaying()){
                    return;
                }

                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(mContext, permissionActivity.class);
                    mContext.startActivity(intent);
                    return;
                }

                singleClick();
            }

        });

        //非VIP
        polish_pronounce_not_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, WebActivity.class);
                intent.putExtra("weburl", stringConfig.activityUrl);
                intent.putExtra("title", "");
                mContext.startActivity(intent);
            }
        });

        // On dismiss: unregisters the payment callback and stops playback. A running recording is
        // stopped with a null write listener, so nothing is uploaded. Exactly one listener is
        // notified, the old one with null or the new one with the current summary.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                DataCenter.getInstance().removeDataRefresh(dataRefresh);
                AudioRecorder.getInstance().stopPlay();
                 if (AudioRecorder.getInstance().isRecording && AudioRecorder.getInstance().isFinish) {
                    AudioRecorder.getInstance().stopRecording(null);
                }
                 if(wordListener != null){
                      wordListener.wordFinish(null);
                 }else if(wordListenerNew != null){
                      wordListenerNew.wordFinish(shadowingRecordSummary);
                 }
            }
        });

        // Total 120000 ms with a 1000 ms tick, so the timer updates once per second for two
        // minutes.
        count = new PronounceRecordTimeCount(120000L, 1000L, polish_pronounce_time);

        // Without a summary, the latest record is fetched and then rendered in its callback. The
        // report passed to the constructor is rendered after this, so its scores overwrite the
        // summary's on screen.
        if(shadowingRecordSummary==null){
            //获取跟读的内容
            GetLatestShadowingRecord();
        }else{
            userReport(shadowingRecordSummary.getPolishReport(),message);
        }
        if(report != null){
            userReport(report,message);
        }
    }

    /**
     * Toggling the switch stores the preference, notifies every registered linkRefresh, shows or
     * hides the curve views, and ends by re-running init so the sentence is redrawn with the new
     * link state.
     */
    private void setSwitchListener() {
        show_polish_sentence_link_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isSwitchChange=b;
                if (b) {
                    show_polish_sentence_link_check_notice.setVisibility(View.GONE);
                    //打开之前需要判断是否是vip，只有VIP才能打开
                    if (!DataCenter.getInstance().isVip()) {
                        show_polish_sentence_link_check.setChecked(false);
                        SPManager.INSTANCE.setIsLinkRead(false);
                        showLinkReadDialog();
                        return;
                    }
                }
                // The help dialog opens on each toggle for as long as SPManager's clicked-link
                // flag is false.
                if (!SPManager.INSTANCE.getIsClickLink()) {
                    LinkShowHelpDialog dialog = new LinkShowHelpDialog(mContext);
                    dialog.show();
                }

                SPManager.INSTANCE.setIsLinkRead(b);

                if(DataCenter.getInstance().getLinkRefreshList()!=null && !DataCenter.getInstance().getLinkRefreshList().isEmpty()){
                    for(linkRefresh refresh:DataCenter.getInstance().getLinkRefreshList()){
                        refresh.onLinkRefresh(b);
                    }
                }

                //显示连读
                if(b){
                    if(drawViews!=null && !drawViews.isEmpty()){
                        for(DrawView drawView:drawViews){
                            ViewGroup parent=(ViewGroup) (drawView.getParent());
                            if(parent!=null){
                                parent.removeView(drawView);
                            }
                            linkRoot.addView(drawView);
                        }
                    }else{
                        if(shadowingRecordSummary!=null){
                            userReport(shadowingRecordSummary.getPolishReport(),message);
                        }else if(report!=null){
                            userReport(report,message);
                        }
                    }
                }else{
                    //去掉连线
                    if(drawViews!=null && !drawViews.isEmpty()){
                        for(DrawView drawView:drawViews){
                            linkRoot.removeView(drawView);
                        }
                    }
                }

                init();
            }
        });
    }

    /**
     * Downloads first; a download error still calls speakFinish so the buttons reset. ExoPlayer
     * then plays audioFileUrl; if it fails, AudioRecorder plays the same URL instead. Every
     * end path calls speakFinish(-1).
     */
    private void playAiMediaFile(String audioFileUrl, final speakListener speakListener) {
        ttsPlayUtil.downloadFile(mContext, audioFileUrl, new OnDownLoadFileListener() {
            @Override
            public void onDownLoadError(String message) {
                L.e("文件下载异常信息："+message);
                speakListener.speakFinish(-1);
            }
            @Override
            public void onDownLoadFileListener(String url) {
                if(exoPlayerManager==null){
                    exoPlayerManager=new ExoPlayerManager(mContext);
                }
                // Any current playback is stopped first so two sources never play in the same
                // player.
                if(exoPlayerManager.isPlaying()){
                    exoPlayerManager.onStop();
                }
                exoPlayerManager.preparePlayer(AudioPlayerSource.Companion.sourceFromUri(Uri.parse(audioFileUrl)), null, false, true, LoudnessManager.Scene.OTHERS, new OnTTSPlayStateListener() {
                    @Override
                    public void onPlayError(Throwable e) {
                        // Fallback path: any AudioRecorder playback is stopped, then the same URL
                        // is played through MediaPlayer, and its completion callback reports
                        // speakFinish(-1).
                        if(AudioRecorder.getInstance().isPlaying || AudioRecorder.getInstance().isPlaying()){
                            AudioRecorder.getInstance().stopPlay();
                        }
                        AudioRecorder.getInstance().playRecord(audioFileUrl, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                //播放结束
                                speakListener.speakFinish(-1);
                            }
                        });
                    }

                    @Override
                    public void onStartPlay() {

                    }

                    @Override
                    public void onPlayFinish() {
                        //播放结束
                        speakListener.speakFinish(-1);
                    }
                });
            }
        });
    }


    /**
     * 按下录音
     *
     * @param
     */
    private void singleClick() {

        // When a take is active and its label shows the finish prompt, this tap ends it: the
        // recording is stopped and uploaded, the UI switches to the finished state, and the method
        // returns. Otherwise any old recording is stopped. A what 1 message switches the UI to
        // recording mode, the countdown is armed, and a new recording starts.
        tvScore.setVisibility(View.GONE);
        layoutDiff.setVisibility(View.GONE);
        AudioRecorder.getInstance().stopPlay();
        resetView();
        if (AudioRecorder.getInstance().isRecording && AudioRecorder.getInstance().isFinish) {
            // The status label doubles as state. changeRecordState sets it to the finish prompt
            // while recording, and recordFinish replaces it with the redo label, so a match means
            // this tap ends the current take.
            if (polish_pronounce_redo_play_status.getText().toString().equals("点击完成")) {
                onshadowRecordBtnClick(false);
                recordFinish();
                return;
            } else {
                AudioRecorder.getInstance().stopRecording(null);
            }
        }

        Message message=new Message();
        message.what=1;
        handler.sendMessage(message);

        if (count != null) {
            count.setCountResult(new countResult() {
                @Override
                public void onCountFinish() {
                    // At time-out, the take is ended only if it is still recording and still shows
                    // the finish prompt, so a take the user already ended is not stopped twice.
                    if (AudioRecorder.getInstance().isRecording && polish_pronounce_redo_play_status != null && polish_pronounce_redo_play_status.getText().toString().equals("点击完成")) {
                        onshadowRecordBtnClick(false);
                        recordFinish();
                    }
                }
            });
            // Reset before each start so every take gets the full 120 seconds.
            count.setTotal(120000L);
            count.start();
        }
        onshadowRecordBtnClick(true);
    }


    /**
     * The replay and score rows are hidden when there is nothing to review: no shadowing summary,
     * and no report with non-standard correction info. For example, with no summary and a report
     * whose info isStandard, all four views are hidden. Otherwise only the replay row and the VIP
     * row show; this method never makes the score container visible.
     */
    private void setView() {
        if (shadowingRecordSummary == null && (report==null || report.getPronunciationErrorCorrectionInfo()==null || report.getPronunciationErrorCorrectionInfo().isStandard()) ) {
            polish_pronounce_my_pronounce_container.setVisibility(View.GONE);
            polish_pronounce_score_container.setVisibility(View.GONE);
            polish_pronounce_vip.setVisibility(View.GONE);
            polish_pronounce_not_vip.setVisibility(View.GONE);
        } else {
                polish_pronounce_my_pronounce_container.setVisibility(View.VISIBLE);
                polish_pronounce_vip.setVisibility(View.VISIBLE);
                polish_pronounce_not_vip.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the user's latest shadowing attempt. The message id is used when a message exists,
     * otherwise the sentence text. Only a response carrying a summary changes state; errors are
     * ignored and the dialog stays as it was.
     */
    private void GetLatestShadowingRecord() {

        GetLatestShadowingRecordRequest request = new GetLatestShadowingRecordRequest();
        if (message == null&&sentence==null) {
            return;
        }

        if (message != null) {
            request.setMessageId(message.getUserMessage().getId());
            request.setType(CreateShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name());
        }else if(sentence!=null){
            request.setSentence(sentence.getContent());
            request.setType(CreateShadowingRecordEnum.SHADOWING_TYPE_SENTENCE.name());
        }
        ServerManager.shadowingRecordLatest(request, new MyObserver<GetLatestShadowingRecordResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetLatestShadowingRecordResponse getLatestShadowingRecordRespons) {

                if (getLatestShadowingRecordRespons != null && getLatestShadowingRecordRespons.getShadowingRecord() != null) {
                    ShadowingRecordSummary summary = getLatestShadowingRecordRespons.getShadowingRecord().getSummary();
                    if (summary != null) {
                        shadowingRecordSummary=summary;
                        userReport(summary.getPolishReport(),message);
                    }
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * 开始录制中
     */
    private void changeRecordState() {
        // Recording mode: the AI and replay buttons are hidden, the timer and status are shown,
        // the sentence turns bold, and the redo label becomes the finish prompt that singleClick
        // checks.
        polish_pronounce_status_container.setVisibility(View.VISIBLE);
        polish_pronounce_time.setVisibility(View.VISIBLE);
        if(polish_pronounce_sentence_content.getVisibility()==View.VISIBLE){
            polish_pronounce_sentence_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        polish_pronounce_ai_play_container.setVisibility(View.GONE);
        polish_pronounce_my_pronounce_container.setVisibility(View.GONE);
        polish_pronounce_redo_play_btn.setVisibility(View.VISIBLE);
        polish_pronounce_redo_play_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.word_shadow_recording));
        polish_pronounce_redo_play_status.setText("点击完成");
        polish_pronounce_status.setText("录制中");
    }

    /**
     * Used when the server refuses a new take over the count limit. It puts back the default
     * background and the idle record button.
     */
    private void refreshUI() {
        imgBg.setBackground(mContext.getResources().getDrawable(R.mipmap.word_shadow_record_bg));
        polish_pronounce_redo_play_btn.setVisibility(View.VISIBLE);
        polish_pronounce_redo_play_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.word_shadow_record));
    }

    /**
     * Switches from recording to waiting: the label becomes the redo label and the playback
     * buttons return. The record button gives way to a loading animation that stays until
     * hideLoading runs at the end of the upload chain. The countdown is cancelled.
     */
    private void recordFinish() {
        polish_pronounce_status_container.setVisibility(View.INVISIBLE);
        polish_pronounce_status.setText("");
        polish_pronounce_redo_play_status.setText("重读");
        polish_pronounce_ai_play_container.setVisibility(View.VISIBLE);
        polish_pronounce_my_pronounce_container.setVisibility(View.VISIBLE);
        polish_pronounce_redo_play_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.word_shadow_record));
        polish_pronounce_redo_play_btn.setVisibility(View.GONE);
        polish_pronounce_redo_play_loading.setVisibility(View.VISIBLE);
        polish_pronounce_redo_play_loading.startAnimator();
        if(polish_pronounce_sentence_content.getVisibility()==View.VISIBLE){
            polish_pronounce_sentence_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (count != null) {
            count.cancel();
        }
    }

    /**
     * Three cases. If a recording is running and not yet finished, only a toast shows. If
     * isShowButton is false, the recording stops and, once the file is written, an upload URL for
     * a wav audio file in the user_speak scene is requested. If isShowButton is true, playback
     * stops and a new recording starts.
     */
    public void onshadowRecordBtnClick(boolean isShowButton) {
        if (AudioRecorder.getInstance().isRecording && !AudioRecorder.getInstance().isFinish) {
            ToastUtils.showShort(mContext, "正在录制中");
        } else if (!isShowButton) {
            //停止录制，写入完成后上传
            writeListener o = new writeListener() {
                @Override
                public void writeFinish() {
                    getUploadUrlShadow(fileExtensionEnum.wav.name(), fileTypeEnum.audio.name(), fileUploadSceneEnum.user_speak.name());
                }

                @Override
                public void onPrepare(boolean isPrepare) {

                }
            };
            AudioRecorder.getInstance().stopRecording(o);
        } else {
            try {
                AudioRecorder.getInstance().stopPlay();
                // The returned path is what uploadVideoShadow uploads later. If starting throws,
                // the path is cleared and the recording UI and timer are called off.
                recordingPath = AudioRecorder.getInstance().startRecording(mContext, null,false,true);
            } catch (Exception e) {
                Log.e("SpeechSDKDemo", "unexpected " + e.getMessage());
                recordingPath = null;
                handler.removeMessages(1);
                if (count != null) {
                    count.cancel();
                }
                ToastUtils.showShort(mContext, "录音启动失败,请重试");
            }
        }
    }


    /**
     * 上传文件到服务器
     *
     * @param fileExtension
     * @param fileType
     * @param fileUploadScene
     */
    private void getUploadUrlShadow(final String fileExtension, final String fileType, String fileUploadScene) {
        // Asks the server where to upload the take. contentType comes from the enum names:
        // fileType audio and extension wav give "audio/wav". On error, the loading animation is
        // hidden and a toast shows the server message, or a generic one when the message is empty.
        GetUploadUrlRequest getUploadUrlRequest = new GetUploadUrlRequest();
        getUploadUrlRequest.setFileExtension(fileExtension);
        getUploadUrlRequest.setFileType(fileType);
        getUploadUrlRequest.setFileUploadScene(fileUploadScene);
        ServerManager.GetUploadUrl(getUploadUrlRequest, new MyObserver<GetUploadUrlResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetUploadUrlResponse getUploadUrlResponse) {
                String contentType = fileType + "/" + fileExtension;
                uploadVideoShadow(contentType, getUploadUrlResponse.getUploadUrl(), getUploadUrlResponse.getAccessUrl());
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                L.i("hideloading 2");
                hideLoading();
                if (errorResult.getMsg().isEmpty()) {
                    ToastUtils.showShort(mContext, "获取语音地址出错,请重试");
                } else {
                    ToastUtils.showShort(mContext, "获取语音地址出错:" + errorResult.getMsg());
                }
            }

            @Override
            protected void onEnd() {

            }
        });
    }


    /**
     * 上传音频到服务器做处理
     *
     * @param contentType 文件类型
     * @param UrlPath     上传地址
     * @param AccessUrl   访问地址
     */
    private void uploadVideoShadow(final String contentType, final String UrlPath, String AccessUrl) {

        // Uploads the file at recordingPath to UrlPath. On success, AccessUrl, not UrlPath, is
        // what createShadow stores as the audio location. Every failure path, including an empty
        // path and an exception thrown by upload, hides the loading animation and shows a toast.
        if (TextUtils.isEmpty(recordingPath)) {
            L.i("hideloading 3");
            hideLoading();
            ToastUtils.showShort(mContext, "上传文件失败: 路径为空");
            return;
        }
        try {
            UploadUtils.getInstance().upload(mContext, contentType, UrlPath, recordingPath, 1, new UploadResult() {
                @Override
                public void uploadFail() {
                    L.i("hideloading 4");
                    hideLoading();
                    ToastUtils.showShort(mContext, "获取语音地址状态出错,请重试");
                }

                @Override
                public void uploadSuccess() {
                    createShadow(AccessUrl);
                }
            });
        } catch (Exception e) {
            L.i("hideloading 5");
            hideLoading();
            ToastUtils.showShort(mContext, "获取语音地址出错,请重试");
        }


    }

    public void setCoursePackageId(String coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    /**
     * AudioFileUrl和audioFileDurationSeconds
     *
     * @param audioFileUrl
     */
    private void createShadow(String audioFileUrl) {


        // Registers the uploaded take. It uses the message id with the message type, or the
        // sentence text with the sentence type, and adds the course package when one is set. The
        // duration sent is whatever count.getRemainTime() reports at this moment. A returned
        // summary replaces shadowingRecordSummary and is rendered by userReport.
        CreateShadowingRecordRequest request = new CreateShadowingRecordRequest();
        if (message == null&&sentence==null) {
            return;
        }
        if (message != null) {
            request.setMessageId(message.getUserMessage().getId());
            request.setType(CreateShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name());
        }else if(sentence!=null){
            request.setSentence(sentence.getContent());
            request.setType(CreateShadowingRecordEnum.SHADOWING_TYPE_SENTENCE.name());
        }

        if (!TextUtils.isEmpty(coursePackageId)) {
            request.setInCoursePackageId(coursePackageId);
        }

        if (count == null) {
            L.i("hideloading 6");
            hideLoading();
            return;
        }
        request.setAudioFileUrl(audioFileUrl);
        //秒
        request.setAudioFileDurationSeconds(count.getRemainTime());
        ServerManager.shadowingRecordCreate(request, mContext, new MyObserver<CreateShadowingRecordResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // The composite is recreated if it is null, which is the state dismiss leaves it
                // in.
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(CreateShadowingRecordResponse createShadowingRecordResponse) {

                if (createShadowingRecordResponse == null || createShadowingRecordResponse.getShadowingRecord() == null) {
                    ToastUtils.showShort(mContext, "跟读失败，返回数据为空,请重试");
                } else {
                    ShadowingRecordSummary shadowingRecord = createShadowingRecordResponse.getShadowingRecord();
                if (shadowingRecord == null) {
                    return;
                }
                    shadowingRecordSummary = shadowingRecord;
                userReport(shadowingRecordSummary.getPolishReport(),message);

                }
            }

            // The loading animation is hidden here after a response; onError only shows messages.
            @Override
            protected void onEnd() {
                L.i("hideloading 7");
                hideLoading();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // A 400 with the shadowing-limit reason restores the idle record button and shows
                // the upgrade prompt, which appears only for non-VIP users. Any other error shows
                // the server message as a toast.
                if (errorResult.getCode() == 400 && errorResult.getReason().equals("ERROR_REASON_SHADOWING_COUNT_BEYOND_LIMIT")) {
                    refreshUI();
                    showLimit();
                } else {
                    ToastUtils.showShort(mContext, errorResult.getMsg());
                }
            }
        });

    }

    /**
     * VIP users get no prompt. For other users, VipNewDialog opens with the sentence-shadowing
     * balance alert name and the current page name.
     */
    private void showLimit() {

        if (DataCenter.getInstance().isVip()) {
            return;
        }

            VipNewDialog vipNewDialog = new VipNewDialog((Activity) mContext, "句子跟读\n免费次数已用完", AlertNameEnum.ALERT_NAME_INSUFFICIENT_SENTENCE_SHADOWING_BALANCE.name(), pageName);
            vipNewDialog.setOnDismissListener(new VipNewDialog.OnDismissListener() {
                @Override
                public void onDismissListener() {
                }
            });
            vipNewDialog.show();

    }


    /**
     * 展示新版弹窗
     */
    private void showTaskNoticeDialog(){
        // A bottom sheet with two buttons. The first only debounces and closes nothing itself; the
        // second opens the limited-time task list. The peek height is set to the screen height so
        // the sheet opens at full height.
        L.i("显示弹窗");
        TaskNoticeDialog dialog = new TaskNoticeDialog(mContext, R.style.bottom_sheet_dialog, "限时领会员已开启！", "通过任务指引，您将掌握更高效的口语练习方式，还能领取会员奖励！", "我知道了", "立即查看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                showLimitTaskDialog();
            }
        });
        dialog.setCancelable(true);
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(mContext));
        dialog.show();
    }

    /**
     * AI限时任务弹窗
     */
    public void showAiTaskNoticeDialog(){
        // Same sheet layout as showTaskNoticeDialog, but the second button opens the AI task list.
        TaskNoticeDialog dialog = new TaskNoticeDialog(mContext, R.style.bottom_sheet_dialog, "AI情景课限时挑战已解锁！", "2000+AI情景课，词汇句式情景全覆盖，轻松提升口语实战能力！", "我知道了", "立即查看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                showAiTaskDialog();
            }
        });
        dialog.setCancelable(true);
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(mContext));
        dialog.show();
    }

    /**
     * 展示AI任务
     */
    private void showAiTaskDialog() {

        // Tapping an AI task refreshes the stored task expiry times and asks DataCenter's
        // user-refresh callback, if one is registered, to reload the user.
        AiLimitTaskDialog dialog = new AiLimitTaskDialog(mContext, R.style.bottom_sheet_dialog, new AITaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
            @Override
            public void onItemSingleClick(int position, String title) {

                judgeTaskStatus();

                if (DataCenter.getInstance().getUserRefresh() != null) {
                    L.i(TAG, "2024.1.23 onUserRefresh:" + DataCenter.getInstance().isVip());
                    DataCenter.getInstance().getUserRefresh().onUserRefresh();
                }

            }

        }, false);
        dialog.setCancelable(true);
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(mContext));
        dialog.show();
    }

    /**
     * 判断任务状态
     */
    private void judgeTaskStatus() {
        // zip waits until all three requests have emitted before combining them, so one missing
        // result means nothing is stored. Requests run on the shared thread pool, and results are
        // handled on the main thread. Expiry timestamps arrive in seconds and are saved in
        // milliseconds: 1000 becomes 1000000. Errors are swallowed.
        Observable.zip(ServerManager.limitTaskGetActivityInfoObserve(), ServerManager.aiTaskGetActivityInfoObserve(), ServerManager.taskGetActivityInfoObserve(),
                        (limitTaskGetActivityInfo, aiTaskGetActivityInfo, taskGetActivityInfo) -> {
                            //返回对应的类
                            return new combineInfo(limitTaskGetActivityInfo, aiTaskGetActivityInfo, taskGetActivityInfo);
                        })
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        combineInfo -> {

                            GetBeginnerTasksActivityInfoResponse limitTaskGetActivityInfo = combineInfo.getLimit();
                            if (limitTaskGetActivityInfo != null && limitTaskGetActivityInfo.getInfo() != null) {
                                // Logs whether the current time is past the beginner-task expiry,
                                // then saves that expiry.
                                L.i("当前时长是否大于到期时长：" + (System.currentTimeMillis() > limitTaskGetActivityInfo.getInfo().getExpirationTimestamp() * 1000L));
                                SPManager.INSTANCE.setNewPersonTime(limitTaskGetActivityInfo.getInfo().getExpirationTimestamp() * 1000L);
                            }

                            GetBeginnerTasksActivityInfoResponse aiTaskGetActivityInfo = combineInfo.getAi();
                            if (aiTaskGetActivityInfo != null && aiTaskGetActivityInfo.getInfo() != null) {
                                SPManager.INSTANCE.setNewAiTime(aiTaskGetActivityInfo.getInfo().getExpirationTimestamp() * 1000L);
                            }
                        },
                        throwable -> {

                        }
                );
    }


    /**
     * 限时任务弹窗
     */
    private void showLimitTaskDialog() {

        // Tapping an item refreshes the user. startActivity opens TalkActivity in the free-chat
        // scenario through start.
        LimitTaskDialog dialog = new LimitTaskDialog(mContext, R.style.bottom_sheet_dialog, new TaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
            @Override
            public void onItemSingleClick(int position, String title) {
                if (DataCenter.getInstance().getUserRefresh() != null) {
                    L.i(TAG, "2024.1.23 onUserRefresh:" + DataCenter.getInstance().isVip());
                    DataCenter.getInstance().getUserRefresh().onUserRefresh();
                }
            }

            @Override
            public void startActivity() {
                start(scenarioEnum.SCENARIO_FREE_CHAT.name());
            }
        }, false);
        dialog.setCancelable(true);
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(mContext));
        dialog.show();

    }

    /**
     * Opens TalkActivity with the scenario name under config.SCENARIO, launched from mContext.
     */
    private void start(String scenario) {
        Intent intent = new Intent(mContext, TalkActivity.class);
        intent.putExtra(config.SCENARIO, scenario);
        mContext.startActivity(intent);
    }

    /**
     * Playing state: the status row shows with the timer hidden, and the sentence turns bold.
     * playOver undoes this through handler message 0.
     */
    private void startPlAY() {
        polish_pronounce_status_container.setVisibility(View.VISIBLE);
        polish_pronounce_time.setVisibility(View.GONE);
        polish_pronounce_status.setText("播放中...");
        if(polish_pronounce_sentence_content.getVisibility()==View.VISIBLE){
            polish_pronounce_sentence_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Posts what 0 instead of changing views directly, so the reset runs on the handler's looper
     * whatever thread the playback callback used.
     */
    private void playOver() {
        Message message=new Message();
        message.what=0;
        handler.sendMessage(message);
    }


    /**
     * Hide Loading
     */
    private void hideLoading() {
        ((Activity) (mContext)).runOnUiThread(new Runnable() {
            // hideLoading is reached from network and upload callbacks. runOnUiThread moves the
            // view change onto the UI thread, and the cast requires mContext to be an Activity.
            @Override
            public void run() {
                polish_pronounce_redo_play_loading.stopAnimator();
                polish_pronounce_redo_play_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Both playback icons go back to idle. setImageDrawable installs a fresh animated drawable,
     * which is why the AI click handler reads animationDrawable again before starting it.
     */
    private void resetView() {
        polish_pronounce_my_pronounce_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.word_shadow_my_pronounce_play));
        if (animationDrawable != null) {
            animationDrawable.stop();
            polish_pronounce_ai_play_btn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.polish_pronounce_ai_play_btn_anim));

        }
    }


    /**
     * Copies the grammar score from the message's existing report into the new one, clears the
     * message's two score flags and stores the new report on the message. Then it draws the
     * pronunciation score and badge, re-renders the sentence with per-word colours, fills the
     * category scores and finally calls setView.
     */
    public void userReport(PolishReport polishReport, com.prironex.android.model.message.Message message) {
        if (polishReport == null) {
            return;
        }
        if (message != null) {
            if (message.getUserMessage() != null) {
                if (message.getUserMessage().getPolishReport() != null) {
                    polishReport.setGrammarScore(message.getUserMessage().getPolishReport().getGrammarScore());
                }
                message.getUserMessage().setShowPolishScore(false);
                message.getUserMessage().setShowFollowScore(false);
                message.getUserMessage().setPolishReport(polishReport);
            }
        }

        if(polishReport.getPronunciationErrorCorrectionInfo()!=null && !polishReport.getPronunciationErrorCorrectionInfo().isStandard()){
            // The int cast truncates, so a score of 79.9 becomes 79 and falls in the yellow band
            // below.
            int score = (int)polishReport.getPronunciationErrorCorrectionInfo().getPronunciation();
            if(lastScore>0){
                tvScore.setVisibility(View.VISIBLE);
                layoutDiff.setVisibility(View.VISIBLE);

                // Example: last 72 and new 65 show "-7" in red with the down icon; last 65 and new
                // 80 show "+15" in green with the up icon; equal scores hide the badge.
                if(lastScore>score){
                    layoutDiff.setVisibility(View.VISIBLE);
                    tvDiffValue.setText("-"+(lastScore-score));
                    tvDiffValue.setTextColor(mContext.getResources().getColor(R.color.color_ff6051));
                    imgDiff.setImageResource(R.mipmap.icon_diff_down);
                }else if(lastScore<score){
                    layoutDiff.setVisibility(View.VISIBLE);
                    tvDiffValue.setText("+"+(score-lastScore));
                    tvDiffValue.setTextColor(mContext.getResources().getColor(R.color.color_0EBD8D));
                    imgDiff.setImageResource(R.mipmap.icon_diff_up);
                }else{
                    layoutDiff.setVisibility(View.GONE);
                }
            }else{
                tvScore.setVisibility(View.VISIBLE);
            }
            // Bands: 80 and above shows the crown on the default background, 60 to 79 the yellow
            // background, below 60 the red one.
            if(score>=80){
                imgHuangGuan.setVisibility(View.VISIBLE);
                imgBg.setBackground(mContext.getResources().getDrawable(R.mipmap.word_shadow_record_bg));
            }else if(score>=60){
                imgHuangGuan.setVisibility(View.GONE);
                imgBg.setBackground(mContext.getResources().getDrawable(R.mipmap.word_shadow_record_bg_yellow));
            }else{
                imgHuangGuan.setVisibility(View.GONE);
                imgBg.setBackground(mContext.getResources().getDrawable(R.mipmap.word_shadow_record_bg_red));
            }
            polish_pronounce_redo_play_btn.setVisibility(View.GONE);
            tvScore.setText(String.valueOf(score));
            lastScore=score;
        }

        //显示句子报告
        TextView polish_grammar_score = findViewById(R.id.polish_grammar_score);
        TextView polish_accuracy_score = findViewById(R.id.polish_accuracy_score);
        TextView polish_fluency_score = findViewById(R.id.polish_fluency_score);
        ArcProgressBar polish_progress = findViewById(R.id.polish_progress);
        RelativeLayout score_container1 = findViewById(R.id.score_container1);
        LinearLayout score_container2 = findViewById(R.id.score_container2);
        TextView polish_total_score = findViewById(R.id.polish_total_score);

        if (polishReport != null) {
            try {
                if(polishReport.getPronunciationErrorCorrectionInfo()!=null && !polishReport.getPronunciationErrorCorrectionInfo().isStandard()){
                    List<PronunciationErrorCorrectionInfo_Word> words = new ArrayList<>();
                    List<WordLink> wordLinks= new ArrayList<>();
                    List<PhraseWord> phraseWords= new ArrayList<>();
                    PolishReport_PronunciationErrorCorrectionInfo pronunciationErrorCorrectionInfo = polishReport.getPronunciationErrorCorrectionInfo();
                    if (pronunciationErrorCorrectionInfo != null) {
                        words = pronunciationErrorCorrectionInfo.getWords();
                        // Word links are used only when the report says stressed or linked info
                        // exists. Otherwise the list stays empty and ellipsizeEnd clears any
                        // curves.
                        if(pronunciationErrorCorrectionInfo.isHasStressedLinkedInfo()){
                            wordLinks = pronunciationErrorCorrectionInfo.getWordLinks();
                        }
                        phraseWords = pronunciationErrorCorrectionInfo.getPhraseWords();
                    }
                    L.i("连读的内容为："+wordLinks.toString());
                    L.i("短语的内容为："+phraseWords.toString());

                    if (words != null && !words.isEmpty()) {
                        // Sentence audio for word practice comes from the summary when one exists,
                        // otherwise from the message.
                        initPolish(polish_pronounce_sentence_content, polishReport.getPronunciationErrorCorrectionInfo().getRefText(), words, wordLinks, phraseWords,shadowingRecordSummary==null?message.getUserMessage().getAudioFileUrl():shadowingRecordSummary.getAudioFileUrl());
                    }

                }

            } catch (Exception e) {
                L.i("tag", e.getMessage());
            }
        }


        // The total is the sum of the grammar, accuracy and fluency scores divided by the number
        // of entries in the list, then truncated. For example, 85, 70 and 72 give 227 / 3 = 75.67,
        // shown as 75 on the arc and in the label.
        List<PolishReport_ScoreInfo> scoreInfos = polishReport.getScoreInfos();

        if (scoreInfos == null || scoreInfos.isEmpty()) {
            score_container1.setVisibility(View.GONE);
            score_container2.setVisibility(View.GONE);
        } else {

            float score = 0;
            for (PolishReport_ScoreInfo info : polishReport.getScoreInfos()) {
                if (info.getPolishReportCategory().equals(polishReportCategoryEnum.POLISH_REPORT_CATEGORY_GRAMMAR.name())) {
                    polish_grammar_score.setText(String.valueOf(info.getScore()));
                    score = score + info.getScore();
                }

                if (info.getPolishReportCategory().equals(polishReportCategoryEnum.POLISH_REPORT_CATEGORY_ACCURACY.name())) {
                    polish_accuracy_score.setText((int) info.getScore() + "");
                    score = score + info.getScore();
                }
                if (info.getPolishReportCategory().equals(polishReportCategoryEnum.POLISH_REPORT_CATEGORY_FLUENCY.name())) {
                    polish_fluency_score.setText((int) info.getScore() + "");
                    score = score + info.getScore();
                }

            }
            int totalScore = (int) (score / scoreInfos.size());
            polish_progress.setThumb(mContext.getResources().getDrawable(R.drawable.pronounce_seekbar));
            polish_progress.setProgress(totalScore);
            polish_total_score.setText(totalScore + "");
        }

        //非VIP啥都不显示，否则需要显示
        setView();
    }



    /**
     * Puts the text in as a spannable, then runs ellipsizeEnd with a 1000-line limit, so in
     * practice the whole sentence is kept, and finally sets the base colour to black.
     */
    private void initPolish(CurvedLineTextView definitionView, String definition, List<PronunciationErrorCorrectionInfo_Word> words,List<WordLink> wordLinks,List<PhraseWord> phraseWords,String audioFileUrl) {
            definitionView.setMovementMethod(MyLinkMovementMethod.getInstance());
            definitionView.setText(definition, TextView.BufferType.SPANNABLE);

            ellipsizeEnd(definitionView, 1000, definition, words,audioFileUrl,wordLinks, phraseWords);
            definitionView.setTextColor(mContext.getResources().getColor(R.color.black));
    }

    /**
     * 超出行数时添加...
     *
     * @param tv
     * @param showLine
     * @param originText
     * @param wordLinks
     */
    private void ellipsizeEnd(CurvedLineTextView tv, int showLine, String originText, List<PronunciationErrorCorrectionInfo_Word> words, String audioFileUrl,List<WordLink> wordLinks,List<PhraseWord> phraseWords) {
        // Sets up the curves, then truncates to mShowLine lines and builds phrase and word spans
        // on the text actually shown. When the view has no layout yet, getLineCount returns 0,
        // which is not above the limit, so no truncation happens.
        if (tv == null || TextUtils.isEmpty(originText)) {
            return;
        }
        mShowLine = showLine;
        showEllipsis = false;

        L.i(TAG,"准备画连线："+SPManager.INSTANCE.getIsLinkRead());

        // Curves are drawn only when links exist and the linked-reading preference is on.
        // Corrected links are dark grey and the rest red. The toast appears only when the list is
        // empty, the preference is on and the user has just toggled the switch on.
        if(!wordLinks.isEmpty() && SPManager.INSTANCE.getIsLinkRead()){
            for(WordLink wordLink:wordLinks){
                if(wordLink.isCorrected()){
                    wordLink.setColor(mContext.getResources().getColor(R.color.color_333333));
                }else{
                    wordLink.setColor(mContext.getResources().getColor(R.color.color_ff7c72));
                }
            }
            //设置了拐弯点，才会画线
            tv.setCurveDataList(wordLinks);
        }else{
            if(wordLinks.isEmpty() && SPManager.INSTANCE.getIsLinkRead() && isSwitchChange){
                ToastUtils.showShort(mContext,"该句暂未发现连读，试试其他句子吧~");
            }
            tv.clearLine();
        }
        tv.setText(originText, TextView.BufferType.SPANNABLE);
        try {
            //ellipsize后的text实际上是继续存储了原来的text的，lineCount在ellipsize之前和之后是一样的
            //设置了maxline，那么showLine的最大值就应该是maxline
            int actualLines = tv.getLineCount();
            // A positive maxLines smaller than the requested count becomes the limit instead.
            if (tv.getMaxLines() > 0 && tv.getMaxLines() < mShowLine) {
                mShowLine = tv.getMaxLines();
            }
            if (actualLines <= mShowLine) {
                //全部展示
                mShowLine = actualLines;
                showEllipsis = false;
            } else {
                showEllipsis = true;
            }


            String result = "";
            if (showEllipsis) {
                //计算截断的字符
                //计算过程：
                //累加前mShowLine行的长度，去掉末尾3个字符后添加...
                Layout layout = tv.getLayout();

                // Truncation example: if the first two lines hold 30 and 25 characters, count is
                // 55 − 3 = 52, and the shown text is the first 52 characters followed by "...".
                int count = 0;
                for (int i = 0; i < mShowLine; i++) {
                    count += layout.getLineEnd(i) - layout.getLineStart(i);
                }
                count -= 3;
                result = originText.substring(0, count) + "...";
                tv.setText(result, TextView.BufferType.SPANNABLE);

            }
            //检测短语
            SpannableString polishSpannableString = new SpannableString(tv.getText().toString());
            //如果有短语，然后没有在这个范围内，则不画虚线,只有在范围内的虚线，才需要展示
            if(!phraseWords.isEmpty()){

                for(PhraseWord phraseWord:phraseWords){
                    L.i("短语包含的数组为："+phraseWord.getList());
                    //短语如果在分割后的句子中，才会画虚线
                    if(tv.isTextSameLine(phraseWord.getText())){

                        int index = polishSpannableString.toString().indexOf(phraseWord.getText());
                        if (index == -1) {
                            continue;
                        }
                        int textContentLength = phraseWord.getText().length() + index;
                        polishSpannableString.setSpan(getClickableSpanPolish(phraseWord.getText(), null,audioFileUrl), index, textContentLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        polishSpannableString.setSpan(new DashedLineSpan(phraseWord), index, textContentLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            // The word iterator returns words and separators alike, and only segments starting
            // with a letter or digit are counted. The n-th such word takes words[n]: in "Hello,
            // world", "Hello" pairs with words[0] and "world" with words[1]. Words beyond the
            // list's size get no span.
            BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
            iterator.setText(TextUtils.isEmpty(result) ? originText : result);
            int start = iterator.first();
            int end = iterator.next();
            int index = 0;
            while (end != BreakIterator.DONE) {
                String word = (TextUtils.isEmpty(result) ? originText : result).substring(start, end);
                if (Character.isLetterOrDigit(word.charAt(0))) {
                    if (index < words.size()) {
                        PronunciationErrorCorrectionInfo_Word polishWord = words.get(index);
                        index++;
                        polishSpannableString.setSpan(getClickableSpanPolish(word, polishWord,audioFileUrl), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                start = end;
                end = iterator.next();
            }
            // The movement method is set again after the new text so the spans react to taps.
            tv.setText(polishSpannableString);
            tv.setMovementMethod(MyLinkMovementMethod.getInstance());

        } catch (Exception e) {
            // Failures are reported through CrashReport instead of propagating, which leaves the
            // view with whatever text was set last.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }


    /**
     * 点击每个单词
     *
     * @param word
     * @return
     */
    private ClickableSpan getClickableSpanPolish(final String word, PronunciationErrorCorrectionInfo_Word polishWord, String audioFileUrl) {
        // Builds a word span. A tap, allowed only when canJumpWord is true, shows the translation
        // line and starts a lookup that carries the word's score and the sentence audio. The
        // colour follows the word's score: 80 and above dark grey, 60 to 79 orange, below 60 red.
        // Without a scored word, the default link colour stays.
        return new ClickableSpan() {
            final String mWord;

            {
                mWord = word;
            }

            @Override
            public void onClick(View widget) {
                if(canJumpWord){
                    Log.d("tapped on:", mWord);
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    // Words that Utils.containsChinese flags are not looked up; a toast shows
                    // instead.
                    if (Utils.containsChinese(word)) {
                        ToastUtils.showShort(mContext, "暂时不支持中文");
                    } else {
                        //需要展示中文翻译
                        polish_pronounce_content_txt.setVisibility(View.VISIBLE);
                        queryVocabulary(word, polishWord, audioFileUrl);
                    }
                }else{
                    if (polish_pronounce_content_txt != null) {
                        polish_pronounce_content_txt.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                if (polishWord != null) {
                    if(polishWord.getPronunciation()>=80){
                        ds.setColor(mContext.getResources().getColor(R.color.color_333333));
                    }else if(polishWord.getPronunciation()>=60){
                        ds.setColor(mContext.getResources().getColor(R.color.color_ff9c00));
                    }else{
                        ds.setColor(mContext.getResources().getColor(R.color.color_ff7c72));
                    }
                }
                //调整下划线
                ds.setUnderlineText(false);
            }
        };
    }


    /**
     * Delegates to queryPhrase, which sends the same vocabulary-book request but keeps the scored
     * word and audio for the practice dialog.
     */
    private void queryVocabulary(String word, PronunciationErrorCorrectionInfo_Word polishWord, String audioFileUrl) {
        queryPhrase(word, polishWord, audioFileUrl);
    }


    /**
     * 查询短语
     *
     * @param word
     */
    private void queryPhrase(final String word, PronunciationErrorCorrectionInfo_Word polishWord, String audioFileUrl) {
        // Looks up the tapped text. An empty response shows a toast; otherwise showVocabulary
        // opens the practice dialog. Errors show the server message.
        QueryVocabularyBookRequest request = new QueryVocabularyBookRequest();
        request.setWord(word);
        ServerManager.vocabularyBookQuery(request, new MyObserver<QueryVocabularyBookResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(QueryVocabularyBookResponse queryVocabularyBookResponse) {

                if (queryVocabularyBookResponse == null) {
                    ToastUtils.showShort(mContext, "获取单词数据为空,请重试");
                } else {
                    showVocabulary(queryVocabularyBookResponse, polishWord, audioFileUrl);
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(mContext, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }


    /**
     * 展示点击词汇
     *
     * @param
     */
    private void showVocabulary(QueryVocabularyBookResponse queryVocabularyBookResponse, PronunciationErrorCorrectionInfo_Word polishWord, String audioFileUrl) {
        // Refused while recording. Otherwise it opens WordDialog with true, the word's score and
        // the sentence audio. When the user finishes practising there, the updated word is written
        // back into the message's report and passed on to whichever listener this dialog holds.
        if (AudioRecorder.getInstance().isRecording) {
            ToastUtils.showShort(mContext, "正在录制中,请结束后尝试");
            return;
        }
        Word word = queryVocabularyBookResponse.getWord();
        List<PronunciationErrorCorrectionInfo_Word> polishWords = new ArrayList<>();
        polishWords.add(polishWord);
        WordDialog dialog = new WordDialog(mContext, true, R.style.bottom_sheet_dialog, word, polishWord, audioFileUrl, new wordFinishListener() {
            @Override
            public void wordFinish(PronunciationErrorCorrectionInfo_Word updatePolishWord) {
                //更新评分
                List<PronunciationErrorCorrectionInfo_Word> words=new ArrayList<>();
                if(message!=null&&message.getUserMessage()!=null&&message.getUserMessage().getPolishReport()!=null && message.getUserMessage().getPolishReport().getPronunciationErrorCorrectionInfo()!=null){
                    words = message.getUserMessage().getPolishReport().getPronunciationErrorCorrectionInfo().getWords();
                }
                if(words==null){
                    words=new ArrayList<>();
                }
                for (int i = 0; i < words.size(); i++) {
                    PronunciationErrorCorrectionInfo_Word checkedPolishWord = words.get(i);
                    // The match is by word text, so a word that appears twice, such as "the", has
                    // both entries replaced. The list is only non-empty when the message's report
                    // chain exists, so the write-back below runs only then.
                    if (updatePolishWord != null && updatePolishWord.getWord().equals(checkedPolishWord.getWord())) {
                        words.set(i, updatePolishWord);
                        message.getUserMessage().getPolishReport().getPronunciationErrorCorrectionInfo().getWords().set(i, updatePolishWord);
                    }
                }

                if(wordListener!=null){
                    wordListener.wordFinish(updatePolishWord);
                }else if(wordListenerNew!=null){
                    wordListenerNew.wordFinish(PolishSentencePronounceDialog.this.shadowingRecordSummary);
                }
            }
        }, page,pageName);

if(!TextUtils.isEmpty(coursePackageId)){
    dialog.setCoursePackageId(coursePackageId);
}

        dialog.show();
    }


    /**
     * Renders the sentence with every word clickable in one colour chosen by messageType. Curves
     * are drawn only when word links exist and the linked-reading preference is on. Phrases that
     * tv.isTextSameLine accepts get a click span and a dashed underline. The try block hands any
     * failure to CrashReport.
     */
    private void init(CurvedLineTextView definitionView, String definition, PolishReport_PronunciationErrorCorrectionInfo pronunciationErrorCorrectionInfo, int messageType) {
        try {
            definitionView.setMovementMethod(MyLinkMovementMethod.getInstance());
            definitionView.setText(definition, TextView.BufferType.SPANNABLE);
            List<PhraseWord> phraseWords = new ArrayList<>();
            List<WordLink> wordLinks=new ArrayList<>();

            List<PronunciationErrorCorrectionInfo_Word> words=new ArrayList<>();
            if (pronunciationErrorCorrectionInfo != null) {
                wordLinks = pronunciationErrorCorrectionInfo.getWordLinks();
                phraseWords = pronunciationErrorCorrectionInfo.getPhraseWords();

                //句子报告
                words=pronunciationErrorCorrectionInfo.getWords();
                boolean isStressedLinked = !wordLinks.isEmpty() && SPManager.INSTANCE.getIsLinkRead();
                L.i(TAG,"是否显示连线："+isStressedLinked);
                if (isStressedLinked) {
                    //找错
                    for(WordLink wordLink:wordLinks){
                        if(wordLink.isCorrected()){
                            wordLink.setColor(mContext.getResources().getColor(R.color.color_333333));
                        }else{
                            wordLink.setColor(mContext.getResources().getColor(R.color.color_ff7c72));
                        }
                    }
                    //设置了拐弯点，才会画线
                    definitionView.setCurveDataList(wordLinks);
                }else{
                    if(wordLinks.isEmpty() && SPManager.INSTANCE.getIsLinkRead() && isSwitchChange){
                        ToastUtils.showShort(mContext,"该句暂未发现连读，试试其他句子吧~");
                    }
                }

            }else{
                if(SPManager.INSTANCE.getIsLinkRead()&& isSwitchChange){
                    ToastUtils.showShort(mContext,"该句暂未发现连读，试试其他句子吧~");
                }
            }


            SpannableString spannableString = new SpannableString(definitionView.getText().toString());
            //如果有虚线包覆的，需要再次设置为虚线
            if(!phraseWords.isEmpty()){
                for(PhraseWord phraseWord:phraseWords){
                    //短语如果在分割后的句子中，才会画虚线
                    if(definitionView.isTextSameLine(phraseWord.getText())){
                        int index = spannableString.toString().indexOf(phraseWord.getText());
                        if (index == -1) {
                            index=0;
                        }
                        int textContentLength = phraseWord.getText().length() + index;

                        L.i("短语内容为："+phraseWord.getText()+", 开始位置为："+index+", 结束位置为："+textContentLength);
                        spannableString.setSpan(getClickableSpan(phraseWord.getText(), messageType), index, textContentLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new DashedLineSpan(phraseWord), index, textContentLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
            iterator.setText(definition);
            int start = iterator.first();
            int end = iterator.next();
            while (end != BreakIterator.DONE) {
                String word = definition.substring(start, end);
                if (Character.isLetterOrDigit(word.charAt(0))) {
                    spannableString.setSpan(getClickableSpan(word, messageType), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = end;
                end = iterator.next();
            }
            // A messageType other than 0, 1 or 2 leaves the current text colour unchanged.
            if (messageType == 0) {
                //黑色
                definitionView.setTextColor(mContext.getResources().getColor(R.color.black));
            } else if (messageType == 1) {
                //深灰
                definitionView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            } else if (messageType == 2) {
                //浅灰
                definitionView.setTextColor(mContext.getResources().getColor(R.color.color_40333333));
            }
            definitionView.setText(spannableString);
            definitionView.setMovementMethod(MyLinkMovementMethod.getInstance());
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 点击每个单词
     *
     * @param word
     * @return
     */
    private ClickableSpan getClickableSpan(final String word, int type) {
        // A plain lookup span: a tap opens the unscored word dialog through queryVocabulary. Its
        // colour follows type with the same three values as init, and the underline is always
        // removed.
        return new ClickableSpan() {
            final String mWord;

            {
                mWord = word;
            }

            @Override
            public void onClick(View widget) {
                Log.d("tapped on:", mWord);
                if (ClickUtil.FastClick()) {
                    return;
                }


                queryVocabulary(word);
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                if (type == 0) {
                    //黑色
                    ds.setColor(mContext.getResources().getColor(R.color.black));
                } else if (type == 1) {
                    //深灰
                    ds.setColor(mContext.getResources().getColor(R.color.color_333333));
                } else if (type == 2) {
                    //浅灰色
                    ds.setColor(mContext.getResources().getColor(R.color.color_40333333));
                }
                //调整下划线
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * 展示点击词汇
     *
     *
     */
    private void showVocabulary(QueryVocabularyBookResponse queryVocabularyBookResponse) {
        // Refused while recording. Otherwise it opens WordDialog with false, no scored word, an
        // empty audio URL and no listener, so nothing is reported back to this dialog.
        if (AudioRecorder.getInstance().isRecording) {
            ToastUtils.showShort(mContext, "正在录制中,请结束后尝试");
            return;
        }
        Word word = queryVocabularyBookResponse.getWord();
        WordDialog dialog = new WordDialog(mContext, false, R.style.bottom_sheet_dialog, word, null,"",null,page,pageName);

        if(!TextUtils.isEmpty(coursePackageId)){
            dialog.setCoursePackageId(coursePackageId);
        }

        dialog.show();

    }

    /**
     * 查询单词
     *
     * @param word
     */
    private void queryVocabulary(final String word) {
        // Same request as queryPhrase, but the result goes to the one-argument showVocabulary.
        QueryVocabularyBookRequest request = new QueryVocabularyBookRequest();
        request.setWord(word);
        ServerManager.vocabularyBookQuery(request, new MyObserver<QueryVocabularyBookResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);

            }

            @Override
            protected void onData(QueryVocabularyBookResponse queryVocabularyBookResponse) {

                if (queryVocabularyBookResponse == null) {
                    ToastUtils.showShort(mContext, "获取单词数据为空,请重试");
                } else {

                    showVocabulary(queryVocabularyBookResponse);
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(mContext, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Stops and releases the player after the window closes, then clears compositeDisposable,
     * which disposes pending requests so their callbacks stop. Both fields are null afterwards.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        L.i(TAG,"释放销毁");
        if (exoPlayerManager.isPlaying()) {
            exoPlayerManager.onStop();
        }
        exoPlayerManager.onRelease();
        exoPlayerManager =null;
        compositeDisposable.clear();
        compositeDisposable=null;
    }

}
