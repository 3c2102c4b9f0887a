/*
 * Plays recorded audio files through one shared MediaPlayer, either whole or as a time slice, with
 * a WavPlayer fallback. It also stops speech playback while notifying its listeners, and records
 * 16 kHz mono 16-bit PCM into WAV files. Recording runs on a pool thread: startRecording returns
 * the file path at once, and the worker loops while isRecording holds, optionally using WebRTC
 * voice detection to end the take itself. The listener field decides how a take ends: when it is
 * set, the worker writes the 44-byte header and calls writeFinish; when it is null, the file is
 * left without a header. init has to run before playback, because the player is built from the
 * context that init stores.
 */
package com.prironex.android.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.konovalov.vad.webrtc.Vad;
import com.konovalov.vad.webrtc.VadWebRTC;
import com.konovalov.vad.webrtc.config.FrameSize;
import com.konovalov.vad.webrtc.config.Mode;
import com.konovalov.vad.webrtc.config.SampleRate;
import com.prironex.android.activity.permissionActivity;
import com.prironex.android.config.config;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.writeListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.mvp.ExecutorsHelper;
import com.prironex.android.utils.wav.WavPlayer;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AudioRecorder {

    private final String TAG = "audioWang";
    private MediaRecorder mMediaRecorder;
    public volatile boolean isCancel = false;
    public static final int MAX_LENGTH = 1000 * 60 * 10;// 最大录音时长10分钟
    private String filePath;//文件地址
    private String FolderPath;//文件目录
    private writeListener listener;

//播放

    private MediaPlayer player;
    /**
     * Speech-playback flag: stopTTs acts only while it is true, and isPlaying() ORs it with the
     * player's own state.
     */
    public volatile boolean isPlaying = false;
    private boolean isFinishing = false;


    /**
     * Told speakFinish(-1) when speech is stopped or plays out; stopTTs and the AudioPlayer
     * callback both clear it right after, so one assignment is reported at most once.
     */
    private speakListener speakListener;


    /**
     * 单例实例
     */
    private static AudioRecorder mInstance;


    public AudioRecorder() {
    }

    /**
     * The instance still needs init before its playback methods are used, since they build the
     * MediaPlayer from the context that init stores.
     */
    public static AudioRecorder getInstance() {
        if (mInstance == null) {
            synchronized (AudioRecorder.class) {
                if (mInstance == null) {
                    mInstance = new AudioRecorder();
                }
            }
        }
        return mInstance;
    }

    private Context mContext;



    /**
     * 文件夹位置
     */
    public void init(Context mContext) {
        // The context is held for as long as the singleton lives; getMediaPlayer and the toast in
        // playRecordProgress use it.
        this.mContext = mContext;
        String s = config.ROOT_PATH;
        File file = new File(config.ROOT_PATH);

        // mkdirs also creates any missing parent folders of the root path.
        if (!file.exists()) {
            file.mkdirs();
        }
        this.FolderPath = config.ROOT_PATH;
    }

    //按标点分句，并把句子合并为长度不超过maxSize的分段
    public static List<String> multiSegments(String singleTitle, int maxSize) {
        List<String> segments = new ArrayList<>();

        StringBuilder currentSegment = new StringBuilder();
        // Each match is a run of non-delimiter characters followed by its run of delimiters
        // (comma, period, !, ?, newline, hyphen) or the end of input, so "Hi. Ok!" yields "Hi."
        // and " Ok!". Delimiters before the first word are never matched and are dropped.
        Pattern pattern = Pattern.compile("([^,.!?\\n\\-]+([,.!?\\n\\-]+|$))", Pattern.DOTALL);
        Matcher matcher = pattern.matcher(singleTitle);
        while (matcher.find()) {
            String group = matcher.group();
            int length = group.length();
            // Greedy packing: a piece joins the current segment while the total stays within
            // maxSize. For example, with maxSize 10, "Hello, " (7) and "world. " (7) land in
            // separate segments because 14 > 10. A single piece longer than maxSize is not split
            // and becomes its own oversized segment.
            if (currentSegment.length() + length <= maxSize) {
                currentSegment.append(group);
            } else {
                // Guards the first piece: when that piece alone exceeds maxSize, no empty segment
                // is added.
                if (currentSegment.length() > 0) {
                    segments.add(currentSegment.toString());
                }
                currentSegment = new StringBuilder();
                currentSegment.append(group);
            }
        }
        // Flushes the last segment; empty or delimiter-only input returns an empty list.
        if (currentSegment.length() > 0) {
            segments.add(currentSegment.toString());
        }
        return segments;
    }

    public void stopTTs() {
        L.i("wawa", "speakTTS isPlaying: " + isPlaying);
        try {
            // Everything below runs only while isPlaying is true, so a repeated call, or a call
            // after playback has ended, only logs.
            if (isPlaying) {
                isPlaying = false;
                isCancel = true;
                if (speakListener != null) {
                    speakListener.speakFinish(-1);
                    try {
                       // The TTS listeners registered in DataCenter get speakFinish too, but only
                       // when speakListener was set. A failure among them is logged and does not
                       // skip the rest of stopTTs.
                       if( DataCenter.getInstance().getTtsListeners()!=null&& !DataCenter.getInstance().getTtsListeners().isEmpty()){
                           for (com.prironex.android.listener.OnTTSStateListener ttsListener : DataCenter.getInstance().getTtsListeners()) {
                               ttsListener.speakFinish();
                           }
                       }
                    }catch (Exception e) {
                        L.i("audioWang", "stopTTs speakListener 异常信息为：" + e.getMessage());
                    }

                    // Cleared before mAudioPlayer.stop(), whose playOver callback checks this
                    // field, so the listener is not told a second time.
                    speakListener=null;
                }
                if (mAudioPlayer != null) {
                    mAudioPlayer.stop();
                    mAudioPlayer.clearAudioData();
                }
            }
        } catch (Exception e) {
            L.i("audioWang", "stopTTs 异常信息为：" + e.getMessage());
        }

    }

    /**
     * With no MediaPlayer this is false even if the isPlaying flag is set; otherwise it is true
     * when either the player is sounding or the flag is set.
     */
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player.isPlaying() || isPlaying;
    }


    public void playRecord(String filepath, MediaPlayer.OnCompletionListener listener) {
        try {

            // The player is created lazily from the init context and reused for later files;
            // stopUser and onRelease can set it to null, so the next call builds a fresh one.
            if (player == null) {
                player = getMediaPlayer(mContext);
            }

            // One-element arrays let the anonymous listeners below change these flags, since
            // captured locals must be effectively final. Each call gets new arrays, so listeners
            // left from an earlier file keep their own copies.
            boolean[] ready = {false};
            boolean[] isError = {false};

            if (player != null) {
                // reset returns a reused player to the idle state, which setDataSource requires.
                player.reset();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setDataSource(filepath);
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            L.i("dawaang", "onPrepared");
                            // If the error path has already handed the file to WavPlayer, the
                            // MediaPlayer does not start as well.
                            if (isError[0]) return;
                            ready[0] = true;
                            // player is a field, and stopUser or onRelease may have cleared it
                            // between prepareAsync and this callback.
                            if (player == null) {
                                return;
                            }
                            player.start();
                            player.setVolume(1f, 1f);
                        }
                    });
                    // listener receives the MediaPlayer on normal completion, or null when
                    // playback went through WavPlayer, so callers must handle both.
                    player.setOnCompletionListener(listener);
                    player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            L.i("dawaang", "onError");
                            // An error after preparation returns false, which by MediaPlayer's
                            // contract leads to the completion listener. Only an error before
                            // onPrepared switches playback to WavPlayer.
                            if (ready[0]) return false;
                            isError[0] = true;
                            L.i("准备用wav播放");
                            // When WavPlayer finishes, listener is told with a null player.
                            WavPlayer.getInstance().play(filepath, false);
                            WavPlayer.getInstance().setOnCompletionListener(new speakListener() {
                                @Override
                                public void speakFinish(int code) {
                                    listener.onCompletion(null);
                                }
                            });
                            return true;
                        }
                    });
                    // Preparation is asynchronous, so playRecord returns before sound starts. If
                    // setDataSource throws, the exception is caught below and reported, and
                    // listener is not called.
                    player.prepareAsync();
            } else {
                WavPlayer.getInstance().play(filepath, false);
                WavPlayer.getInstance().setOnCompletionListener(new speakListener() {
                    @Override
                    public void speakFinish(int code) {
                        listener.onCompletion(null);
                    }
                });
            }
        } catch (Exception e) {

            L.e("audioWang", "playRecord 异常信息为：" + e.getMessage());
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * Its playOver mirrors stopTTs. It tells speakListener and the DataCenter TTS listeners, then
     * clears speakListener, so a later stop reports nothing more.
     */
    private AudioPlayer mAudioPlayer = new AudioPlayer(new AudioPlayerCallback() {
        @Override
        public void playStart() {
            Log.i(TAG, "start play");
        }

        @Override
        public void playOver() {
            if (speakListener != null) {
                speakListener.speakFinish(-1);
                L.i(TAG, "play over");
                speakListener=null;
                try {
                    if( DataCenter.getInstance().getTtsListeners()!=null&& !DataCenter.getInstance().getTtsListeners().isEmpty()){
                        for (com.prironex.android.listener.OnTTSStateListener ttsListener : DataCenter.getInstance().getTtsListeners()) {
                            ttsListener.speakFinish();
                        }
                    }
                }catch (Exception e) {
                    L.i(TAG, "mAudioPlayer 异常信息为：" + e.getMessage());
                }
            }
        }
    });

    /**
     * Plays the slice of a file from startTime to endTime, both in seconds. For example, 1.5 to
     * 3.2 seeks to 1500 ms and stops at the first check that sees 3170 ms or more.
     */
    public void playRecordProgress(String filepath, double startTime, double endTime, MediaPlayer.OnCompletionListener listener){
        try {
            if (player == null) {
                player = getMediaPlayer(mContext);
            }
            boolean[] ready = {false};
            boolean[] isError = {false};

            L.i(TAG, "准备播放");
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(filepath);
            player.setOnPreparedListener(iMediaPlayer -> {
                L.i("dawaang", "onPrepared");
                if (isError[0]) return;
                ready[0] = true;
                player.start();
                player.seekTo((int) (startTime * 1000));
                // Only one progress timer runs at a time: a timer left from an earlier slice is
                // cancelled before the new one is stored in the shared field.
                if (timer != null) {
                    timer.cancel();
                }
                Timer progressTimer = new Timer();
                timer = progressTimer;
                // Polls every 10 ms on the timer's own thread, and the isPlaying check keeps a
                // paused player from being stopped. Ending the slice this way goes through
                // stopPlay, which also stops speech and WavPlayer and may drop the player; the
                // completion listener is not called on this path.
                progressTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (iMediaPlayer.getCurrentPosition() >= (endTime * 1000-30) && iMediaPlayer.isPlaying()) {
                            stopPlay();
                            progressTimer.cancel();
                        }
                    }
                }, 0, 10);
            });

            // Reached when the file ends before endTime: the caller is told, and the progress
            // timer is cancelled.
            player.setOnCompletionListener(mediaPlayer -> {
                L.i(TAG, "播放完成");
                listener.onCompletion(mediaPlayer);
                if (timer != null) {
                    timer.cancel();
                }
            });
            player.setOnErrorListener((mediaPlayer, i, i1) -> {
                L.i(TAG, "播放异常 what: " + i + "extra: " + i1+"mediaPlayer:"+mediaPlayer.toString());
                // An error before onPrepared reports completion with a null player and stops the
                // timer; this method has no WavPlayer fallback. A later error returns false, so
                // MediaPlayer calls the completion listener above.
                if (ready[0]) return false;
                isError[0] = true;
                listener.onCompletion(null);
                if (timer != null) {
                    timer.cancel();
                }
                return true;
            });

            player.prepareAsync();

        } catch (Exception e) {
            L.e(TAG, "异常信息为：" + e.getMessage());
            // Failures show a toast as well as being logged and reported; the toast uses the
            // context stored by init.
            ToastUtils.showShort(mContext, "speakUserProgress exception:" + e.getMessage());
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Stops both kinds of playback: speech through stopTTs, and file playback through stopUser.
     */
    public void stopPlay() {
        L.i("wangyi", "stopPlay");
        stopTTs();
        stopUser();
    }
    /**
     * The running slice timer of playRecordProgress. It is kept so that a new slice, a completion
     * or an error can cancel it.
     */
    Timer timer;
    /**
     * Pauses only a sounding player; the slice timer keeps polling, but its isPlaying check fails
     * while paused.
     */
    public void onPause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * A released player cannot be used again, so the field is cleared and the next play call
     * builds a new one through getMediaPlayer.
     */
    public void onRelease() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void stopUser() {
        isPlaying = false;
        isCancel = true;
        // Only a sounding player is reset and dropped. A paused or still-preparing player is left
        // as it is, and a pending onPrepared will still start it.
        if (player != null && player.isPlaying()) {
            try {
                player.reset();
                player.stop();
                player = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // WavPlayer is stopped in every case, because playRecord may have fallen back to it.
        WavPlayer.getInstance().stop();
    }

    /**
     * Unlike onPause, this does not check whether the player is sounding; an exception from a
     * player in the wrong state is printed and ignored.
     */
    public void pausePlay() {
        if (player != null) {
            try {
                player.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the player to idle without dropping it, so the next play call reuses it.
     */
    public void reset() {
        if (player != null) {
            try {
                player.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 取消录音（删除之前录制的录音）
     */
    public void cancelRecord() {
        // The take runs in startRecording's worker: with no listener left it ends the loop
        // without a header or writeFinish, and releases the AudioRecord.
        listener = null;
        // Precondition: startRecording has run. While filePath is still null, new File below
        // throws NullPointerException.
        isRecording = false;

        File mFile = new File(filePath);
        if (mFile.exists()) {
            mFile.delete();
        }
        // Emptied so that a second cancel finds no file to delete.
        filePath = "";

    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * construction needs a thread that has one.
     */
    private final Handler mHandler = new Handler();
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    private int BASE = 1;
    private int SPACE = 100;// 间隔取样时间

    private long startTime;
    private long endTime;

    public interface OnAudioStatusUpdateListener {
        /**
         * 录音中...
         *
         * @param db   当前声音分贝
         * @param time 录音时长
         */
        public void onUpdate(double db, long time);

        /**
         * 录音结束
         *
         * @param filePath 保存路径
         */
        public void onStop(String filePath);
    }

    private OnAudioStatusUpdateListener audioStatusUpdateListener;

    /**
     * 更新麦克状态
     */
    private void updateMicStatus() {
        if (mMediaRecorder != null) {
            // Decibels relative to BASE: a maximum amplitude of 1000 with BASE 1 gives 20 *
            // log10(1000) = 60 dB. Amplitudes of 0 or 1 report nothing, but polling goes on every
            // SPACE (100) ms while mMediaRecorder is set.
            double ratio = (double) mMediaRecorder.getMaxAmplitude() / BASE;
            double db = 0;// 分贝
            if (ratio > 1) {
                db = 20 * Math.log10(ratio);
                if (null != audioStatusUpdateListener) {
                    audioStatusUpdateListener.onUpdate(db, System.currentTimeMillis() - startTime);
                }
            }
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }

    /**
     * 创建MediaPlayer实例，并通过反射为其设置字幕控制器;
     * 反射失败时返回未设置字幕控制器的实例.
     *
     * @return MediaPlayer实例.
     */
    private MediaPlayer getMediaPlayer(Context context) {
        MediaPlayer mp = new MediaPlayer();
        try {
            Class<?> cMediaTimeProvider = Class.forName("android.media.MediaTimeProvider");
            Class<?> cSubtitleController = Class.forName("android.media.SubtitleController");
            Class<?> iSubtitleControllerAnchor = Class.forName("android.media.SubtitleController$Anchor");
            Class<?> iSubtitleControllerListener = Class.forName("android.media.SubtitleController$Listener");

            // Builds a SubtitleController by reflection, with a null time provider and listener,
            // and puts a Handler for the calling thread into its private mHandler. Any failure is
            // logged and the plain player is still returned, so callers get a non-null
            // MediaPlayer.
            Constructor constructor = cSubtitleController.getConstructor(new Class[]{Context.class, cMediaTimeProvider, iSubtitleControllerListener});
            Object subtitleInstance = constructor.newInstance(context, null, null);

            Field f = cSubtitleController.getDeclaredField("mHandler");

            f.setAccessible(true);
            try {
                f.set(subtitleInstance, new Handler());
            } catch (IllegalAccessException e) {
                // Returns the player before the anchor is set; the finally block still restores
                // accessibility.
                return mp;
            } finally {
                f.setAccessible(false);
            }

            Method setsubtitleanchor = mp.getClass().getMethod("setSubtitleAnchor", cSubtitleController, iSubtitleControllerAnchor);
            setsubtitleanchor.invoke(mp, subtitleInstance, null);
        } catch (Exception e) {
            L.e("audioWang", "getMediaPlayer crash ,exception = " + e.getMessage());
        }
        return mp;
    }


    /**
     * Created in the worker of startRecording; that worker's finally block releases and clears it
     * when the take ends.
     */
    private AudioRecord audioRecord;
    private final ExecutorService executorService = ExecutorsHelper.Companion.getThreadPool();

    private boolean isPrepare=false;
    /**
     * The worker sets it to true once recording has been started, and loops while it stays true.
     * stopRecording, cancelRecord and the voice checks set it to false to end the take.
     */
    public boolean isRecording = false;
    /**
     * When false, the worker runs voice detection on each chunk and may end the take itself. When
     * true, it only records until stopRecording ends the take, and stopRecording acts only while
     * it is true.
     */
    public boolean isFinish=true;
    /**
     * Millisecond timestamp for the auto-stop logic: first the start of the 3 s listening window,
     * then the time of the last chunk with speech. 0 means no window has started yet.
     */
    private long time=0;

    public void setFinish(boolean finish){
        this.isFinish=finish;
    }
    /**
     * Returns the path at once and records on a pool thread. isfinish true records until
     * stopRecording. isfinish false with isprepared true waits for the first speech and then ends.
     * With both false, it waits up to 3 s for speech and then ends after a 1.5 s pause.
     */
    public String startRecording(Context context,writeListener listener,boolean isprepared,boolean isfinish) {
        this.isFinish=isfinish;
        this.isPrepare=isprepared;
        // A recorder left from an earlier take is stopped on the calling thread; the worker reuses
        // it only while it is still initialized.
        if (audioRecord != null) {
            audioRecord.stop();
        }
        L.i("20240616", "startRecording");
        // Named by the current millisecond time, so each take gets its own file. The worker
        // captures this local path, while cancelRecord uses the field.
        String filePath = context.getFilesDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".wav";
        this.filePath = filePath;
        L.i("录音文件地址为：" + filePath);
        if (executorService != null) {
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    // 16 kHz mono 16-bit PCM matches the VAD built below (SAMPLE_RATE_16K) and the
                    // format the WAV header declares; the byte rate is 32000 per second.
                    int sampleRateInHz = 16000; // 采样率

                    int channelConfig = AudioFormat.CHANNEL_IN_MONO; // 单声道
                    int audioFormat = AudioFormat.ENCODING_PCM_16BIT; // 数据格式
                    // Each read fills a buffer of the device's minimum size, so the chunk length,
                    // and with it how much audio each VAD call sees, depends on the device.
                    int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);

                    // Without microphone permission, the worker opens the permission screen and
                    // returns: no file is opened, isRecording is left unchanged, and no listener
                    // is called.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(context, permissionActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    if (audioRecord == null) {
                        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
                    } else {
                        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
                        }
                    }
                    // The VAD is built once per take and closed with the recorder in the finally
                    // block, so the next take builds it again.
                    if (vad == null) {
                        vad = Vad.builder()
                                .setSampleRate(SampleRate.SAMPLE_RATE_16K)
                                .setFrameSize(FrameSize.FRAME_SIZE_320)
                                .setMode(Mode.VERY_AGGRESSIVE)
                                .setSilenceDurationMs(200)
                                .setSpeechDurationMs(30)
                                .build();
                    }
                    try {
                        RandomAccessFile randomAccessFile = new RandomAccessFile(filePath, "rw");
                        // The first 44 bytes are left for the WAV header, which
                        // WriteWaveFileHeader fills in once the data length is known.
                        randomAccessFile.seek(44);
                        byte[] buffer = new byte[bufferSizeInBytes];

                        // If the recorder failed to initialize, two more channel settings are
                        // tried in turn.
                        if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                            // 尝试使用其他配置来初始化 AudioRecord
                            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz, AudioFormat.CHANNEL_CONFIGURATION_MONO, audioFormat, bufferSizeInBytes);
                            if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                              // 尝试使用其他配置来初始化 AudioRecord
                                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz, AudioFormat.CHANNEL_IN_DEFAULT, audioFormat, bufferSizeInBytes);
                            }
                        }

                        // If every attempt failed, recording is not started; the loop below then
                        // only checks isRecording, writing nothing, until stopRecording or
                        // cancelRecord clears it.
                        if (audioRecord != null && audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED) {
                            audioRecord.startRecording();
                        }

                        // Set only here: a stopRecording call made before this point sees false
                        // and answers writeFinish at once.
                        isRecording = true;
                        time=0;
                        boolean hasVoice=false;
                        while (isRecording) {
                            if (audioRecord == null || audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                                // audioRecord不可用时，等待录音结束
                                continue;
                            }
                            int bytesRead=0;
                            try {
                                bytesRead = audioRecord.read(buffer, 0, bufferSizeInBytes);
                                // A negative error code from read makes write throw; the exception
                                // is reported and the loop goes on.
                                randomAccessFile.write(buffer, 0, bytesRead);
                            }catch (Exception e){
                                CrashReport.postCatchedException(e);
                            }
                            try {
                                // Voice detection runs only when isFinish is false; the field is
                                // read on every chunk, so setFinish takes effect during a take.
                                if(!isFinish&&bytesRead>0) {
                                    if (isprepared) {
                                        L.i("20240702", "isPrepared");
                                        // Ends at the first chunk with speech and reports
                                        // onPrepare(false). The listener field is cleared, so no
                                        // header is written and writeFinish is not called.
                                        if (detectSpeech(buffer, bytesRead)) {
                                            if (listener != null) {
                                                L.i("20240702", "detectPause");
                                                isRecording = false;
                                                listener.onPrepare(false);
                                                AudioRecorder.this.listener = null;
                                            }
                                        }else {
                                            // 未检测到声音时从头重新写入文件
                                            L.i("20240702", "clear");
                                            // On a silent chunk, the file is reopened and writing
                                            // restarts right after the header space, over the
                                            // audio written before.
                                            buffer = new byte[bufferSizeInBytes];
                                            randomAccessFile.close();
                                            randomAccessFile = new RandomAccessFile(filePath, "rw");
                                            randomAccessFile.seek(44);
                                        }
                                    }else {
                                        // The first chunk opens the 3 s window and may already
                                        // count as speech.
                                        if (time==0){
                                            L.i("20240702", "time 0");
                                            time = System.currentTimeMillis();
                                            if (detectSpeech(buffer, bytesRead)) {
                                                hasVoice=true;
                                            }
                                        }else if ((System.currentTimeMillis()-time) / 1000.0 <= 3.0&&!hasVoice){
                                            if (detectSpeech(buffer, bytesRead)) {
                                                hasVoice = true;
                                                time = System.currentTimeMillis();
                                            }
                                            L.i("20240702", "hasVoice："+hasVoice);
                                        }else {
                                            if (!hasVoice){
                                                isRecording=false;
                                                L.i("20240702", "onPrepare");
                                                // listener here is the startRecording argument and
                                                // is not null-checked. A null one throws, and the
                                                // exception is caught and reported, but isRecording
                                                // is already false, so the take still ends.
                                                listener.onPrepare(true);
                                                AudioRecorder.this.listener = null;
                                            }else {
                                                if (detectPause(buffer, bytesRead)) {
                                                    if (listener != null) {
                                                        L.i("20240702", "detectPause");
                                                        isRecording = false;
                                                        // Storing the argument in the field is what makes
                                                        // the code after the loop write the header and call
                                                        // writeFinish on it.
                                                        AudioRecorder.this.listener = listener;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }catch (Exception e){
                                CrashReport.postCatchedException(e);
                            }
                        }
                        // The field, not the argument, decides the ending. When it was set by
                        // stopRecording or a detected pause, the header is written and writeFinish
                        // is called. When it was cleared by cancelRecord or an onPrepare outcome,
                        // the file is closed without a header.
                        if (AudioRecorder.this.listener != null) {
                            if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                                L.i("20240702", "audioRecord.stop()");
                                try {
                                    // With isFinish true, the recorder and VAD are released here;
                                    // with it false, the finally block below releases them.
                                    if (isFinish) {
                                        audioRecord.stop();
                                        audioRecord.release();
                                        vad.close();
                                        vad=null;
                                    }
                                }catch (Exception e){
                                    Log.d("audioWang", "getMediaPlayer crash ,exception = " + e.getMessage());
                                }
                                if (isFinish) {
                                    audioRecord = null;
                                }
                            }
                            // The data length is the file length minus the 44 header bytes. For
                            // example, 3 s at 16000 * 1 * 16 / 8 = 32000 bytes per second gives
                            // 96000 data bytes.
                            WriteWaveFileHeader(randomAccessFile, randomAccessFile.length() - 44, 16000, 1, 16000 * 1 * 16 / 8);
                            AudioRecorder.this.listener.writeFinish();
                        }
                        randomAccessFile.close();
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                    } finally {
                        // Runs after every take, including one that failed: it releases a
                        // remaining recorder and closes the VAD, so the next startRecording
                        // creates both afresh.
                        L.i("准备释放资源");
                        if (audioRecord != null) {
                            audioRecord.stop();
                            audioRecord.release();
                            vad.close();
                            vad=null;
                            audioRecord = null;
                        }
                    }

                }
            });
        }
        return filePath;
    }
    VadWebRTC vad;
    /**
     * Called per chunk once speech has been heard. A speech chunk moves time to now. A silent
     * chunk ends the take when time is 1.5 s or more old: last speech at 10.0 s and a silent chunk
     * at 11.6 s gives true and resets time to 0.
     */
    private boolean detectPause( byte[] audioBuffer, int audioBufferLength) {
        boolean isSpeech = vad.isSpeech(audioBuffer);
        L.i("20240628", "isSpeech:"+ isSpeech);
        if (!isSpeech) {
            double seconds = ((double) System.currentTimeMillis() - time) / 1000.0;
            L.i(TAG, "second:" + seconds);
            if (seconds >= 1.5) {
                time = 0;
                L.i(TAG, "暂停");
                return true;
            } else {
                return false;
            }
        } else {
            time = System.currentTimeMillis();
            return false;
        }
    }

    /**
     * Unlike detectPause, this keeps no timing state and only reports the VAD's verdict.
     */
    private boolean detectSpeech( byte[] audioBuffer, int audioBufferLength) {
        boolean isSpeech = vad.isSpeech(audioBuffer);
        L.i("20240628", "isSpeech:"+ isSpeech);
        return isSpeech;
    }

    /**
     * Only a running take in record-until-stop mode (isFinish true) is ended here. The listener is
     * stored for the worker, which writes the header and then calls writeFinish on its own thread.
     * Otherwise writeFinish is called at once on the caller's thread, and this call writes no
     * header.
     */
    public void stopRecording(writeListener listener) {
        L.i("20240702", "isRecording："+isRecording);
        L.i("20240702", "isFinish："+isFinish);
        if (isRecording&&isFinish) {
            isRecording = false;
            time=0;
            this.listener = listener;
        }else {
            if (listener != null) {
                listener.writeFinish();
            }
            time=0;
        }
    }


    private void WriteWaveFileHeader(RandomAccessFile randomAccessFile, long totalAudioLen, long sampleRate, int channelConfig, long byteRate) throws IOException {
        byte[] wavHeader = new byte[44];
        // The RIFF size counts everything after its own 8 bytes: data length + 36. For example,
        // 96000 data bytes give 96036.
        long totalDataLen = totalAudioLen + 44 - 8;

        wavHeader[0] = 'R';
        wavHeader[1] = 'I';
        wavHeader[2] = 'F';
        wavHeader[3] = 'F';
        wavHeader[4] = (byte) (totalDataLen & 0xff);
        wavHeader[5] = (byte) ((totalDataLen >> 8) & 0xff);
        wavHeader[6] = (byte) ((totalDataLen >> 16) & 0xff);
        wavHeader[7] = (byte) ((totalDataLen >> 24) & 0xff);
        wavHeader[8] = 'W';
        wavHeader[9] = 'A';
        wavHeader[10] = 'V';
        wavHeader[11] = 'E';
        wavHeader[12] = 'f';
        wavHeader[13] = 'm';
        wavHeader[14] = 't';
        wavHeader[15] = ' ';
        wavHeader[16] = 16;
        wavHeader[17] = 0;
        wavHeader[18] = 0;
        wavHeader[19] = 0;
        wavHeader[20] = 1;
        wavHeader[21] = 0;
        wavHeader[22] = (byte) channelConfig;
        wavHeader[23] = 0;
        wavHeader[24] = (byte) (sampleRate & 0xff);
        wavHeader[25] = (byte) ((sampleRate >> 8) & 0xff);
        wavHeader[26] = (byte) ((sampleRate >> 16) & 0xff);
        wavHeader[27] = (byte) ((sampleRate >> 24) & 0xff);
        wavHeader[28] = (byte) (byteRate & 0xff);
        wavHeader[29] = (byte) ((byteRate >> 8) & 0xff);
        wavHeader[30] = (byte) ((byteRate >> 16) & 0xff);
        wavHeader[31] = (byte) ((byteRate >> 24) & 0xff);
        // Block align is channels × 2 bytes, which is 2 for mono 16-bit; the next field gives 16
        // bits per sample.
        wavHeader[32] = (byte) (channelConfig * 16 / 8);
        wavHeader[33] = 0;
        wavHeader[34] = 16;
        wavHeader[35] = 0;
        wavHeader[36] = 'd';
        wavHeader[37] = 'a';
        wavHeader[38] = 't';
        wavHeader[39] = 'a';
        wavHeader[40] = (byte) (totalAudioLen & 0xff);
        wavHeader[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        wavHeader[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        wavHeader[43] = (byte) ((totalAudioLen >> 24) & 0xff);

        // The header overwrites the reserved first 44 bytes and leaves the file pointer at byte
        // 44; the caller closes the file right after.
        randomAccessFile.seek(0);
        randomAccessFile.write(wavHeader, 0, 44);
    }


}
