/*
 * Plays a WAV clip from a URL or a local file path through an AudioTrack as 16 kHz mono 16-bit
 * PCM, using a singleton with two worker threads. play() resets the shared state and starts a
 * reader thread, which builds a Wav from the stream and then slices the bytes that follow into
 * chunks on mSoundData. Only after the whole stream is queued does the reader start a second
 * thread, which drains the queue into the AudioTrack. The threads coordinate through the volatile
 * flags notStop, isPlaying and mDownloadComplete. The caller learns the outcome through
 * speakListener.speakFinish, with 1 for a finished clip and -1 for a failure.
 */
package com.prironex.android.utils.wav;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.prironex.android.listener.speakListener;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.L;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

public class WavPlayerProgress {
    /**
     * Set true by play() and cleared when reading fails or when the player thread ends.
     */
    public volatile boolean isPlaying = false;
    private static WavPlayerProgress mInstance;
    /**
     * Chunks of raw stream bytes, filled by the reader thread and drained by the player thread;
     * play() clears it before each run.
     */
    private final LinkedBlockingQueue<byte[]> mSoundData = new LinkedBlockingQueue<>();
    /**
     * Reader status: -1 while reading, 1 once every chunk is queued, -2 after a failure; the
     * player loop checks it after each chunk.
     */
    private volatile int mDownloadComplete = -1;
    private volatile Wav mWav;
    /**
     * Used only as a lock and monitor; the reader calls notifyAll on it after a successful header
     * read and after a failure, so a thread waiting on it is woken either way.
     */
    private final byte[] mWavReady = new byte[1];
    private speakListener speakListener;
    Thread thread1;
    Thread thread2;
    /**
     * Cleared by stop(); the reader checks it after each read and the player before each chunk, so
     * a stop takes effect at the next iteration rather than at once.
     */
    volatile boolean notStop = true;
    private byte[] audioData;

    public static WavPlayerProgress getInstance() {
        if (mInstance == null) {
            // Double-checked lazy creation, locking on the AudioRecorder class object.
            synchronized (AudioRecorder.class) {
                if (mInstance == null) {
                    mInstance = new WavPlayerProgress();
                }
            }
        }
        return mInstance;
    }

    /**
     * Resets the shared state and starts a new reader thread. The threads of an earlier play() are
     * stopped and joined first.
     */
    public void play(String url, boolean isLocal, speakListener speakListener) {
        // Signals the previous run to end and waits for it. thread1 is joined before thread2
        // because the reader is what assigns and starts thread2; once the reader has finished,
        // thread2 can no longer change.
        stop();
        joinQuietly(thread1);
        joinQuietly(thread2);
        isPlaying = true;
        notStop = true;
        mSoundData.clear();
        mDownloadComplete = -1;
        mWav = null;
        this.speakListener = speakListener;
        thread1 = new Thread(new Downloader(url, isLocal), "WavPlayer-Downloader");
        thread1.start();
    }

    public void stop() {
        notStop = false;
    }

    /**
     * Skips a null thread and the calling thread itself, since a thread joining itself would wait
     * forever; an interrupt during the wait is re-asserted on the current thread and the join is
     * abandoned.
     */
    private static void joinQuietly(Thread t) {
        if (t == null || t == Thread.currentThread()) {
            return;
        }
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public interface WavOnCompletionListener {
        void onCompletion(boolean success);
    }


    /**
     * Runs on thread1: opens the source, builds the Wav, queues the remaining bytes and finally
     * starts the player.
     */
    private class Downloader implements Runnable {
        private final String mUrlStr;
        private final boolean isLocal;

        private Downloader(String url, boolean isLocal) {
            this.mUrlStr = url;
            this.isLocal = isLocal;
        }

        @Override
        public void run() {
            mDownloadComplete = -1;
            InputStream is = null;
            try {
                L.i("wavPlayer", "downloader 1");
                // isLocal decides how mUrlStr is read: as a URL opened through URLConnection, or
                // as a file system path.
                if (!isLocal) {
                    L.i("wavPlayer", "downloader 2");
                    URL url = new URL(mUrlStr);
                    URLConnection urlConn = url.openConnection();

                    is = new BufferedInputStream(urlConn.getInputStream());
                } else {
                    L.i("wavPlayer", "downloader 3");
                    is = new BufferedInputStream(new FileInputStream(mUrlStr));
                }

                L.i("wavPlayer", "downloader 4");
                L.i("wavPlayer", "downloader 6");
                synchronized (mWavReady) {
                    L.i("wavPlayer", "downloader 7");
                    mWav = new Wav(is);
                    mWavReady.notifyAll();
                }
            } catch (Exception e) {
                L.i("异常信息为：" + e.getMessage());
                // 错误异常上报
                CrashReport.postCatchedException(e);
                // Any failure while opening the source or constructing the Wav ends here: the run
                // is marked -2, the listener gets -1, the stream is closed and waiters on
                // mWavReady are woken. No player thread is started.
                mDownloadComplete = -2;
                isPlaying = false;
                if (speakListener != null) {
                    speakListener.speakFinish(-1);
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
                synchronized (mWavReady) {
                    mWavReady.notifyAll();
                }
                return;
            }
            L.i("wavPlayer", "downloader 8");
            // Every queued chunk but the last is exactly getMiniBufferSize() bytes, which is one AudioTrack
            // minimum buffer.
            int _size = getMiniBufferSize();
            byte[] buffer = new byte[_size];
            long begin = System.currentTimeMillis();
            try {
                L.i("wavPlayer", "downloader 9");
                // offset counts the bytes already in buffer, because read may return fewer bytes
                // than requested. For example, if the minimum buffer were 1280 and 3000 bytes
                // followed the header, the queue would get 1280, 1280 and a final 440-byte chunk.
                int offset = 0;
                for (; ; ) {
                    int ret = is.read(buffer, offset, _size - offset);
                    // After a stop the code below still queues the partial chunk, marks 1 and
                    // starts the player, which leaves at its first notStop check and reports 1.
                    if (ret == -1 || !notStop) {
                        break;
                    }
                    offset += ret;
                    if (offset >= _size) {
                        offset = 0;
                        // A copy is queued because buffer is reused by the following reads.
                        mSoundData.put(Arrays.copyOf(buffer, _size));
                    }
                }
                if (offset > 0) {
                    mSoundData.put(Arrays.copyOf(buffer, offset));
                }
                mDownloadComplete = 1;
                // The player starts only after the whole stream is queued, so its take() calls
                // never wait on the reader.
                thread2 = new Thread(new RealPlayer(), "WavPlayer-RealPlayer");
                thread2.start();
            } catch (Exception e) {
                // A failed read or put marks the run -2 and reports -1 without starting the
                // player.
                mDownloadComplete = -2;
                isPlaying = false;
                if (speakListener != null) {
                    speakListener.speakFinish(-1);
                }
            } finally {
                L.i("wavPlayer", "downloader 11");
                try {
                    // is cannot be null here, since every path that leaves it null has already
                    // returned from the first catch.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Runs on thread2: builds a streaming AudioTrack and feeds it the queued chunks.
     */
    private class RealPlayer implements Runnable {
        private AudioTrack mAudioTrack;

        private void initAudioTracker() {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            L.i("wavPlayer", " mWav.getWavHeader().getmSampleRate() 2:" + mWav.getWavHeader().getmSampleRate());
            // The format is fixed at 16 kHz, mono and 16-bit; the header values are only logged.
            AudioFormat format = new AudioFormat.Builder()
                    .setEncoding(getEncoding())
                    .setSampleRate(16000)

                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build();
            int minBufferSize = getMiniBufferSize();
            // The track buffer equals one chunk, and MODE_STREAM means the data is pushed in with
            // write().
            mAudioTrack = new AudioTrack(attributes, format, minBufferSize, AudioTrack.MODE_STREAM,
                    AudioManager.AUDIO_SESSION_ID_GENERATE);
        }

        public void play() {
            L.i("wavPlayer", "play 1");
            try {
                for (; ; ) {
                    // Because the reader finished before this thread started, an empty queue here
                    // means every chunk has been played.
                    if (!notStop || mSoundData.isEmpty()) {
                        break;
                    }
                    L.i("wavPlayer", "play 2 mWav.getWavHeader().getmBitsPerSample()" + mWav.getWavHeader().getmBitsPerSample());
                    byte[] data = mSoundData.take();
                    try {
                        // Bytes are taken as little-endian 16-bit samples, and an odd trailing
                        // byte is dropped: a 441-byte chunk yields 220 samples.
                        ByteBuffer byteBuffer = ByteBuffer.wrap(data, 0, data.length);
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        ShortBuffer shortBuffer = byteBuffer.asShortBuffer();

                        short[] dt = new short[shortBuffer.capacity()];
                        shortBuffer.get(dt);

                        // play() follows the write, so the first chunk is already in the track
                        // when playback begins.
                        mAudioTrack.write(dt, 0, dt.length , AudioTrack.WRITE_BLOCKING);
                        mAudioTrack.play();
                    } catch (Exception e) {
                        // A failed chunk reports -1 and ends playback.
                        speakListener.speakFinish(-1);
                        return;
                    }
                    // Leaves once reading is complete and the queue is drained, or when the reader
                    // reported a failure.
                    if (1 == mDownloadComplete && mSoundData.isEmpty()) {
                        break;
                    }
                    if (-2 == mDownloadComplete) {
                        break;
                    }
                }
            } catch (Exception e) {
                isPlaying = false;
                speakListener.speakFinish(-1);
                return;
            } finally {
                // Runs on every exit, including the early returns, so the track is stopped and
                // released and isPlaying is cleared.
                mAudioTrack.stop();
                mAudioTrack.release();
                mAudioTrack = null;
                isPlaying = false;
            }
            // downloader complete notify play complete to UI
            if (speakListener != null) {
                speakListener.speakFinish(1);
            }
        }

        @Override
        public void run() {
            // initAudioTracker must run first because play() writes to mAudioTrack.
            initAudioTracker();
            play();
        }
    }

    /**
     * These three helpers dereference mWav, so they need a Wav to be set; they log header fields
     * but return fixed values.
     */
    private int getChannel() {
        L.i("wavPlayer", " mWav.getWavHeader().getmNumChannel():" + mWav.getWavHeader().getmNumChannel());
        return AudioFormat.CHANNEL_OUT_MONO;
    }

    private int getEncoding() {
        L.i("wavPlayer", " mWav.getWavHeader().getmBitsPerSample():" + mWav.getWavHeader().getmBitsPerSample());
        return AudioFormat.ENCODING_PCM_16BIT;
    }

    private int getMiniBufferSize() {
        L.i("wavPlayer", " mWav.getWavHeader().getmSampleRate():" + mWav.getWavHeader().getmSampleRate());
        // The platform's minimum streaming buffer for 16 kHz mono 16-bit serves as both the chunk
        // length and the track buffer.
        return AudioTrack.getMinBufferSize(16000, getChannel(), getEncoding());
    }

    /**
     * Replaces the listener of the current run; play() also overwrites it with its own argument.
     */
    public void setOnCompletionListener(speakListener speakListener) {
        this.speakListener = speakListener;
    }
}
