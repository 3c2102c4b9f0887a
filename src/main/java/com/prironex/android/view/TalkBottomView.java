/*
 * Builds a chat input bar that switches between a text field and a voice recorder, and turns a
 * finished voice take into an uploaded file. Tapping the speech area shows the record panel and
 * starts the AudioRecorder singleton and a one-second clock. The clock ends the take after time
 * ticks, and a cancel tap or a detach can end it sooner. When the recorder reports the file
 * written, the view asks ServerManager for an upload URL, sends the file with UploadUtils, and
 * hands the access URL and a duration to the OnTalkBottomListener. The clock subscription and the
 * URL request share one CompositeDisposable, so clearing it cancels both.
 */
package com.prironex.android.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.listener.OnTalkBottomListener;
import com.prironex.android.listener.UploadResult;
import com.prironex.android.listener.writeListener;
import com.prironex.android.model.upload.GetUploadUrlRequest;
import com.prironex.android.model.upload.GetUploadUrlResponse;
import com.prironex.android.model.upload.fileExtensionEnum;
import com.prironex.android.model.upload.fileTypeEnum;
import com.prironex.android.model.upload.fileUploadSceneEnum;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.FileUtils;
import com.prironex.android.utils.KeyboardUtils;
import com.prironex.android.utils.L;
import com.prironex.android.utils.RecordView;
import com.prironex.android.utils.TimeUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.UploadUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The inspire, translate and both report buttons only call the listener, and each does nothing
 * while no listener is set.
 */
public class TalkBottomView extends LinearLayout {
    private static final String TAG = "TalkBottomView";
    private ImageView imgKeyboard, imgSpeech;
    private RelativeLayout speech, layoutRecord;
    private LinearLayout layoutSpeak, layoutTime;
    private RecordView recordView;
    private TextView speakTime;
    private ImageView imgTalk, imgTalkCancel, imgSendCancel;
    private ImageView imgSend;
    private EditText editText;
    private LinearLayout layoutInput;

    /**
     * May stay null; every callback site checks it first, so taps then only change which views are
     * shown.
     */
    private OnTalkBottomListener mOnTalkBottomListener;

    /**
     * Must be an Activity, because writeFinish casts it to post work to the UI thread.
     */
    private Context context;
    /**
     * Number of one-second ticks the clock emits before it stops the recorder itself, so a take
     * lasts at most 180 seconds.
     */
    private long time = 180;
    /**
     * Set only from a non-empty path returned by startRecording; the upload and the size check
     * both read it, so an empty return keeps the previous take's path.
     */
    private String recordingPath = "";

    /**
     * Holds the last tick index plus one, which is the number of seconds elapsed in the current
     * take; it is sent as the duration for files under 2 MB.
     */
    private int remainTime = 0;


    /**
     * Holds the clock subscription and the pending upload-URL request; clear disposes both and
     * leaves the container usable for the next take.
     */
    private CompositeDisposable compositeDisposable;

    public TalkBottomView(Context context) {
        this(context, null);
    }

    public TalkBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TalkBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the layout into this view, so the findViewById calls in initView must run after
        // it.
        View.inflate(context, R.layout.talk_bottom_view, this);
        this.context = context;
        compositeDisposable = new CompositeDisposable();
        initView();
        initListener();
    }


    public void setOnTalkBottomListener(OnTalkBottomListener onTalkBottomListener) {
        this.mOnTalkBottomListener = onTalkBottomListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the clock and any pending URL request, so no callback touches views after detach.
        compositeDisposable.clear();
        // With the clock gone nothing else would end this view's running take (its panel shows).
        if (layoutRecord.getVisibility() == VISIBLE && AudioRecorder.getInstance().isRecording) AudioRecorder.getInstance().cancelRecord();
        super.onDetachedFromWindow();
    }

    private void initView() {
        imgKeyboard = findViewById(R.id.img_keyboard);
        imgSpeech = findViewById(R.id.talk_to_speech);
        speech = findViewById(R.id.speech);
        layoutSpeak = findViewById(R.id.layout_speak);
        layoutRecord = findViewById(R.id.speek_ensure);
        layoutTime = findViewById(R.id.container1);
        speakTime = findViewById(R.id.speak_time);

        layoutInput = findViewById(R.id.layout_input);

        recordView = findViewById(R.id.bottom_time_play);
        imgTalk = findViewById(R.id.talk_continue_talk);
        imgTalkCancel = findViewById(R.id.speek_cancel_continue);
        imgSendCancel = findViewById(R.id.speek_cancel);

        imgSend = findViewById(R.id.talk_text_send);
        editText = findViewById(R.id.talk_text_input);


    }

    /**
     * Each handler first asks ClickUtil.FastClick and ignores the tap when it returns true.
     */
    private void initListener() {
        imgKeyboard.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            // Switching to text hides both the speak button and the record panel before it shows
            // the input row and the keyboard.
            layoutSpeak.setVisibility(GONE);
            layoutRecord.setVisibility(GONE);
            layoutInput.setVisibility(VISIBLE);
            KeyboardUtils.showKeyboard(editText);
            editText.requestFocus();
        });

        imgSpeech.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            layoutSpeak.setVisibility(VISIBLE);
            layoutRecord.setVisibility(GONE);
            layoutInput.setVisibility(GONE);
        });

        speech.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            showStartRecord();
        });

        // Starts a new take the same way the speech area does.
        imgTalk.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            showStartRecord();
        });

        // Both cancel icons and a tap on the panel itself end the take through hideRecord.
        imgTalkCancel.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            hideRecord();
        });

        imgSendCancel.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            hideRecord();

        });

        layoutRecord.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            hideRecord();

        });

        findViewById(R.id.talk_inspire).setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            if (mOnTalkBottomListener != null) mOnTalkBottomListener.onClickInspire();
        });

        findViewById(R.id.talk_chinese).setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            if (mOnTalkBottomListener != null) mOnTalkBottomListener.onClickTranslate();
        });

        findViewById(R.id.talk_hand_paper1).setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            if (mOnTalkBottomListener != null) mOnTalkBottomListener.onGenerateReport();
        });

        findViewById(R.id.talk_show_report).setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            if (mOnTalkBottomListener != null) mOnTalkBottomListener.onGenerateReport();
        });

        imgSend.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            // The text is trimmed, so input made only of spaces counts as empty and gets the
            // toast.
            final String s = editText.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showShort(context, "请先输入内容");
                return;
            }
            // The field is cleared only after a listener has taken the text; with no listener the
            // text stays.
            if (mOnTalkBottomListener != null) {
                mOnTalkBottomListener.onSendText(s);
                editText.setText("");
                KeyboardUtils.hideKeyboard(editText);
            }
        });
    }

    /**
     * Returns the bar to the speak button and stops the clock and the RecordView; the clock's
     * onComplete also runs it after a full take.
     */
    private void hideRecord() {
        layoutSpeak.setVisibility(VISIBLE);
        layoutRecord.setVisibility(GONE);
        layoutTime.setVisibility(GONE);

        // A URL request still pending when this runs is disposed as well.
        compositeDisposable.clear();
        recordView.stop();
        // A cancel ends a take still running and deletes its file. After the last tick
        // stopRecording has already cleared isRecording, so that take is still written and sent.
        if (AudioRecorder.getInstance().isRecording) AudioRecorder.getInstance().cancelRecord();
    }

    /**
     * Shows the record panel and timer row, starts the RecordView, then starts the recorder and
     * the clock together.
     */
    private void showStartRecord() {
        layoutSpeak.setVisibility(GONE);
        layoutRecord.setVisibility(VISIBLE);
        layoutTime.setVisibility(VISIBLE);
        recordView.start();
        startTime();
    }

    private void startTime() {
        startRecord(true);
        // Ticks are counted on an io thread but delivered on the main thread because onNext sets
        // text on speakTime; take(time) completes the stream after 180 emissions.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that hideRecord, RecordFinish or detach can stop the clock.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Elapsed time counts from one because the first tick is emitted at once:
                        // tick 0 passes 1000 ms and tick 179 passes 180000 ms.
                        speakTime.setText(TimeUtils.getDateCoverString((aLong + 1) * 1000L));
                        remainTime = (int) (aLong + 1);
                        // Only on the last emission, aLong 179 with time 180, is the recorder
                        // stopped, with listener passed so its writeFinish can start the upload.
                        if (aLong + 1 == time) {
                            AudioRecorder.getInstance().stopRecording(listener);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Resets the panel after a full take, because completion follows right
                        // after the final onNext.
                        hideRecord();
                    }
                });
    }

    /**
     * One set of recorder callbacks, shared by every start and stop call in this view.
     */
    private writeListener listener = new writeListener() {
        @Override
        public void onPrepare(boolean isPrepare) {
            // A prepare callback restarts recording through the same path as the clock start,
            // using the flag the recorder supplies.
            startRecord(isPrepare);
        }

        @Override
        public void writeFinish() {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clears the clock before getUploadUrl adds its request to the same container,
                    // so this clear cannot dispose that request.
                    RecordFinish();
                    L.i(TAG, "recordingPath:" + recordingPath);

                    getUploadUrl(fileExtensionEnum.wav.name(), fileTypeEnum.audio.name(), fileUploadSceneEnum.user_speak.name());
                }
            });
        }
    };

    private void startRecord(boolean isPrepare) {
        L.i("20240616", "isRecording8  isPrepare:" + isPrepare);
        // Any playback is stopped before recording starts.
        stopPlay();
        String filePath = AudioRecorder.getInstance().startRecording(context, listener, isPrepare, true);
        if (!TextUtils.isEmpty(filePath)) {
            recordingPath = filePath;
        }
    }

    /**
     * 停止音频播放
     */
    public void stopPlay() {
        AudioRecorder.getInstance().stopPlay();
    }

    public void RecordFinish() {
        // Stops playback whether the recorder reports it through its isPlaying field or through
        // its isPlaying() method.
        if (AudioRecorder.getInstance().isPlaying) {
            AudioRecorder.getInstance().stopPlay();
        } else if (AudioRecorder.getInstance().isPlaying()) {
            AudioRecorder.getInstance().stopPlay();
        }
        speakTime.setText("00:00");
        if (compositeDisposable != null) compositeDisposable.clear();
    }


    /**
     * 获取上传地址
     *
     * @param fileExtension   后缀
     * @param fileType        文件类型
     * @param fileUploadScene 传文件标识
     */
    private void getUploadUrl(String fileExtension, String fileType, String fileUploadScene) {
        new Gson();
        GetUploadUrlRequest request = new GetUploadUrlRequest();
        request.setFileExtension(fileExtension);
        request.setFileType(fileType);
        request.setFileUploadScene(fileUploadScene);

        ServerManager.GetUploadUrl(request, new MyObserver<GetUploadUrlResponse>() {

            @Override
            protected void onBegin(Disposable d) {
                // Added here so a later clear, from a cancel or a detach, disposes this request
                // before onData runs.
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetUploadUrlResponse getUploadUrlResponse) {
                // Built from the enum names passed in, so audio and wav give the media type
                // audio/wav.
                String mediaType = fileType + "/" + fileExtension;
                uploadVideo(mediaType, getUploadUrlResponse.getUploadUrl(), getUploadUrlResponse.getAccessUrl());
            }

            @Override
            protected void onError(ErrorResult e) {
                // On failure only a toast is shown, and the listener is not called.
                ToastUtils.showShort(context, "发送失败，请重新发送");
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Uploads the file at recordingPath to uploadUrl; AccessUrl reaches the listener only after
     * success.
     */
    private void uploadVideo(String mediaType, String uploadUrl, String AccessUrl) {
        try {
            L.i("录制文件的路径为：" + recordingPath);
            UploadUtils.getInstance().upload(context, mediaType, uploadUrl, recordingPath, 1, new UploadResult() {
                @Override
                public void uploadSuccess() {
                    File file = new File(recordingPath);
                    //输出文件大小
                    long fileSize = file.length();
                    System.out.println("文件大小：" + FileUtils.formatFileSize(fileSize));
                    // Size in whole megabytes, truncated: 2,097,152 bytes gives 2 and sends 61 as
                    // the duration, while 2,000,000 bytes gives 1 and sends remainTime.
                    long fileSizeInMB = (long) (fileSize / 1024d / 1024d);
                    if (fileSizeInMB >= 2) {
                        if (mOnTalkBottomListener != null)
                            mOnTalkBottomListener.onUploadRecordCallBack(61, AccessUrl);
                    } else {
                        if (mOnTalkBottomListener != null)
                            mOnTalkBottomListener.onUploadRecordCallBack(remainTime, AccessUrl);
                    }
                }

                @Override
                public void uploadFail() {
                    ToastUtils.showShort(context, "发送失败，请重新发送");
                }
            });
        } catch (Exception e) {
            L.i(TAG, "获取语音地址出错,请重试");
            ToastUtils.showShort(context, "发送失败,请重新发送");
        }
    }
}
