/*
 * A bottom bar for spoken answers lets the user record audio with the shared AudioRecorder
 * singleton, shows a running timer, and on finish sends the file for upload. A quick tap starts a
 * timed recording with confirm and cancel buttons. A press held for about 500 ms switches to a
 * hold-to-talk panel that sends on release, or discards if the finger ends in the cancel zone.
 * Both paths end in endRecording, which stops or cancels the recorder and restores the idle
 * layout. When the recorder reports its file is written, the view asks the server for an upload
 * URL, uploads the file and hands the access URL to the OnSpeakBottomListener. Recording state
 * lives in isRecording and isLongClick together with the recorder's own flag, and
 * compositeDisposable holds the timers and the URL request.
 */
package com.prironex.android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.dialog.RequestPermissionDialog;
import com.prironex.android.listener.OnSpeakBottomListener;
import com.prironex.android.listener.UploadResult;
import com.prironex.android.listener.countResult;
import com.prironex.android.listener.writeListener;
import com.prironex.android.model.upload.GetUploadUrlRequest;
import com.prironex.android.model.upload.GetUploadUrlResponse;
import com.prironex.android.model.upload.fileExtensionEnum;
import com.prironex.android.model.upload.fileTypeEnum;
import com.prironex.android.model.upload.fileUploadSceneEnum;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.ExecutorsHelper;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.FileUtils;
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

import kotlin.Unit;

public class SpeakBottomView extends LinearLayout implements countResult {
    private static final String TAG = "SpeakBottomView";


    /**
     * Cap for a tap-started recording, in seconds: 3 * 60 = 180. The timer in startTime stops and
     * sends when it reaches this count.
     */
    private final long time = 3 * 60L;
    private final int remainTime = 0;

    /**
     * Pending 500 ms long-press detector. It is disposed on release, on a tap and on any end of
     * recording, so a short press never turns into hold-to-talk.
     */
    private Disposable longClickDisposable;
    /**
     * Holds the long-press detector, the seconds timer and the upload-URL request. Clearing it,
     * which showClickSpeakLayout and RecordFinish both do, disposes all of them at once.
     */
    private CompositeDisposable compositeDisposable;
    private LinearLayout layoutSpeak;
    private RecordLongClickView recordLongClick;

    private RelativeLayout layoutTop;

    private LinearLayout layoutNotice;
    private LinearLayout layoutTranslate;
    private LinearLayout layoutJiaoJuan;
    private LinearLayout layoutReport;
    private ImageView imgJiaoJuan;
    private TextView tvJiaoJuan;


    private TextView speakTime;
    private RelativeLayout speech, speakEnsure;
    private LinearLayout layoutTime;
    private ImageView cancel;

    /**
     * Must be an Activity: writeFinish casts it to hop onto the UI thread.
     */
    private final Context context;

    private RecordView recordView;
    private OnSpeakBottomListener onSpeakBottomListener;
    private boolean isShowHandPaper = false;
    private boolean isShowReport = false;
    private boolean isStopRecord = false;
    private boolean isStartRecord = false;
    private boolean isAutoGenerate = false;
    private boolean isRecording = false;
    /**
     * True once a press has become hold-to-talk. handleSpeechTouchEnd reads it to decide whether a
     * release is a tap or the end of a held recording.
     */
    private boolean isLongClick=false;//是否是长按
    private String scenario;
    /**
     * Path of the last file the recorder returned. It is kept when startRecording returns an empty
     * path, and the upload reads it later.
     */
    private String recordingPath = "";

    public SpeakBottomView(Context context) {
        this(context, null);
    }

    public SpeakBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public boolean isRecording() {
        // Either flag counts as recording. This is the same double check the toolbar buttons use
        // before letting the user leave.
        return isRecording || AudioRecorder.getInstance().isRecording;
    }

    public void cancelActiveRecording() {
        // Discards rather than sends. When idle, only the idle layout is restored.
        endRecordingIfActive(false);
    }

    public SpeakBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.include_exam_speak, this);
        this.context = context;
        compositeDisposable = new CompositeDisposable();
        initView();
        initListener();

    }

    /**
     * Only changes the colours here. The flag also gates the hand-in button's click handler, which
     * returns early while it is false.
     */
    public void setShowHandPaper(boolean showHandPaper) {
        isShowHandPaper = showHandPaper;
        if (showHandPaper) {
            tvJiaoJuan.setTextColor(context.getResources().getColor(R.color.color_333333));
            imgJiaoJuan.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_333333)));
        } else {
            tvJiaoJuan.setTextColor(context.getResources().getColor(R.color.color_999999));
            imgJiaoJuan.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_999999)));
        }
    }

    /**
     * Starts tap-style timed recording from outside. Unlike singleClick, this path does not call
     * onStartRecord on the listener, and the argument is only stored.
     */
    public void setStartRecord(boolean startRecord) {
        isStartRecord = startRecord;
        isRecording = true;
        showSpeakingLayout();
        recordView.start();
        startTime();
    }

    /**
     * Passing false leaves the layout and text untouched. Only true hides the notice button and
     * rewrites the hand-in label.
     */
    public void setAutoGenerate(boolean autoGenerate) {
        isAutoGenerate = autoGenerate;
        if (isAutoGenerate) {
            layoutNotice.setVisibility(GONE);
            tvJiaoJuan.setText("发送1条消息自动交卷，上限3分钟");
            tvJiaoJuan.setTextColor(context.getResources().getColor(R.color.color_999999));
            imgJiaoJuan.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_999999)));
        }
    }

    /**
     * True ends an active recording and sends it. False only stores the flag.
     */
    public void setStopRecord(boolean stopRecord) {
        isStopRecord = stopRecord;
        if (isStopRecord) {
            endRecording(true);
        }
    }

    /**
     * The layout switch happens for either value: the top bar and speech button are hidden and
     * only the report button is left visible.
     */
    public void setShowReport(boolean showReport) {
        isShowReport = showReport;
        layoutTop.setVisibility(GONE);
        speech.setVisibility(GONE);
        layoutReport.setVisibility(VISIBLE);
    }

    public void onSpeechButtonClicked(boolean isRecording) {

    }

    public void setOnSpeakBottomListener(OnSpeakBottomListener onSpeakBottomListener) {
        this.onSpeakBottomListener = onSpeakBottomListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {

        speech.setOnClickListener(view -> {

        });


        recordLongClick.setOnRecordFinishListener(new RecordLongClickView.OnRecordFinishListener() {
            @Override
            public void onRecordFinishListener() {
                longClickFinishRecord();
            }
        });

        // Every touch is routed through a permission check before any action runs. The handler
        // returns false, so the view's own onTouchEvent still runs, and because the button is
        // clickable it keeps receiving the MOVE and UP events of the gesture.
        speech.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                L.i(TAG, "当前的action ： " + event.getAction());

                // The action reads event.getAction() when it runs, not when it is built. The same
                // lambda serves both the immediate path and the permission callback.
                Runnable recordAction = () -> {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // DOWN only arms the long-press timer. Recording starts either when
                            // that timer ends or when UP arrives first as a tap.
                            startLongClickTask(event);
                            break;

                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            // CANCEL takes the same route as UP, but a cancelled tap starts
                            // nothing.
                            handleSpeechTouchEnd(event.getAction() == MotionEvent.ACTION_CANCEL);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // 移动事件 只有先按住后才触发移动事件
                            L.i("移动到的y坐标为:" + event.getY());
                            // Finger movement matters only in hold-to-talk mode. The y position
                            // decides whether the panel shows its cancel zone.
                            if (recordLongClick.getVisibility() == VISIBLE) {
                                recordLongClick.isShowCancelLayout((int) event.getY());
                            }
                            break;
                    }
                };

                // 检查权限，如果已经授权则继续执行
                if (RequestPermissionDialog.requestPermissionsIfNeeded(context, RequestPermissionDialog.PermissionType.RECORD, () -> {

                    recordAction.run();

                    return Unit.INSTANCE;
                })) {
                    recordAction.run();
                }

                return false;
            }
        });


        cancel.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            endRecording(false);
        });

        speakEnsure.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            endRecording(true);
        });

        layoutNotice.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            L.i("点击了提示");
            // Leaving for hints is refused while recording. When idle, endRecordingIfActive(false)
            // finds nothing to stop and just restores the idle layout.
            if (isRecording || AudioRecorder.getInstance().isRecording) {
                ToastUtils.showShort(context, "正在录制中");
            } else {
                endRecordingIfActive(false);
                if (onSpeakBottomListener != null) {
                    onSpeakBottomListener.onClickInspire();
                }
            }
        });

        layoutTranslate.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            L.i("点击了翻译");
            if (isRecording || AudioRecorder.getInstance().isRecording) {

                ToastUtils.showShort(context, "正在录制中");
            } else {
                endRecordingIfActive(false);

                if (onSpeakBottomListener != null) {
                    onSpeakBottomListener.onClickTranslate();
                }
            }

        });

        layoutJiaoJuan.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            // Ignored until setShowHandPaper(true), matching the greyed-out colours.
            if (!isShowHandPaper) {
                return;
            }
            L.i("点击了交卷");
            if (isRecording || AudioRecorder.getInstance().isRecording) {
                ToastUtils.showShort(context, "正在录制中");
            } else {
                endRecordingIfActive(false);
                if (onSpeakBottomListener != null) {
                    onSpeakBottomListener.onGenerateReport();
                }
            }

        });


        // The report button opens the report with no recording check and no permission gate.
        layoutReport.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }

                L.i("点击了查看评估报告");
                if (onSpeakBottomListener != null) {
                    onSpeakBottomListener.onGenerateReport();
                }



        });


    }

    /**
     * Called by the long-press panel when it finishes on its own while the finger is still down.
     */
    private void longClickFinishRecord() {

        endRecording(true);
        // The finger is still down, so its release must not count as a tap.
        isLongClick = true;
    }

    /**
     * A release before the 500 ms timer fires is a tap and starts timed recording. After it fires,
     * the release ends the held recording: it discards if the finger sits in the cancel zone and
     * sends otherwise.
     */
    private void handleSpeechTouchEnd(boolean cancelled) {
        disposeLongClickPending();
        if (!isLongClick) {
            if (!cancelled) {
                singleClick();
            }
            return;
        }
        if (recordLongClick.isCancelLayout()) {
            endRecording(false);
        } else {
            endRecording(true);
        }
        recordLongClick.reset();
    }

    private void disposeLongClickPending() {
        if (longClickDisposable != null) {
            longClickDisposable.dispose();
            longClickDisposable = null;
        }
    }

    /**
     * Only acts when the hold-to-talk panel is showing, swapping it back for the normal speak
     * layout. isLongClick is cleared in every case.
     */
    private void resetLongClickUi() {
        if (recordLongClick.getVisibility() == VISIBLE) {
            layoutSpeak.setVisibility(VISIBLE);
            recordLongClick.setVisibility(GONE);
            recordLongClick.release();
            recordLongClick.reset();
        }
        isLongClick = false;
    }

    /**
     * Lets the toolbar handlers call one method whether or not anything is recording.
     */
    private void endRecordingIfActive(boolean send) {
        if (!isRecording && !AudioRecorder.getInstance().isRecording) {
            showClickSpeakLayout();
            return;
        }
        endRecording(send);
    }

    /**
     * The view's flag is cleared first so any check during the stop sees idle. The recorder is
     * touched only if its own flag says it is recording, with setFinish(true) set before
     * stopRecording or cancelRecord. Sending passes listener so writeFinish can start the upload.
     * The UI is always reset and the idle layout always restored, which also disposes the seconds
     * timer.
     */
    private void endRecording(boolean send) {
        isRecording = false;
        disposeLongClickPending();
        resetLongClickUi();
        if (AudioRecorder.getInstance().isRecording) {
            AudioRecorder.getInstance().setFinish(true);
            if (send) {
                AudioRecorder.getInstance().stopRecording(listener);
            } else {
                AudioRecorder.getInstance().cancelRecord();
            }
        }
        showClickSpeakLayout();
    }

    /**
     * Five ticks 100 ms apart make the hold threshold: 5 × 100 = 500 ms. The timer is built on the
     * shared thread pool and observed on the main thread. Disposing it before the fifth tick keeps
     * onEnd from switching to hold-to-talk.
     */
    private void startLongClickTask(MotionEvent event) {
        isLongClick = false;
        // The framework reuses the original event after dispatch, so a copy is kept to replay into
        // the long-press panel once the threshold passes.
        final MotionEvent downEvent = MotionEvent.obtain(event);
        Observable.interval(100, TimeUnit.MILLISECONDS)
                .take(5)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<Long>() {


                    @Override
                    protected void onBegin(Disposable d) {
                        longClickDisposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    protected void onData(Long aLong) {

                    }

                    @Override
                    protected void onError(ErrorResult errorResult) {

                    }

                    @Override
                    protected void onEnd() {
                        // Sets the flag before the UI swap so a release that follows is treated as
                        // the end of a held recording. The copied DOWN event is dispatched to the
                        // panel so it starts tracking the same finger, and it is recycled right
                        // after.
                        isLongClick = true;
                        layoutSpeak.setVisibility(GONE);
                        recordLongClick.setVisibility(VISIBLE);
                        recordLongClick.startRecord();
                        recordLongClick.dispatchTouchEvent(downEvent);
                        downEvent.recycle();
                        startLongRecord();
                    }
                });
    }





    private void startLongRecord() {
        isRecording = true;
        // Hold-to-talk records with no seconds timer of its own. The panel and the release decide
        // when it ends.
        startRecord(true);
        if (onSpeakBottomListener != null) {
            onSpeakBottomListener.onStartRecord();
        }
    }


    private void singleClick() {
        // Guards against a double start from rapid taps. The long-press detector is then disposed
        // so the two modes cannot both start.
        if (ClickUtil.FastClick()) {
            return;
        }
        disposeLongClickPending();
        isRecording = true;
        showSpeakingLayout();
        recordView.start();
        startTime();
        if (onSpeakBottomListener != null) {
            onSpeakBottomListener.onStartRecord();
        }

    }


    private void startRecord(boolean isPrepare) {
        L.i("20240616","isRecording8  isPrepare:"+isPrepare);
        // Stops any playback first so it does not overlap the new recording.
        stopPlay();
        // The recorder may call back onPrepare, which re-enters this method with the flag it
        // supplies.
        String savedPath = AudioRecorder.getInstance().startRecording(context, listener, isPrepare, true);
        if (!TextUtils.isEmpty(savedPath)) {
            recordingPath = savedPath;
        }

    }

    /**
     * Shared by startRecording and stopRecording. writeFinish may arrive off the main thread, so
     * the UI reset and the upload request are posted through the Activity.
     */
    private final writeListener listener = new writeListener() {
        @Override
        public void writeFinish() {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RecordFinish();
                    L.i(TAG, "recordingPath:" + recordingPath);
                    getUploadUrl(fileExtensionEnum.wav.name(), fileTypeEnum.audio.name(), fileUploadSceneEnum.user_speak.name());
                }
            });
        }

        @Override
        public void onPrepare(boolean isPrepare) {
            startRecord(isPrepare);
        }
    };






    private void getUploadUrl(String fileExtension, String fileType, String fileUploadScene) {
        Gson gson = new Gson();
        GetUploadUrlRequest getUploadUrlRequest = new GetUploadUrlRequest();
        getUploadUrlRequest.setFileExtension(fileExtension);
        getUploadUrlRequest.setFileType(fileType);
        getUploadUrlRequest.setFileUploadScene(fileUploadScene);

        ServerManager.GetUploadUrl(getUploadUrlRequest, new MyObserver<GetUploadUrlResponse>() {
            @Override
            protected void onData(GetUploadUrlResponse getUploadUrlResponse) {

                // Built from the enum names passed in: fileTypeEnum.audio and
                // fileExtensionEnum.wav give "audio/wav".
                String ContentType = fileType + "/" + fileExtension;
                String UploadUrl = getUploadUrlResponse.getUploadUrl();
                String AccessUrl = getUploadUrlResponse.getAccessUrl();
                uploadVideo(ContentType, UploadUrl, AccessUrl);


            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(context, "发送失败，请重新发送");
            }

            @Override
            protected void onBegin(Disposable d) {
                // Recreates the container if onDestroy already nulled it, so the request can still
                // be tracked.
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(d);
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    private void uploadVideo(String contentType, String UploadUrl, String AccessUrl) {
        try {
            L.i("录制文件的路径为：" + recordingPath);
            // Uploads the file at recordingPath as read when the upload starts.
            UploadUtils.getInstance().upload(context, contentType, UploadUrl, recordingPath, 1, new UploadResult() {
                @Override
                public void uploadFail() {
                    ToastUtils.showShort(context, "发送失败，请重新发送");

                }

                @Override
                public void uploadSuccess() {
                    // 获取文件的字节长度
                    long fileLength = new File(recordingPath).length();

                    // 打印文件大小
                    System.out.println("文件大小：" + FileUtils.formatFileSize(fileLength));

                    //大于2MB
                    double megabyteSize = fileLength / 1024.0 / 1024.0;

                    if (megabyteSize >= 2) {

                        if (onSpeakBottomListener != null) {
                            onSpeakBottomListener.onUploadRecordCallBack(61, AccessUrl);
                        }


                    } else {
                        if (onSpeakBottomListener != null) {
                            onSpeakBottomListener.onUploadRecordCallBack(0, AccessUrl);
                        }

                    }


                }
            });
        } catch (Exception e) {
            L.i(TAG, "获取语音地址出错,请重试");
            ToastUtils.showShort(context, "发送失败,请重新发送");
        }


    }




    /**
     * When the outside countdown finishes, an active recording is discarded, not sent.
     */
    @Override
    public void onCountFinish() {

        if (isRecording || AudioRecorder.getInstance().isRecording) {
            endRecording(false);
        } else {
            return;
        }
    }


    /**
     * 音频录制结束之后，恢复语音页面，停止时间计算器。
     */
    public void RecordFinish() {
        // Checks both the recorder's field and its method before stopping playback.
        if (AudioRecorder.getInstance().isPlaying || AudioRecorder.getInstance().isPlaying()) {
            AudioRecorder.getInstance().stopPlay();

        }

        speakTime.setText("00:00");
        if (compositeDisposable != null) {
            // Disposes the seconds timer along with any other tracked work. In writeFinish this
            // runs before getUploadUrl adds its request.
            compositeDisposable.clear();
        }

    }


    public void stopPlay() {
        AudioRecorder.getInstance().stopPlay();
    }

    /**
     * The recorder is started with the prepare flag before the timer begins. The label shows
     * elapsed seconds plus one, so tick 0 reads as the first second.
     */
    private void startTime() {
        startRecord(true);
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {

                        String dateCoverString = TimeUtils.getDateCoverString((aLong + 1) * 1000) ;
                        speakTime.setText(dateCoverString);

                        // Ticks run 0 to 179. At tick 179, 179 + 1 equals the 180-second cap, so
                        // the recording is sent. endRecording then clears the container, which
                        // disposes this timer.
                        if (aLong + 1 == time) {
                            endRecording(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        isRecording = false;

                        showClickSpeakLayout();
                    }
                });
    }


    private void showSpeakingLayout() {
        speakEnsure.setVisibility(VISIBLE);
        layoutTime.setVisibility(VISIBLE);
        speech.setVisibility(GONE);
    }

    /**
     * Clears all tracked disposables, so returning to idle also cancels the seconds timer and the
     * long-press detector.
     */
    private void showClickSpeakLayout() {
        speakEnsure.setVisibility(GONE);
        layoutTime.setVisibility(GONE);
        speech.setVisibility(VISIBLE);
        compositeDisposable.clear();
        recordView.stop();
    }


    private void initView() {
        layoutSpeak = findViewById(R.id.layout_speak);
        recordLongClick = findViewById(R.id.recordLongClick);

        layoutTop = findViewById(R.id.layout_top);
        layoutNotice = findViewById(R.id.talk_inspire_img_cotnainer);
        layoutTranslate = findViewById(R.id.layout_translate);
        layoutJiaoJuan = findViewById(R.id.layout_jiaojuan);
        speakTime = findViewById(R.id.speak_time);
        speech = findViewById(R.id.speech);
        speakEnsure = findViewById(R.id.speek_ensure);
        layoutTime = findViewById(R.id.layout_time);
        cancel = findViewById(R.id.speek_cancel);
        recordView = findViewById(R.id.bottom_time_play);

        layoutReport = findViewById(R.id.layout_report);

        imgJiaoJuan = findViewById(R.id.img_jiaojuan);
        tvJiaoJuan = findViewById(R.id.tv_jiaojuan);
    }

    /**
     * Cancels rather than sends any recording in progress and releases the long-press panel. The
     * disposable container is then nulled, and only the upload-URL request recreates it.
     */
    public void onDestroy() {
        if (AudioRecorder.getInstance().isRecording) {
            AudioRecorder.getInstance().setFinish(true);
            AudioRecorder.getInstance().cancelRecord();
        }
        isRecording = false;
        disposeLongClickPending();
        resetLongClickUi();
        recordLongClick.release();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }
        recordView.stop();
    }
}
