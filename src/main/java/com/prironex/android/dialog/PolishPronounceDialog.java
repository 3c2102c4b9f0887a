/*
 * Shows a bottom sheet with the pronunciation report for one user chat message and lets the user
 * practise that message again. The report appears as coloured, tappable words plus grammar,
 * accuracy and fluency scores. The sheet can also replay the user's own audio, play a synthesized
 * reading of the message text, and record a new attempt of up to 120 s. The constructor stores its
 * inputs and calls init, which binds the views and loads the report, either from the summary
 * passed in or by fetching the latest shadowing record. init then wires the buttons. A new
 * recording flows through singleClick, onshadowRecordBtnClick, getUploadUrlShadow,
 * uploadVideoShadow and createShadow, and ends in userReport, which redraws the text and scores.
 * State shared across these steps includes the isPlayMy and isPlayAi flags, the redo button's
 * label (which marks an active recording), recordingPath, the count timer, shadowingRecordSummary
 * and compositeDisposable, which dismiss disposes.
 */
package com.prironex.android.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.UploadResult;
import com.prironex.android.listener.wordFinishListener;
import com.prironex.android.listener.writeListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.combineInfo;
import com.prironex.android.model.conversationBg.AIVirtualHuman;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.dailyTask.GetBeginnerTasksActivityInfoResponse;
import com.prironex.android.model.dailyTask.GetDailyTasksActivityInfoResponse;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.polish.PolishReport_ScoreInfo;
import com.prironex.android.model.polish.PronunciationErrorCorrectionInfo_Word;
import com.prironex.android.model.polish.polishReportCategoryEnum;
import com.prironex.android.model.shadowing.CreateShadowingRecordEnum;
import com.prironex.android.model.shadowing.CreateShadowingRecordRequest;
import com.prironex.android.model.shadowing.CreateShadowingRecordResponse;
import com.prironex.android.model.shadowing.GetLatestShadowingRecordRequest;
import com.prironex.android.model.shadowing.GetLatestShadowingRecordResponse;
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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function3;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Network subscriptions started by the dialog are added to compositeDisposable, which dismiss
 * disposes. RxJava disposes anything added to an already disposed CompositeDisposable at once, so
 * a dismissed instance can no longer receive those responses.
 */
public class PolishPronounceDialog extends BottomSheetDialog {

    /**
     * Area outside the sheet content; a tap on it dismisses the dialog, the same as the close
     * button.
     */
    View container_out;
    RelativeLayout popup_title_close_container;
    /**
     * Holds the report's reference text as per-word clickable spans; initPolish fills it and the
     * touch listener in init dispatches taps on it.
     */
    TextView polish_pronounce_suggestion;

    private RelativeLayout layoutFollow;
    LinearLayout polish_pronounce;

    private LinearLayout polish_pronounce_status_container;
    LinearLayout polish_pronounce_vip;
    private TextView polish_pronounce_status;

    private TextView polish_pronounce_time;
    private ImageView polish_pronounce_ai_play_btn;
    AnimationDrawable animationDrawable;
    private LinearLayout polish_pronounce_ai_play_container;
    private TextView polish_pronounce_ai_play_status;

    private ImageView polish_pronounce_redo_play_btn;
    private TextView polish_pronounce_redo_play_status;
    private ShadowLoadingView polish_pronounce_redo_play_loading;

    private LinearLayout polish_pronounce_my_pronounce_container;
    private ImageView polish_pronounce_my_pronounce_btn;
    private TextView polish_pronounce_my_pronounce_status;


    /**
     * Upgrade panel, shown in place of the suggestion text when an audio message is opened by a
     * user who is not VIP; tapping it opens the activity web page.
     */
    RelativeLayout polish_pronounce_not_vip;
    TextView  polish_pronounce_not_vip_activity;

    /**
     * Path returned by AudioRecorder.startRecording for the current attempt; set to null when
     * starting throws, and uploadVideoShadow refuses to upload when it is empty.
     */
    private String recordingPath;
    /**
     * 120 s countdown shown during recording; created only in init when the message has a user
     * message, so every use checks it for null.
     */
    private PronounceRecordTimeCount count;

    /**
     * When true, the content hint stays hidden and tapping a word does not start a vocabulary
     * lookup.
     */
    boolean ifFromHistory;

    /**
     * Caller's callback: receives null when the dialog is dismissed, and the updated word whenever
     * WordDialog reports a new result for a word.
     */
    wordFinishListener wordListener;

    private String TAG = "PolishPronounceDialog";

    /**
     * Latest shadowing record for this message; once set, its audio URL replaces the message's own
     * audio URL for playback and for the word dialog.
     */
    private ShadowingRecordSummary shadowingRecordSummary;

    TextView polish_pronounce_content_txt;

    /**
     * Number of lines ellipsizeEnd keeps; set on every call, capped by the view's max lines and by
     * the actual line count.
     */
    int mShowLine;

    /**
     * Page name passed on to VipNewDialog when the shadowing limit is reached.
     */
    private String pageName;

    /**
     * setContentView must come before init, because init looks up every view with findViewById.
     * The fields must also be assigned first, because init reads message, ifFromHistory and
     * shadowingRecordSummary to decide what to load and show. Field initializers such as handler
     * and the play flags run before this body.
     */
    public PolishPronounceDialog(boolean fromHistory, ShadowingRecordSummary shadowingRecordSummary, Context context, int theme, com.prironex.android.model.message.Message message, wordFinishListener wordlistener, String page, String pageName) {
        super(context, theme);
        setContentView(R.layout.show_polish_pronouce);
        mContext = context;
        this.pageName = pageName;
        gson = new Gson();
        compositeDisposable = new CompositeDisposable();
        this.message = message;
        this.wordListener = wordlistener;
        this.page = page;
        this.ifFromHistory = fromHistory;
        this.shadowingRecordSummary = shadowingRecordSummary;
        init();
    }

    private Context mContext;
    private Gson gson;

    private CompositeDisposable compositeDisposable;

    private String page;

    /**
     * The chat message being reviewed; userReport writes each new report into it, and
     * showVocabulary patches its word list after a word is retried.
     */
    private com.prironex.android.model.message.Message message;

    /**
     * Creates the TTS helper and ExoPlayer manager before anything else. dismiss uses both without
     * null checks, and it can run even when the message checks below skip the rest of the setup.
     */
    private void init() {
        ttsPlayUtil = new TTSPlayUtil();
        exoPlayerManager = new ExoPlayerManager(mContext);

        container_out = findViewById(R.id.container_out);
        container_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickUtil.FastClick returning true marks a repeated tap, which is ignored so
                // that one tap does not dismiss twice.
                if (ClickUtil.FastClick()) {
                    return;
                }
                dismiss();
            }
        });
        popup_title_close_container = (RelativeLayout) findViewById(R.id.popup_title_close_container);
        popup_title_close_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dismiss();
            }
        });
        polish_pronounce_suggestion = (TextView) findViewById(R.id.polish_pronounce_content);

        polish_pronounce_content_txt = (TextView) findViewById(R.id.polish_pronounce_content_txt);
        // The content hint belongs only to a live review; opened from history it is hidden from
        // the start.
        if (!ifFromHistory) {
            polish_pronounce_content_txt.setVisibility(View.VISIBLE);
        } else {
            polish_pronounce_content_txt.setVisibility(View.GONE);
        }

        layoutFollow = (RelativeLayout) findViewById(R.id.layout_follow);
        polish_pronounce = (LinearLayout) findViewById(R.id.polish_pronounce);
        polish_pronounce_not_vip = (RelativeLayout) findViewById(R.id.polish_pronounce_not_vip);
        polish_pronounce_not_vip_activity = (TextView) findViewById(R.id.polish_pronounce_not_vip_activity);
        polish_pronounce_vip = (LinearLayout) findViewById(R.id.polish_pronounce_vip);
        polish_pronounce_status_container = (LinearLayout) findViewById(R.id.polish_pronounce_status_container);
        polish_pronounce_status = (TextView) findViewById(R.id.polish_pronounce_status);
        polish_pronounce_time = (TextView) findViewById(R.id.polish_pronounce_time);
        polish_pronounce_ai_play_container = (LinearLayout) findViewById(R.id.polish_pronounce_ai_play_container);
        polish_pronounce_ai_play_btn = (ImageView) findViewById(R.id.polish_pronounce_ai_play_btn);
        // The AI play button's drawable in the layout must be an AnimationDrawable, or this cast
        // throws while the dialog is being built.
        animationDrawable = (AnimationDrawable) polish_pronounce_ai_play_btn.getDrawable();
        polish_pronounce_ai_play_status = (TextView) findViewById(R.id.polish_pronounce_ai_play_status);
        polish_pronounce_redo_play_btn = (ImageView) findViewById(R.id.polish_pronounce_redo_play_btn);
        polish_pronounce_redo_play_status = (TextView) findViewById(R.id.polish_pronounce_redo_play_status);
        polish_pronounce_redo_play_loading = (ShadowLoadingView) findViewById(R.id.polish_pronounce_redo_play_loading);
        polish_pronounce_my_pronounce_container = (LinearLayout) findViewById(R.id.polish_pronounce_my_pronounce_container);
        polish_pronounce_my_pronounce_btn = (ImageView) findViewById(R.id.polish_pronounce_my_pronounce_btn);
        polish_pronounce_my_pronounce_status = (TextView) findViewById(R.id.polish_pronounce_my_pronounce_status);

        // All loading, listeners, the timer and the dismiss listener depend on a user message.
        // Without one, the sheet shows only its static layout and count stays null.
        if (message != null && message.getUserMessage() != null) {
            // With no summary supplied, the latest record is fetched and rendered asynchronously;
            // with one, the report renders at once from the summary.
            if (shadowingRecordSummary == null) {
                GetLatestShadowingRecord();
            } else {
                userReport(shadowingRecordSummary.getPolishReport(), message);

            }

            // Registered with DataCenter so that a successful payment re-runs the visibility rules
            // below, for example hiding the upgrade panel once isVip turns true. The dismiss
            // listener unregisters it.
            minDataRefresh minDataRefresh = new minDataRefresh() {
                @Override
                public void onPaySuccess() {
                    // Text messages hide the whole pronunciation area. Audio messages show it,
                    // with the suggestion text for VIP users and the upgrade panel for others.
                    // Other message types leave visibility unchanged.
                    if (message.getUserMessage().getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name())) {
                        polish_pronounce.setVisibility(View.GONE);
                        polish_pronounce_vip.setVisibility(View.GONE);
                        polish_pronounce_not_vip.setVisibility(View.GONE);
                    } else if (message.getUserMessage().getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name())) {
                        polish_pronounce_vip.setVisibility(View.VISIBLE);
                        polish_pronounce.setVisibility(View.VISIBLE);
                        if (DataCenter.getInstance().isVip()) {
                            polish_pronounce_not_vip.setVisibility(View.GONE);
                            polish_pronounce_suggestion.setVisibility(View.VISIBLE);
                            if (!ifFromHistory) {
                                polish_pronounce_content_txt.setVisibility(View.VISIBLE);
                            }
                        } else {
                            polish_pronounce_not_vip.setVisibility(View.VISIBLE);
                            polish_pronounce_suggestion.setVisibility(View.GONE);
                            polish_pronounce_content_txt.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onPayCancel() {

                }

                @Override
                public void onPayFail() {

                }
            };
            DataCenter.getInstance().setDataRefresh(minDataRefresh);
            // Same visibility rules as the payment callback, applied once when the dialog opens.
            if (message.getUserMessage().getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name())) {
                polish_pronounce.setVisibility(View.GONE);
                polish_pronounce_vip.setVisibility(View.GONE);
                polish_pronounce_not_vip.setVisibility(View.GONE);
            } else if (message.getUserMessage().getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name())) {
                polish_pronounce_vip.setVisibility(View.VISIBLE);
                polish_pronounce.setVisibility(View.VISIBLE);
                if (DataCenter.getInstance().isVip()) {
                    polish_pronounce_not_vip.setVisibility(View.GONE);
                    polish_pronounce_suggestion.setVisibility(View.VISIBLE);
                    if (!ifFromHistory) {
                        polish_pronounce_content_txt.setVisibility(View.VISIBLE);
                    }
                } else {
                    polish_pronounce_not_vip.setVisibility(View.VISIBLE);
                    polish_pronounce_suggestion.setVisibility(View.GONE);
                    polish_pronounce_content_txt.setVisibility(View.GONE);
                }
            }

            // Dispatch taps on the text to the clickable word span under the finger
            polish_pronounce_suggestion.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        // Every event except one is consumed by returning true, including events
                        // for non-spannable text and any exception thrown here. The exception is
                        // an ACTION_UP that lands on no span, which returns false and leaves the
                        // event to the view.
                        int action = motionEvent.getAction();

                        TextView widget = (TextView) view;
                        Object text = widget.getText();
                        if (text instanceof SpannableString) {
                            if (action == MotionEvent.ACTION_UP) {
                                int x = (int) motionEvent.getX();
                                int y = (int) motionEvent.getY();

                                // Converts the touch point from view coordinates to layout
                                // coordinates: padding is subtracted and scroll is added. For
                                // example, a tap at x = 120 with 20 px left padding and no scroll
                                // becomes x = 100 in the layout.
                                x -= widget.getTotalPaddingLeft();
                                y -= widget.getTotalPaddingTop();

                                x += widget.getScrollX();
                                y += widget.getScrollY();

                                Layout layout = widget.getLayout();
                                int line = layout.getLineForVertical(y);
                                int off = layout.getOffsetForHorizontal(line, x);

                                // A zero-length range at the tapped offset returns the spans that
                                // cover that character; the first one found receives the click.
                                ClickableSpan[] link = ((SpannableString) text).getSpans(off, off, ClickableSpan.class);

                                if (link.length == 0) {

                                    return false;
                                } else {
                                    link[0].onClick(widget);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    return true;
                }
            });

            // Toggles playback of the user's own attempt. stopPlay runs on both paths, so a second
            // tap stops the audio, and a tap during recording is refused.
            polish_pronounce_my_pronounce_btn.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            if (ClickUtil.FastClick()) {
                                return;
                            }
                            if (AudioRecorder.getInstance().isRecording) {
                                ToastUtils.showShort(mContext, "正在录音中");
                                return;
                            }
                            if (message == null || message.getUserMessage() == null) {
                                return;
                            }
                            resetView();
                            AudioRecorder.getInstance().stopPlay();
                            // Already playing: the stopPlay above has halted it, so the flag is
                            // simply cleared.
                            if (isPlayMy) {
                                isPlayMy = false;
                            } else {
                                if (isPlayAi) {
                                    // Clearing the AI flag makes the AI button's next tap start
                                    // playback instead of trying to stop it.
                                    isPlayAi = false;
                                }
                                startPlAY();
                                polish_pronounce_my_pronounce_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.word_shadow_my_pronounce_pause));
                                isPlayMy = true;
                                // Plays the newest attempt when a shadowing record is known,
                                // otherwise the audio originally sent with the message. The
                                // completion callback restores the play icon and posts the
                                // end-of-playback UI reset.
                                AudioRecorder.getInstance().playRecord(shadowingRecordSummary == null ? message.getUserMessage().getAudioFileUrl() : shadowingRecordSummary.getAudioFileUrl(), new MediaPlayer.OnCompletionListener() {
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        polish_pronounce_my_pronounce_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.word_shadow_my_pronounce_play));
                                        isPlayMy = false;
                                        playOver();
                                    }
                                });
                            }
                        }
                    }
            );

            // VIP-only. Synthesizes the message text with the voice and provider of DataCenter's
            // current AI virtual human, then plays the result. While isPlayAi is set, a second tap
            // stops both AudioRecorder and ExoPlayer.
            polish_pronounce_ai_play_btn.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            if (ClickUtil.FastClick()) {
                                return;
                            }
                            if (AudioRecorder.getInstance().isRecording) {
                                ToastUtils.showShort(mContext, "正在录音中");
                                return;
                            }
                            if (DataCenter.getInstance().isVip()) {
                                if (message == null || message.getUserMessage() == null) {
                                    return;
                                }
                                resetView();
                                if (isPlayAi) {
                                    AudioRecorder.getInstance().stopPlay();
                                    if (exoPlayerManager.isPlaying()) {
                                        exoPlayerManager.onStop();
                                    }
                                    isPlayAi = false;
                                } else {
                                    AudioRecorder.getInstance().stopPlay();
                                    if (isPlayMy) {
                                        isPlayMy = false;
                                    }
                                    // The drawable is read again because resetView and the finish
                                    // callback replace the button's image with a fresh resource
                                    // instance, so an earlier reference would animate a drawable
                                    // that is no longer shown.
                                    animationDrawable = (AnimationDrawable) polish_pronounce_ai_play_btn.getDrawable();
                                    animationDrawable.start();
                                    startPlAY();
                                    isPlayAi = true;
                                    // DataCenter must hold an AI virtual human here; its voice and
                                    // provider are read without a null check.
                                    AIVirtualHuman aiVirtualHuman = DataCenter.getInstance().getAiVirtualHuman();
                                    ttsPlayUtil.getTTSPlayerFile(message.getUserMessage().getContent(), aiVirtualHuman.getVoice(), aiVirtualHuman.getProvider(), new OnTTSPlayFileListener() {
                                        @Override
                                        public void onTTSPlayFileListener(String s) {
                                            // speakFinish arrives after playback ends, after a
                                            // failed download, or after the fallback player
                                            // completes. In each case the animation is reset and
                                            // the status area hidden through playOver.
                                            playAiMediaFile(s, new speakListener() {
                                                @Override
                                                public void speakFinish(int i) {
                                                    if (animationDrawable != null) {
                                                        animationDrawable.stop();
                                                        polish_pronounce_ai_play_btn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.polish_pronounce_ai_play_btn_anim));
                                                    }
                                                    isPlayAi = false;
                                                    L.i("wawa", "speakTTS speakFinish ");
                                                    playOver();
                                                }
                                            });
                                        }
                                    });
                                }
                            } else {
                                ToastUtils.showShort(mContext, "请升级会员后尝试");
                            }
                        }
                    }
            );

            // Recording needs RECORD_AUDIO. Without it, the permission activity is opened and
            // nothing is recorded; with it, singleClick either starts a new attempt or finishes
            // the running one.
            polish_pronounce_redo_play_btn.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            if (ClickUtil.FastClick()) {
                                return;
                            }

                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                                    != PackageManager.PERMISSION_GRANTED) {
                                Intent intent = new Intent(mContext, permissionActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                singleClick();
                            }
                        }
                    }
            );

            polish_pronounce_not_vip.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            if (ClickUtil.FastClick()) {
                                return;
                            }
                            // Opens the web page at stringConfig.activityUrl with an empty title.
                            Intent intent = new Intent();
                            intent.setClass(mContext, WebActivity.class);
                            intent.putExtra("weburl", stringConfig.activityUrl);
                            intent.putExtra("title", "");
                            mContext.startActivity(intent);
                        }
                    }
            );

            // Cleanup on dismiss: unregisters the payment refresh callback and stops playback. A
            // recording that AudioRecorder reports as both recording and finished is stopped with
            // a null write listener, so the upload chain in onshadowRecordBtnClick does not start.
            // Finally wordListener is told with null.
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    DataCenter.getInstance().removeDataRefresh(minDataRefresh);
                    AudioRecorder.getInstance().stopPlay();
                    if (AudioRecorder.getInstance().isRecording && AudioRecorder.getInstance().isFinish) {
                        AudioRecorder.getInstance().stopRecording(null);
                    }

                    if (wordListener != null) {
                        wordListener.wordFinish(null);
                    }
                }
            });

            // Total 120000 ms with 1000 ms ticks, shown in polish_pronounce_time; singleClick arms
            // its finish callback before each start.
            count = new PronounceRecordTimeCount(120000L, 1000L, polish_pronounce_time);
        }

    }

    /**
     * Acts as a start/finish toggle for recording. The label "点击完成", set by changeRecordState,
     * marks an attempt started here. A tap in that state stops the attempt, uploads it and
     * switches to the loading view. If the recorder is busy in any other state, it is stopped
     * without an upload and a new attempt starts.
     */
    private void singleClick() {
        AudioRecorder.getInstance().stopPlay();
        resetView();

        if (DataCenter.getInstance().isVip()) {
            if (AudioRecorder.getInstance().isRecording && AudioRecorder.getInstance().isFinish) {
                if (polish_pronounce_redo_play_status.getText().toString().equals("点击完成")) {
                    onshadowRecordBtnClick(false);
                    recordFinish();
                    return;
                } else {
                    AudioRecorder.getInstance().stopRecording(null);
                }
            }

            L.i("wawa", "speakTTS changeRecordState ");
            // Sent through the handler, so changeRecordState runs after this method returns. If
            // starting the recorder throws, onshadowRecordBtnClick removes this pending message,
            // and the recording UI never appears.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);

            if(count!=null){
                // When the 120 s run out, the attempt is finished just like a manual tap.
                // recordFinish changes the label to "重读", so a timer firing after a manual finish
                // does nothing.
                count.setCountResult(new countResult() {
                    @Override
                    public void onCountFinish() {
                        if (AudioRecorder.getInstance().isRecording && polish_pronounce_redo_play_status != null) {
                            if (polish_pronounce_redo_play_status.getText().toString().equals("点击完成")) {
                                onshadowRecordBtnClick(false);
                                recordFinish();
                            }
                        }
                    }
                });
                // Reset to the full 120000 ms before each start.
                count.setTotal(120000L);
                count.start();
            }

            // Called after the UI message and timer are set up, so its failure path can cancel
            // both.
            onshadowRecordBtnClick(true);
        } else {
            ToastUtils.showShort(mContext, "请升级会员后尝试");
        }
    }

    /**
     * Downloads the synthesised audio and plays it with ExoPlayer. If ExoPlayer reports an error,
     * playback falls back to AudioRecorder. The listener is told when either path ends.
     */
    private void playAiMediaFile(String item, speakListener listener) {
        // A failed download reports at once with -1, and the ExoPlayer path is skipped.
        ttsPlayUtil.downloadFile(mContext, item, new OnDownLoadFileListener() {
            @Override
            public void onDownLoadError(String s) {
                L.e("文件下载异常信息：" + s);
                listener.speakFinish(-1);
            }

            @Override
            public void onDownLoadFileListener(String path) {
                // Stops any audio ExoPlayer is already playing, so two readings do not overlap.
                if (exoPlayerManager.isPlaying()) {
                    exoPlayerManager.onStop();
                }

                // The file is prepared from the downloaded local path.
                exoPlayerManager.preparePlayer(AudioPlayerSource.Companion.sourceFromUri(Uri.parse(path)), null, false, true, LoudnessManager.Scene.OTHERS, new OnTTSPlayStateListener() {
                    @Override
                    public void onPlayError(Throwable e) {
                        if (AudioRecorder.getInstance().isPlaying
                                || AudioRecorder.getInstance().isPlaying()) {
                            AudioRecorder.getInstance().stopPlay();
                        }
                        // The fallback plays item, the string received from the TTS helper, rather
                        // than the downloaded path.
                        AudioRecorder.getInstance().playRecord(item, new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                listener.speakFinish(-1);
                            }
                        });
                    }

                    @Override
                    public void onStartPlay() {

                    }

                    @Override
                    public void onPlayFinish() {
                        listener.speakFinish(-1);
                    }
                });
            }
        });
    }

    /**
     * Handler() with no looper argument binds to the thread that builds the dialog. Messages with
     * what 0 restore the idle look after playback. Messages with what 1 switch to the recording
     * look. Other values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                L.i("wawa", "speakTTS handleMessage ");
                polish_pronounce_suggestion.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                polish_pronounce_status_container.setVisibility(View.INVISIBLE);
                polish_pronounce_status.setText("");
            } else if (msg.what == 1) {
                changeRecordState();
            }
        }
    };

    /**
     * Empty handler used only by hideLoading to post UI work onto the looper of the thread that
     * built the dialog, since hideLoading is called from network and upload callbacks.
     */
    final Handler cwjHandler = new Handler() {};


    //获取评价页面
    private void GetLatestShadowingRecord() {

        // Looks up the newest record for this message id with type SHADOWING_TYPE_MESSAGE.
        GetLatestShadowingRecordRequest getLatestShadowingRecordRequest = new GetLatestShadowingRecordRequest();
        getLatestShadowingRecordRequest.setMessageId(message.getUserMessage().getId());
        getLatestShadowingRecordRequest.setType(CreateShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name());

        ServerManager.shadowingRecordLatest(getLatestShadowingRecordRequest, new MyObserver<GetLatestShadowingRecordResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetLatestShadowingRecordResponse getLatestShadowingRecordResponse) {
                // A missing record or summary leaves the report area as laid out, with no scores
                // or word spans.
                if (getLatestShadowingRecordResponse == null || getLatestShadowingRecordResponse.getShadowingRecord() == null) {
                    return;
                }

                ShadowingRecordSummary shadowingRecordSummary = getLatestShadowingRecordResponse.getShadowingRecord().getSummary();
                if (shadowingRecordSummary == null) {
                    return;
                }
                // Saved before rendering so that playback buttons and the word dialog use this
                // record's audio URL.
                PolishPronounceDialog.this.shadowingRecordSummary = shadowingRecordSummary;

                userReport(shadowingRecordSummary.getPolishReport(), message);
            }

            @Override
            protected void onError(ErrorResult error) {
                hideLoading();
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    //状态改变
    private void changeRecordState() {
        // Hides both play containers while recording, so nothing can be played over the attempt.
        // singleClick and the timer both read the label "点击完成" set here.
        L.i("wawa", "speakTTS changeRecordState VISIBLE");
        polish_pronounce_status_container.setVisibility(View.VISIBLE);
        polish_pronounce_time.setVisibility(View.VISIBLE);
        polish_pronounce_suggestion.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        polish_pronounce_ai_play_container.setVisibility(View.GONE);
        polish_pronounce_my_pronounce_container.setVisibility(View.GONE);

        polish_pronounce_redo_play_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.word_shadow_recording));
        polish_pronounce_redo_play_status.setText("点击完成");
        polish_pronounce_status.setText("录制中");
    }

    //结束录制
    private void recordFinish() {
        // Leaves recording mode. The redo button is replaced by a spinner until hideLoading runs
        // after the upload or record creation ends. Cancelling the timer stops its finish callback
        // from firing.
        polish_pronounce_status_container.setVisibility(View.INVISIBLE);
        polish_pronounce_status.setText("");
        // With the label now "重读", the next tap on the redo button starts a new attempt instead of
        // finishing one.
        polish_pronounce_redo_play_status.setText("重读");
        polish_pronounce_ai_play_container.setVisibility(View.VISIBLE);

        polish_pronounce_suggestion.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        polish_pronounce_my_pronounce_container.setVisibility(View.VISIBLE);
        polish_pronounce_redo_play_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.word_shadow_record));
        polish_pronounce_redo_play_btn.setVisibility(View.GONE);
        polish_pronounce_redo_play_loading.setVisibility(View.VISIBLE);
        polish_pronounce_redo_play_loading.startAnimator();
        if (count != null) {
            count.cancel();
        }
    }

    /**
     * Refused while AudioRecorder reports recording and not yet finished. With false, recording
     * stops, and once the file has been written the upload flow starts. With true, a new recording
     * starts.
     */
    public void onshadowRecordBtnClick(boolean startRecording) {
        if (AudioRecorder.getInstance().isRecording && !AudioRecorder.getInstance().isFinish) {
            ToastUtils.showShort(mContext, "正在录制中");
        } else {
            if (!startRecording) {
                writeListener writeListener = new writeListener() {
                    @Override
                    public void onPrepare(boolean isRec) {

                    }

                    @Override
                    public void writeFinish() {
                        // Requests an upload URL for a wav audio file in the user_speak scene,
                        // which builds the content type "audio/wav" from the enum names.
                        getUploadUrlShadow(fileExtensionEnum.wav.name(), fileTypeEnum.audio.name(), fileUploadSceneEnum.user_speak.name());
                    }
                };
                AudioRecorder.getInstance().stopRecording(writeListener);
            } else {
                try {
                    // The returned path is kept for the upload. If starting throws, the path is
                    // cleared and the recording UI and timer are called off.
                    recordingPath = AudioRecorder.getInstance().startRecording(mContext, null, false, true);
                } catch (Exception e) {
                    Log.e("SpeechSDKDemo", "unexpected " + e.getMessage());
                    recordingPath = null;
                    // Drops the pending switch to the recording UI that singleClick queued, and
                    // stops the timer, so the screen does not show a recording that never started.
                    handler.removeMessages(1);
                    if (count != null) {
                        count.cancel();
                    }
                    ToastUtils.showShort(mContext, "录音启动失败,请重试");
                }
            }
        }
    }

    //获取url
    private void getUploadUrlShadow(String fileExtension, String fileType, String fileUploadScene) {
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
                // The content type joins the type and extension names, for example "audio" and
                // "wav" give "audio/wav".
                String contentType = fileType + "/" + fileExtension;
                // The file goes to the upload URL; the access URL is the one later stored in the
                // shadowing record.
                uploadVideoShadow(contentType, getUploadUrlResponse.getUploadUrl(), getUploadUrlResponse.getAccessUrl());
            }

            @Override
            protected void onError(ErrorResult error) {
                // An empty server message gets a generic toast; otherwise the message is appended
                // to it. In both cases the spinner is removed so the redo button comes back.
                if (error.getMsg().isEmpty()) {
                    ToastUtils.showShort(mContext, "获取语音地址出错,请重试");
                } else {
                    ToastUtils.showShort(mContext, "获取语音地址出错:" + error.getMsg());
                }
                hideLoading();

            }
        });


    }

    // 上传视频
    private void uploadVideoShadow(String contentType, String uploadUrl, String AccessUrl) {
        // An empty path means startRecording failed or never ran; the spinner is removed and
        // nothing is uploaded.
        if (TextUtils.isEmpty(recordingPath)) {
            hideLoading();
            ToastUtils.showShort(mContext, "上传文件失败: 路径为空");
            return;
        }

        try {
            // Uploads the file at recordingPath. On success, the shadowing record is created with
            // the access URL. A failure callback or a thrown exception both restore the redo
            // button.
            UploadUtils.getInstance().upload(mContext, contentType, uploadUrl, recordingPath, 1, new UploadResult() {
                @Override
                public void uploadFail() {
                    hideLoading();
                    ToastUtils.showShort(mContext, "获取语音地址状态出错,请重试");

                }

                @Override
                public void uploadSuccess() {
                    createShadow(AccessUrl);
                }
            });
        } catch (Exception ex) {
            hideLoading();
            ToastUtils.showShort(mContext, "获取语音地址出错,请重试");
        }
    }

    //生成页面
    private void createShadow(String userReadUrl) {

        CreateShadowingRecordRequest createShadowingRecordRequest = new CreateShadowingRecordRequest();

        if (message == null || message.getUserMessage() == null) {
            return;
        }

        // The record is tied to the same message id and type that GetLatestShadowingRecord
        // queries, so the next open of this dialog can load it.
        createShadowingRecordRequest.setMessageId(message.getUserMessage().getId());
        createShadowingRecordRequest.setType(CreateShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name());

        // Without a timer there is no duration value to send, so the spinner is removed and no
        // record is created.
        if(count==null){
            hideLoading();
            return;
        }

        createShadowingRecordRequest.setAudioFileUrl(userReadUrl);
        // Filled from count.getRemainTime(), read after recordFinish has cancelled the timer.
        createShadowingRecordRequest.setAudioFileDurationSeconds(count.getRemainTime());

        ServerManager.shadowingRecordCreate(createShadowingRecordRequest, mContext, new MyObserver<CreateShadowingRecordResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(CreateShadowingRecordResponse createShadowingRecordResponse) {

                if (createShadowingRecordResponse == null || createShadowingRecordResponse.getShadowingRecord() == null) {
                    hideLoading();
                    ToastUtils.showShort(mContext, "跟读失败，返回数据为空,请重试");
                    return;
                }
                // A successful result becomes the current record and is rendered at once,
                // replacing the displayed scores and word colours.
                ShadowingRecordSummary shadowingRecordSummary = createShadowingRecordResponse.getShadowingRecord();
                if (shadowingRecordSummary == null) {
                    return;
                }
                PolishPronounceDialog.this.shadowingRecordSummary = shadowingRecordSummary;
                userReport(shadowingRecordSummary.getPolishReport(), message);
            }

            @Override
            protected void onError(ErrorResult error) {
                // HTTP 400 with reason ERROR_REASON_SHADOWING_COUNT_BEYOND_LIMIT opens the upgrade
                // dialog; any other error is shown as a toast with the server message.
                if (error.getCode() == 400 && error.getReason().equals("ERROR_REASON_SHADOWING_COUNT_BEYOND_LIMIT")) {
                    showLimit();
                } else {
                    ToastUtils.showShort(mContext, error.getMsg());
                }

            }

            @Override
            protected void onEnd() {
                // The spinner is removed in onEnd.
                hideLoading();
            }
        });
    }


    private void showLimit() {
        // Casts mContext to Activity, so the dialog must have been built with an Activity context
        // for this to work.
        VipNewDialog vipDialog = new VipNewDialog((Activity) mContext, "单词跟读\n免费次数已用完", AlertNameEnum.ALERT_NAME_INSUFFICIENT_WORD_SHADOWING_BALANCE.name(), pageName);
        vipDialog.setOnDismissListener(new VipNewDialog.OnDismissListener() {
            @Override
            public void onDismissListener() {
            }
        });
        vipDialog.show();
    }

    /**
     * Notice dialog: the first button only runs the fast-click check, and the second opens the
     * limited-time task list. Setting peek height to the screen height opens the sheet at full
     * height instead of partly collapsed.
     */
    private void showTaskNoticeDialog() {
        L.i("显示弹窗");
        TaskNoticeDialog taskNoticeDialog = new TaskNoticeDialog(mContext, R.style.bottom_sheet_dialog,
                "限时领会员已开启！", "通过任务指引，您将掌握更高效的口语练习方式，还能领取会员奖励！",
                "我知道了", "立即查看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtil.FastClick();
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
        taskNoticeDialog.setCancelable(true);
        BottomSheetBehavior<?> behavior = taskNoticeDialog.getBehavior();
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(mContext));
        taskNoticeDialog.show();
    }

    /**
     * Same layout as showTaskNoticeDialog, but the second button opens the AI task list.
     */
    public void showAiTaskNoticeDialog() {
        TaskNoticeDialog taskNoticeDialog = new TaskNoticeDialog(mContext, R.style.bottom_sheet_dialog,
                "AI情景课限时挑战已解锁！", "2000+AI情景课，词汇句式情景全覆盖，轻松提升口语实战能力！",
                "我知道了", "立即查看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtil.FastClick();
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
        taskNoticeDialog.setCancelable(true);
        BottomSheetBehavior<?> behavior = taskNoticeDialog.getBehavior();
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(mContext));
        taskNoticeDialog.show();
    }

    /**
     * When a task item is clicked, the task expiry times are refreshed and the registered
     * user-refresh callback, if any, is called.
     */
    private void showAiTaskDialog() {
        AiLimitTaskDialog aiLimitTaskDialog = new AiLimitTaskDialog(mContext, R.style.bottom_sheet_dialog, new AITaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
            @Override
            public void onItemSingleClick(int position, String mContent) {
                judgeTaskStatus();
                if (DataCenter.getInstance().getUserRefresh() != null) {
                    L.i(TAG, "2024.1.23 onUserRefresh:" + DataCenter.getInstance().isVip());
                    DataCenter.getInstance().getUserRefresh().onUserRefresh();
                }
            }
        }, false);
        aiLimitTaskDialog.setCancelable(true);
        BottomSheetBehavior<?> behavior = aiLimitTaskDialog.getBehavior();
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(mContext));
        aiLimitTaskDialog.show();
    }

    /**
     * Observable.zip emits only once all three requests have each produced a response. The
     * combined work runs on the ExecutorsHelper thread pool, and the result is handled on the
     * Android main thread. The error consumer is empty, so a failed request is dropped silently
     * instead of reaching RxJava's missing-handler error.
     */
    private void judgeTaskStatus() {
        Observable<GetBeginnerTasksActivityInfoResponse> getLimitTaskInfo = ServerManager.limitTaskGetActivityInfoObserve();
        Observable<GetBeginnerTasksActivityInfoResponse> getAiTaskInfo = ServerManager.aiTaskGetActivityInfoObserve();
        Observable<GetDailyTasksActivityInfoResponse> getTaksInfo = ServerManager.taskGetActivityInfoObserve();
        Observable.zip(getLimitTaskInfo, getAiTaskInfo, getTaksInfo, new Function3<GetBeginnerTasksActivityInfoResponse, GetBeginnerTasksActivityInfoResponse, GetDailyTasksActivityInfoResponse, combineInfo>() {
            @Override
            public combineInfo apply(GetBeginnerTasksActivityInfoResponse getBeginnerTasksActivityInfoResponse,
                                     GetBeginnerTasksActivityInfoResponse getBeginnerTasksActivityInfoResponse2,
                                     GetDailyTasksActivityInfoResponse getDailyTasksActivityInfoResponse) throws Throwable {
                return new combineInfo(getBeginnerTasksActivityInfoResponse, getBeginnerTasksActivityInfoResponse2, getDailyTasksActivityInfoResponse);
            }
        }).subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<combineInfo>() {

            @Override
            public void accept(combineInfo combineInfo) throws Throwable {
                GetBeginnerTasksActivityInfoResponse taskInfo1 = combineInfo.getLimit();
                if (taskInfo1 != null && taskInfo1.getInfo() != null) {
                    L.i("当前时长是否大于到期时长：" + (System.currentTimeMillis() > taskInfo1.getInfo().getExpirationTimestamp() * 1000L));
                    // The server timestamp is multiplied by 1000 before it is stored, for example
                    // 1000 becomes 1000000.
                    SPManager.INSTANCE.setNewPersonTime(taskInfo1.getInfo().getExpirationTimestamp() * 1000L);
                }

                GetBeginnerTasksActivityInfoResponse taskInfo2 = combineInfo.getAi();
                if (taskInfo2 != null && taskInfo2.getInfo() != null) {
                    // The AI task expiry is stored with the same ×1000 scaling.
                    SPManager.INSTANCE.setNewAiTime(taskInfo2.getInfo().getExpirationTimestamp() * 1000L);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {

            }
        });
    }

    /**
     * Clicking an item runs the user-refresh callback; the task list's start action opens a
     * free-chat talk session.
     */
    private void showLimitTaskDialog() {
        LimitTaskDialog aiLimitTaskDialog = new LimitTaskDialog(mContext, R.style.bottom_sheet_dialog, new TaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
            @Override
            public void onItemSingleClick(int position, String mContent) {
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
        aiLimitTaskDialog.setCancelable(true);
        BottomSheetBehavior<?> behavior = aiLimitTaskDialog.getBehavior();
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(mContext));
        aiLimitTaskDialog.show();
    }

    /**
     * Passes the scenario name to TalkActivity under the config.SCENARIO extra.
     */
    private void start(String scenario) {
        Intent intent = new Intent(mContext, TalkActivity.class);
        intent.putExtra(config.SCENARIO, scenario);
        mContext.startActivity(intent);
    }

    private ExoPlayerManager exoPlayerManager;
    /**
     * isPlayMy and isPlayAi record which source is playing. Each play button stops playback when
     * its own flag is set and starts it otherwise; the completion callbacks clear the flags.
     */
    boolean isPlayMy = false;
    boolean isPlayAi = false;
    private TTSPlayUtil ttsPlayUtil;

    /**
     * Playback look: status text "播放中...", timer hidden, reference text in bold. playOver reverses
     * it through the handler.
     */
    private void startPlAY() {
        polish_pronounce_status_container.setVisibility(View.VISIBLE);
        polish_pronounce_time.setVisibility(View.GONE);
        polish_pronounce_status.setText("播放中...");
        polish_pronounce_suggestion.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Goes through the handler instead of updating views directly, because it is called from
     * player completion callbacks.
     */
    private void playOver() {
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * Posted to the handler's looper because callers include network and upload callbacks. Swaps
     * the spinner back for the redo button.
     */
    private void hideLoading(){
        cwjHandler.post(new Runnable() {
            @Override
            public void run() {
                polish_pronounce_redo_play_loading.stopAnimator();
                polish_pronounce_redo_play_loading.setVisibility(View.GONE);
                polish_pronounce_redo_play_btn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Restores the idle icons on both play buttons. The AI button gets a new drawable instance
     * from resources, which is why the AI click handler reads the drawable again before starting
     * it.
     */
    private void resetView() {
        polish_pronounce_my_pronounce_btn.setBackground(mContext.getResources().getDrawable(R.mipmap.word_shadow_my_pronounce_play));
        if (animationDrawable != null) {
            animationDrawable.stop();
            polish_pronounce_ai_play_btn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.polish_pronounce_ai_play_btn_anim));
        }
    }

    /**
     * Looked up in userReport each time a report is rendered.
     */
    TextView polish_total_score, polish_grammar_score, polish_accuracy_score, polish_fluency_score;
    ArcProgressBar polish_progress;

    RelativeLayout score_container1;
    LinearLayout score_container2;


    /**
     * Renders a report. It is stored on the message first, so later word retries patch the latest
     * report. The word spans are rebuilt only when the report lists words. Scores come from the
     * score list, and without one both score containers are hidden.
     */
    public void userReport(PolishReport polishReport, com.prironex.android.model.message.Message message) {
        if (polishReport == null) {
            return;
        }

        if (message != null && message.getUserMessage() != null) {
            message.getUserMessage().setPolishReport(polishReport);
        }

        polish_grammar_score = findViewById(R.id.polish_grammar_score);
        polish_accuracy_score = findViewById(R.id.polish_accuracy_score);
        polish_fluency_score = findViewById(R.id.polish_fluency_score);
        polish_progress = findViewById(R.id.polish_progress);

        score_container1 = findViewById(R.id.score_container1);
        score_container2 = findViewById(R.id.score_container2);
        polish_total_score = findViewById(R.id.polish_total_score);

        // An exception while building the word spans is swallowed, so the scores below are still
        // shown.
        try {
            List<PronunciationErrorCorrectionInfo_Word> words = new ArrayList<>();
            if (polishReport.getPronunciationErrorCorrectionInfo() != null) {
                words = polishReport.getPronunciationErrorCorrectionInfo().getWords();
            }

            if (words == null) {
                words = new ArrayList<>();
            }

            if (words != null && words.size() > 0) {
                initPolish(polish_pronounce_suggestion, polishReport.getPronunciationErrorCorrectionInfo().getRefText(), words, shadowingRecordSummary == null ? message.getUserMessage().getAudioFileUrl() : shadowingRecordSummary.getAudioFileUrl());
            }
        } catch (Exception e) {
        }

        // Scores are truncated to int for display. The average divides the summed known categories
        // by the full list size. For example, grammar 80, accuracy 70 and fluency 90 give 240 / 3
        // = 80. Adding a fourth entry of another category makes it 240 / 4 = 60.
        List<PolishReport_ScoreInfo> scoreInfos = polishReport.getScoreInfos();
        if (scoreInfos != null && scoreInfos.size() > 0) {
            float total = 0;
            for (PolishReport_ScoreInfo scoreInfo : polishReport.getScoreInfos()) {
                if (scoreInfo.getPolishReportCategory().equals(polishReportCategoryEnum.POLISH_REPORT_CATEGORY_GRAMMAR.name())) {
                    polish_grammar_score.setText((int) scoreInfo.getScore() + "");
                    total = total + scoreInfo.getScore();
                }
                if (scoreInfo.getPolishReportCategory().equals(polishReportCategoryEnum.POLISH_REPORT_CATEGORY_ACCURACY.name())) {
                    polish_accuracy_score.setText((int) scoreInfo.getScore() + "");
                    total = total + scoreInfo.getScore();
                }
                if (scoreInfo.getPolishReportCategory().equals(polishReportCategoryEnum.POLISH_REPORT_CATEGORY_FLUENCY.name())) {
                    polish_fluency_score.setText((int) scoreInfo.getScore() + "");
                    total = total + scoreInfo.getScore();
                }
            }

            int score = (int) (total / (float) scoreInfos.size());
            polish_progress.setThumb(mContext.getResources().getDrawable(R.drawable.pronounce_seekbar));
            polish_progress.setProgress(score);
            polish_total_score.setText(score + "");
        } else {
            score_container1.setVisibility(View.GONE);
            score_container2.setVisibility(View.GONE);
        }
    }


    /**
     * Set by ellipsizeEnd when the text has more lines than mShowLine and is cut.
     */
    boolean showEllipsis;

    /**
     * Installs the link movement method, sets the spannable text, then adds word spans through
     * ellipsizeEnd with a limit of 1000 lines. In practice the text is cut only when the view's
     * max lines are smaller.
     */
    private void initPolish(TextView polish_definition, String definition, List<PronunciationErrorCorrectionInfo_Word> words, String audioFileUrl) {
        polish_definition.setMovementMethod(MyLinkMovementMethod.getInstance());
        polish_definition.setText(definition, TextView.BufferType.SPANNABLE);

        ellipsizeEnd(polish_definition, 1000, definition, words, audioFileUrl);
        polish_definition.setTextColor(mContext.getResources().getColor(R.color.black));
    }


    //尾行省略
    private void ellipsizeEnd(TextView textView, int showLine, String text, List<PronunciationErrorCorrectionInfo_Word> words, String audioFileUrl) {
        // Null view or empty text leaves the view as is.
        if (textView == null || TextUtils.isEmpty(text)) return;
        mShowLine = showLine;
        showEllipsis = false;
        textView.setText(text, TextView.BufferType.SPANNABLE);
        try {
            // Before the view is laid out, getLineCount returns 0. The count is then at or below
            // the limit, so the full text is kept.
            int curLine = textView.getLineCount();
            // A positive max-lines setting below the requested count replaces the limit.
            if (textView.getMaxLines() > 0 && textView.getMaxLines() < mShowLine) {
                mShowLine = textView.getMaxLines();
            }
            if (curLine <= mShowLine) {
                mShowLine = curLine;
                showEllipsis = false;
            } else {
                showEllipsis = true;
            }
            String newText = "";
            if (showEllipsis) {
                int len = 0;
                Layout layout = textView.getLayout();
                // Adds up the characters in the kept lines, then replaces the last three with
                // "...". For example, kept lines of 20 and 18 characters give len 38, so
                // substring(0, 35) plus "..." keeps the same 38-character length.
                for (int i = 0; i < mShowLine; i++) {
                    len += (layout.getLineEnd(i) - layout.getLineStart(i));
                }
                int sign = 3;
                newText = text.substring(0, len - sign) + "...";
                textView.setText(newText, TextView.BufferType.SPANNABLE);
            }


            //处理单词的点击事件
            //找到所有单词
            Spannable spans = (Spannable) textView.getText();
            Locale US = Locale.US;
            BreakIterator boundary = BreakIterator.getWordInstance(US);
            String source = TextUtils.isEmpty(newText) ? text : newText;
            boundary.setText(source);

            // Each segment that starts with a letter or digit takes the next entry of words in
            // order, so the list must match the word tokens of the reference text one to one. For
            // "Hi, Tom." the segments are "Hi", ",", " ", "Tom" and ".", and words 0 and 1 go to
            // "Hi" and "Tom". If the list runs short, get throws and the catch below leaves the
            // remaining words unlinked.
            int wordIndex = 0;
            int start = boundary.first();
            for (int end = boundary.next();
                 end != BreakIterator.DONE;
                 start = end, end = boundary.next()) {
                String tempWord = source.substring(start, end);
                if (Character.isLetterOrDigit(tempWord.charAt(0))) {
                    PronunciationErrorCorrectionInfo_Word word = words.get(wordIndex);
                    wordIndex++;
                    spans.setSpan(getClickableSpanPolish(tempWord, word, audioFileUrl), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts dp to whole pixels, rounded to the nearest value. For example, 3 dp at density 1.5
     * gives 4.5 + 0.5 = 5.
     */
    public int dip2px( float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //单词的点击事件
    private ClickableSpan getClickableSpanPolish(final String word, PronunciationErrorCorrectionInfo_Word polishWord, String audioFileUrl) {
        return new ClickableSpan() {
            final String mWord = word;

            @Override
            public void onClick(View widget) {
                Log.d("tapped on:", mWord);

                if (ClickUtil.FastClick()) {
                    return;
                }

                // Words that fail Utils.containsChinese get a toast and no lookup.
                if (Utils.containsChinese(word)) {
                    ToastUtils.showShort(mContext, "暂时不支持中文");
                    return;
                }

                if (!ifFromHistory) {
                    queryVocabulary(word, polishWord, audioFileUrl);
                }
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Three score bands: 80 and above uses color_333333, 60 to below 80 uses
                // color_ff9c00, and below 60 uses color_ff7c72. For example, a score of 75 takes
                // color_ff9c00. The underline a ClickableSpan draws by default is removed.
                if (polishWord.getPronunciation() >= 80) {
                    ds.setColor(mContext.getResources().getColor(R.color.color_333333));
                } else if (polishWord.getPronunciation() >= 60) {
                    ds.setColor(mContext.getResources().getColor(R.color.color_ff9c00));
                } else {
                    ds.setColor(mContext.getResources().getColor(R.color.color_ff7c72));
                }
                ds.setUnderlineText(false);
            }
        };
    }

    //查询单词 查询成功之后，再弹出
    private void queryVocabulary(String query, PronunciationErrorCorrectionInfo_Word polishWord, String audioFileUrl) {
        QueryVocabularyBookRequest queryVocabularyBookRequest = new QueryVocabularyBookRequest();
        queryVocabularyBookRequest.setWord(query);

        ServerManager.vocabularyBookQuery(queryVocabularyBookRequest, new MyObserver<QueryVocabularyBookResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(QueryVocabularyBookResponse queryVocabularyBookResponse) {
                if (queryVocabularyBookResponse == null) {
                    ToastUtils.showShort(mContext, "获取单词数据为空,请重试");
                    return;
                }
                showVocabulary(queryVocabularyBookResponse, polishWord, audioFileUrl);
            }

            @Override
            protected void onError(ErrorResult error) {
                ToastUtils.showShort(mContext, error.getMsg());
            }

            @Override
            protected void onEnd() {
            }
        });
    }

    /**
     * Opens WordDialog for one word with its pronunciation entry and the audio URL, unless a
     * recording is in progress. When the word dialog returns a new result, every entry of the
     * message's word list whose word matches ignoring case is replaced. The caller is then told,
     * and the clickable text is rebuilt.
     */
    private void showVocabulary(QueryVocabularyBookResponse queryVocabularyBookResponse, PronunciationErrorCorrectionInfo_Word polishWord, String audioFileUrl) {

        if (AudioRecorder.getInstance().isRecording) {
            ToastUtils.showShort(mContext, "正在录制中,请结束后尝试");
            return;
        }

        Word tempword = queryVocabularyBookResponse.getWord();
        List<PronunciationErrorCorrectionInfo_Word> words = new ArrayList<>();
        words.add(polishWord);

        WordDialog wordDialog = new WordDialog(mContext, true, R.style.bottom_sheet_dialog, tempword, polishWord, audioFileUrl, new wordFinishListener() {
            @Override
            public void wordFinish(PronunciationErrorCorrectionInfo_Word word) {

                // A null result means no retry result came back, so the report stays as it is.
                if (word == null) {
                    return;
                }

                List<PronunciationErrorCorrectionInfo_Word> wordList = new ArrayList<>();
                if (PolishPronounceDialog.this.message != null && PolishPronounceDialog.this.message.getUserMessage() != null && PolishPronounceDialog.this.message.getUserMessage().getPolishReport() != null && PolishPronounceDialog.this.message.getUserMessage().getPolishReport().getPronunciationErrorCorrectionInfo() != null) {
                    wordList = PolishPronounceDialog.this.message.getUserMessage().getPolishReport().getPronunciationErrorCorrectionInfo().getWords();
                }

                if (wordList == null) {
                    wordList = new ArrayList<>();
                }
                // Matching ignores case, so repeated occurrences such as "The" and "the" all take
                // the new result.
                for (int i = 0; i < wordList.size(); i++) {
                    PronunciationErrorCorrectionInfo_Word tempword = wordList.get(i);
                    if (word.getWord().equalsIgnoreCase(tempword.getWord())) {
                        wordList.set(i, word);
                        // When the report exists, wordList is the same list object as getWords(),
                        // so this writes the same slot again. The loop runs only for a non-empty
                        // list taken from the report, so this chain is never reached without one.
                        PolishPronounceDialog.this.message.getUserMessage().getPolishReport().getPronunciationErrorCorrectionInfo().getWords().set(i, word);
                    }
                }

                if (wordListener != null) {
                    wordListener.wordFinish(word);
                }

                if (wordList != null && wordList.size() > 0) {
                    // The word list is non-empty only when it was taken from the message's report,
                    // so this chain to the report's reference text is reached only when that
                    // report exists.
                    initPolish(polish_pronounce_suggestion, PolishPronounceDialog.this.message.getUserMessage().getPolishReport().getPronunciationErrorCorrectionInfo().getRefText(), wordList, shadowingRecordSummary == null ? PolishPronounceDialog.this.message.getUserMessage().getAudioFileUrl() : shadowingRecordSummary.getAudioFileUrl());
                }
            }
        }, page, "");
        wordDialog.show();
    }


    /**
     * Releases the players, cancels pending requests, then stops playback. compositeDisposable is
     * disposed afterwards, so any request started after this is cancelled at once.
     */
    @Override
    public void dismiss() {
        // Both players are created at the start of init before any other setup, so they are never
        // null here.
        if (exoPlayerManager.isPlaying()) {
            exoPlayerManager.onStop();
        }
        exoPlayerManager.onRelease();
        ttsPlayUtil.release();
        compositeDisposable.dispose();
        AudioRecorder.getInstance().stopPlay();
        super.dismiss();
    }

}
