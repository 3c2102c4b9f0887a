/*
 * Streams a WAV from a URL or a local file and plays it through an Android AudioTrack, using two
 * threads for each playback. play() stops any earlier run, resets the shared state and starts a
 * Downloader. The Downloader opens the source, builds a Wav from it and releases the waiting
 * RealPlayer through the per-play latch, then reads fixed-size chunks into a bounded queue.
 * RealPlayer configures an AudioTrack from the Wav header and drains the queue with blocking
 * writes until an empty chunk arrives or the download status says the data is finished or has
 * failed. Each runnable captures the latch that is current when it is built and compares it with
 * wavReadyLatch, so threads from an older play() stop changing shared state; results reach the
 * speakListener as -1 for failures and 1 when the play loop ends.
 */
package com.prironex.android.utils.wav;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.prironex.android.listener.speakListener;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.L;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A process-wide player reached through getInstance(); only one playback runs at a time, because
 * play() stops the previous one first.
 */
public class WavPlayer {

    /**
     * Set true by play() and cleared by stop(), or by the current playback's threads on failure or
     * completion; threads from an older play() leave it alone.
     */
    public volatile boolean isPlaying = false;
    /**
     * Lazily created single instance; see getInstance().
     */
    private static WavPlayer mInstance;
    /**
     * Written by the Downloader only while its latch is still current, and nulled by play() and
     * stop(). Readers check it for null on each use because stop() can clear it between reads.
     */
    private volatile Wav mWav;
    /**
     * Bounded hand-off from Downloader to RealPlayer holding at most 10 chunks, so a fast source
     * blocks instead of buffering the whole file; an empty array marks the end of data.
     */
    private final LinkedBlockingQueue<byte[]> mSoundData = new LinkedBlockingQueue<>(10);

    /**
     * Download status: -1 while reading or after a reset, 1 once the source was read to its end,
     * -2 when opening or reading failed.
     */
    private volatile int mDownloadComplete = -1;
    /**
     * Monitor held while the Downloader publishes mWav and counts the latch down, and notified
     * afterwards.
     */
    private final byte[] mWavReady = new byte[1];

    /**
     * Replaced on every play() so each RealPlayer waits on its own latch. The Downloader counts it
     * down once mWav has been built or opening the source has failed.
     */
    private volatile CountDownLatch wavReadyLatch = new CountDownLatch(1);
    /**
     * Receives completion codes, either posted to the UI thread by speakFinish() or called
     * directly from the player thread with 1.
     */
    private speakListener speakListener;
    /**
     * Downloader thread of the latest play(); interrupted and dropped by stop().
     */
    Thread thread1;
    /**
     * RealPlayer thread of the latest play(); interrupted and dropped by stop().
     */
    Thread thread2;

    /**
     * Double-checked creation of the single instance: the lock is taken only while mInstance is
     * still null.
     */
    public static WavPlayer getInstance() {
        if (mInstance == null) {
            synchronized (AudioRecorder.class) {
                if (mInstance == null) {
                    mInstance = new WavPlayer();
                }
            }
        }
        return mInstance;
    }


    /**
     * 播放声音
     * @param localOrNetwork 音频播放路径
     * @param isLocal 是否是本地音频
     */
    public void play(String localOrNetwork, boolean isLocal) {
        // Stopping first interrupts the previous threads and clears notStop, so their loops exit
        // before the fields below are reset for the new run.
        stop(); // 确保之前的资源都被释放
        isPlaying = true;
        // Re-enables the loops of the threads started below, after stop() cleared the flag.
        notStop = true;
        mSoundData.clear(); // 确保队列是空的
        mDownloadComplete = -1; // 重置下载状态
        // Cleared so the new RealPlayer cannot pick up the previous file's header; it stays null
        // until the new Downloader publishes one.
        mWav = null;
        // 每次播放使用新的等待信号
        wavReadyLatch = new CountDownLatch(1);

        // 创建并启动下载线程
        thread1 = new Thread(new Downloader(localOrNetwork, isLocal), "WavPlayer-Downloader");
        // Both runnables are built after the new latch is assigned, so each captured latch equals
        // wavReadyLatch. From here on the two threads meet only through that latch, mWav,
        // mDownloadComplete and mSoundData.
        thread1.start();

        // 创建并启动播放线程
        thread2 = new Thread(new RealPlayer(), "WavPlayer-RealPlayer");
        thread2.start();
    }

    /**
     * Loop flag for both worker threads: cleared by stop() and set again by play(). Both threads
     * re-read it on each pass.
     */
    boolean notStop = true;

    /**
     * 停止音频
     */
    public void stop() {
        // Clearing notStop first makes the read loop and the play loop fall out at their next
        // check, even when the interrupts below arrive while neither thread is blocked.
        notStop = false;
        isPlaying = false;
        mDownloadComplete = -1; // 重置下载状态

        try {
            // 清空队列
            mSoundData.clear();
            mSoundData.offer(null);
        } catch (Exception e) {
            Log.e("WavPlayer", "Error clearing sound data queue: " + e.getMessage());
        }

        try {
            // 释放资源
            if (thread1 != null) {
                // Interrupting wakes a Downloader blocked in mSoundData.put() and a RealPlayer
                // blocked in latch.await() or mSoundData.take(); each of those paths ends by
                // reporting -1.
                thread1.interrupt();
                thread1 = null;
            }
            if (thread2 != null) {
                thread2.interrupt();
                thread2 = null;
            }
            if (mWav != null) {
                // 释放引用
                mWav = null;
            }
        } catch (Exception e) {
            Log.e("WavPlayer", "Error stopping threads: " + e.getMessage());
        }
    }


    /**
     * Consumer side: waits for the Wav to be published, sets up an AudioTrack matching its header,
     * then writes queued chunks until the end marker or a stop. It owns mAudioTrack and releases
     * it in the finally block of play().
     */
    private class RealPlayer implements Runnable {
        /**
         * Created by initAudioTracker() and released when play() ends; touched only from this
         * thread.
         */
        private AudioTrack mAudioTrack = null;
        /**
         * Captured when play() constructs this runnable; while it equals wavReadyLatch, this
         * player belongs to the latest playback and may change shared state.
         */
        private final CountDownLatch latch = wavReadyLatch;

        /**
         * Builds a mono streaming AudioTrack from the header's sample rate and the encoding chosen
         * by getEncoding(). On any failure it reports -1 and leaves mAudioTrack null, which
         * callers check because there is no return value.
         */
        private void initAudioTracker() {
            if (mWav == null || mWav.getWavHeader() == null) {
                Log.e("WavPlayer", "Wav or WavHeader is null, cannot initialize AudioTrack");
                speakFinish(-1);
                return;
            }

            try {
                // 释放之前的AudioTrack（如果存在）
                if (mAudioTrack != null) {
                    // An earlier track is stopped only if it was initialized, because
                    // AudioTrack.stop() throws IllegalStateException on an uninitialized track.
                    try {
                        if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                            mAudioTrack.stop();
                        }
                        mAudioTrack.release();
                        mAudioTrack = null;
                    } catch (Exception e) {
                        Log.e("WavPlayer", "Error releasing old AudioTrack: " + e.getMessage());
                    }
                }

                // A sample rate of 0 or less from the header cannot be used to build the
                // AudioFormat, so it is rejected here.
                int sampleRate = mWav.getWavHeader().getmSampleRate();
                if (sampleRate <= 0) {
                    Log.e("WavPlayer", "Invalid sample rate: " + sampleRate);
                    speakFinish(-1);
                    return;
                }

                Log.d("WavPlayer", "Initializing AudioTrack with sample rate: " + sampleRate + ", channel: " + getChannel() + ", encoding: " + getEncoding());

                // 创建AudioAttributes
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();

                // 创建AudioFormat
                AudioFormat audioFormat = new AudioFormat.Builder()
                        .setEncoding(getEncoding())
                        .setSampleRate(sampleRate)
                        .setChannelMask(getChannel())
                        .build();

                // 获取最小缓冲区大小
                int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, getChannel(), getEncoding());

                // getMinBufferSize() returns a negative error code, such as ERROR_BAD_VALUE (-2),
                // when the rate, channel mask or encoding is not supported.
                if (minBufferSize <= 0) {
                    Log.e("WavPlayer", "Invalid buffer size for sample rate: " + sampleRate);
                    speakFinish(-1);
                    return;
                }

                // The track buffer is set to twice this minimum; for example, a 3840-byte minimum
                // gives a 7680-byte buffer.
                Log.d("WavPlayer", "Min buffer size: " + minBufferSize);

                // 创建AudioTrack
                mAudioTrack = new AudioTrack(
                        audioAttributes,
                        audioFormat,
                        minBufferSize * 2, // 2倍最小缓冲区
                        AudioTrack.MODE_STREAM,
                        AudioManager.AUDIO_SESSION_ID_GENERATE);

                // The constructor can return an uninitialized track instead of throwing, so its
                // state is checked before use.
                if (mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                    Log.e("WavPlayer", "AudioTrack initialization failed, state: " + mAudioTrack.getState());
                    mAudioTrack.release();
                    mAudioTrack = null;
                    speakFinish(-1);
                } else {
                    Log.d("WavPlayer", "AudioTrack successfully initialized");
                }
            } catch (Exception e) {
                Log.e("WavPlayer", "Failed to initialize AudioTrack: " + e.getMessage(), e);
                if (mAudioTrack != null) {
                    try {
                        mAudioTrack.release();
                    } catch (Exception ex) {
                        Log.e("WavPlayer", "Error releasing AudioTrack after exception: " + ex.getMessage());
                    }
                    mAudioTrack = null;
                }
                speakFinish(-1);
            }
        }

        /**
         * Converts a chunk only when the header's bit depth and the encoding chosen by
         * getEncoding() disagree. A missing header, a matching pair, an unsupported depth or any
         * exception returns the input unchanged.
         */
        private byte[] processAudioData(byte[] rawData) {
            if (mWav == null || mWav.getWavHeader() == null) {
                return rawData;
            }

            short bitsPerSample = mWav.getWavHeader().getmBitsPerSample();
            int encoding = getEncoding();

            // 如果位数和编码匹配，则不需要转换
            if (bitsPerSample == 8 && encoding == AudioFormat.ENCODING_PCM_8BIT ||
                    bitsPerSample == 16 && encoding == AudioFormat.ENCODING_PCM_16BIT ||
                    bitsPerSample == 32 && encoding == AudioFormat.ENCODING_PCM_FLOAT) {
                return rawData;
            }

            try {
                // 需要转换的情况
                switch (bitsPerSample) {
                    case 8: // 8位到16位转换
                        // Each unsigned 8-bit sample becomes one little-endian 16-bit sample,
                        // doubling the length. For example, byte 200 gives 200-128=72, written as
                        // 0x48 0x00, and byte 0 gives -128, written as 0x80 0xFF.
                        byte[] data16bit = new byte[rawData.length * 2];
                        for (int i = 0; i < rawData.length; i++) {
                            // 将无符号8位转换为有符号16位
                            short value = (short)((rawData[i] & 0xFF) - 128);
                            // 写入16位数据 (低字节 + 高字节)
                            data16bit[i * 2] = (byte)(value & 0xFF);
                            data16bit[i * 2 + 1] = (byte)((value >> 8) & 0xFF);
                        }
                        return data16bit;
                    case 32: // 32位浮点到16位整数
                        // 创建一个支持ByteOrder的缓冲区
                        ByteBuffer buffer = ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN);
                        // The chunk is read as little-endian 32-bit floats, and trailing bytes
                        // that do not fill a float are ignored; a 1026-byte chunk yields 256
                        // floats and 512 output bytes.
                        FloatBuffer floatBuffer = buffer.asFloatBuffer();
                        byte[] data16bitFromFloat = new byte[floatBuffer.capacity() * 2];
                        ShortBuffer shortBuffer = ByteBuffer.wrap(data16bitFromFloat).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();

                        for (int i = 0; i < floatBuffer.capacity(); i++) {
                            float value = floatBuffer.get(i);
                            // 限制范围并转换为16位
                            float limitedValue = Math.max(-1.0f, Math.min(1.0f, value));
                            // Samples are clamped to [-1, 1], then scaled by 32767 with truncation
                            // toward zero: 0.5 gives 16383, 1.5 clamps to 1.0 and gives 32767, and
                            // -1.0 gives -32767.
                            short value16bit = (short)(limitedValue * Short.MAX_VALUE);
                            shortBuffer.put(i, value16bit);
                        }
                        return data16bitFromFloat;
                    default:
                        Log.w("WavPlayer", "Unsupported bits per sample: " + bitsPerSample);
                        return rawData;
                }
            } catch (Exception e) {
                Log.e("WavPlayer", "Error processing audio data: " + e.getMessage());
                return rawData;
            }
        }


        /**
         * Writes queued chunks to the track on this thread. Playback ends on the empty end-of-data
         * chunk, on a stop or a newer play(), or when the Downloader is done and the queue is
         * drained. Errors report -1; leaving the loop normally reports 1 after the track is
         * released.
         */
        public void play() {
            // 确保AudioTrack已初始化
            if (mAudioTrack == null || mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                // run() normally leaves an initialized track, so this branch only rebuilds the
                // track if it was lost.
                Log.e("WavPlayer", "AudioTrack is null or not initialized, reinitializing...");
                if (mAudioTrack != null) {
                    try {
                        mAudioTrack.release();
                    } catch (Exception e) {
                        Log.e("WavPlayer", "Error releasing AudioTrack: " + e.getMessage());
                    }
                    mAudioTrack = null;
                }
                initAudioTracker();

                // 双重检查初始化结果
                if (mAudioTrack == null || mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                    Log.e("WavPlayer", "Failed to initialize AudioTrack");
                    speakFinish(-1);
                    return;
                }
            }

            try {
                mAudioTrack.play();
            } catch (IllegalStateException e) {
                Log.e("WavPlayer", "Error playing AudioTrack: " + e.getMessage());
                speakFinish(-1);
                return;
            }

            // Set only after the loop exits without an exception; the finally block uses it to
            // send the success code 1.
            boolean playComplete = false;
            L.i("wavPlayer", "play 1");

            try {
                // 播放循环
                while (notStop && latch == wavReadyLatch) {
                    // Blocks until the Downloader supplies a chunk. If stop() interrupts this
                    // wait, control goes to the outer catch, which reports -1.
                    byte[] buffer = mSoundData.take();

                    // 如果收到null或空缓冲区，这是结束信号
                    if (buffer == null || buffer.length == 0) {
                        // The Downloader puts an empty array after the last data chunk.
                        break;
                    }

                    try {
                        // 检查缓冲区是否有效
                        if (buffer == null || buffer.length == 0) {
                            Log.w("WavPlayer", "Empty buffer received, skipping");
                            continue;
                        }

                        // 处理音频数据以适配编码类型
                        buffer = processAudioData(buffer);

                        if (buffer == null || buffer.length == 0) {
                            Log.w("WavPlayer", "Audio processing resulted in empty buffer, skipping");
                            continue;
                        }

                        // 检查AudioTrack状态
                        if (mAudioTrack == null || mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                            Log.e("WavPlayer", "AudioTrack is not in a valid state for writing");
                            isPlaying = false;
                            speakFinish(-1);
                            return;
                        }

                        // 根据编码类型使用不同的写入方法
                        int writeResult = 0;

                        // The byte chunk is reread in the track's own sample format: little-endian
                        // floats for float encoding, raw bytes for 8-bit, and little-endian shorts
                        // otherwise. For example, a 1001-byte chunk gives 500 shorts, with the
                        // last byte dropped.
                        if (getEncoding() == AudioFormat.ENCODING_PCM_FLOAT) {
                            // 使用浮点方式写入
                            try {
                                ByteBuffer bb = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN);
                                FloatBuffer fb = bb.asFloatBuffer();
                                float[] floatData = new float[fb.capacity()];
                                fb.get(floatData);

                                if (floatData.length > 0) {
                                    // WRITE_BLOCKING waits until every sample has been handed to
                                    // the track. This paces the loop to playback speed and,
                                    // through the bounded queue, paces the Downloader too.
                                    writeResult = mAudioTrack.write(floatData, 0, floatData.length, AudioTrack.WRITE_BLOCKING);
                                    if (writeResult < 0) {
                                        Log.e("WavPlayer", "Error writing to AudioTrack: " + writeResult);
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("WavPlayer", "Error processing float audio data: " + e.getMessage());
                            }
                        } else if (getEncoding() == AudioFormat.ENCODING_PCM_8BIT) {
                            // The byte overload without a mode argument also blocks, the same as
                            // WRITE_BLOCKING.
                            writeResult = mAudioTrack.write(buffer, 0, buffer.length);
                        } else {
                            // 使用short方式写入
                            try {
                                ByteBuffer bb = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN);
                                ShortBuffer sb = bb.asShortBuffer();
                                short[] shortData = new short[sb.capacity()];
                                sb.get(shortData);

                                if (shortData.length > 0) {
                                    writeResult = mAudioTrack.write(shortData, 0, shortData.length, AudioTrack.WRITE_BLOCKING);
                                    if (writeResult < 0) {
                                        Log.e("WavPlayer", "Error writing to AudioTrack: " + writeResult);
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("WavPlayer", "Error processing short audio data: " + e.getMessage());
                            }
                        }

                        // A negative result is an AudioTrack error code such as
                        // ERROR_INVALID_OPERATION; playback is abandoned rather than skipping the
                        // chunk.
                        if (writeResult < 0) {
                            Log.e("WavPlayer", "Failed to write audio data, errorCode: " + writeResult);
                            isPlaying = false;
                            speakFinish(-1);
                            return;
                        }
                    } catch (Exception e) {
                        Log.e("WavPlayer", "Error writing to AudioTrack: " + e.getMessage());
                        isPlaying = false;
                        speakFinish(-1);
                        return;
                    }

                    // 检查是否应该停止播放
                    if (latch == wavReadyLatch && ((1 == mDownloadComplete && mSoundData.isEmpty()) || -2 == mDownloadComplete)) {
                        // Only the current playback ends itself here: when the Downloader has read
                        // everything and the queue is empty, or when it failed (-2). stop() also
                        // interrupts this thread and clears mWav. The break then leads to the
                        // code-1 callback in the finally block, in both cases.
                        stop();
                        break;
                    }
                }

                playComplete = true;
            } catch (Exception e) {
                Log.e("WavPlayer", "Error during playback: " + e.getMessage());
                // Only the current playback clears isPlaying, so a late failure from an older
                // player cannot mark a newer playback as stopped.
                if (latch == wavReadyLatch) {
                    isPlaying = false;
                }
                speakFinish(-1);
            } finally {
                // 确保无论如何都会尝试清理资源
                if (mAudioTrack != null) {
                    // The track is stopped and released on every exit from this try block,
                    // including the returns inside the loop.
                    try {
                        mAudioTrack.stop();
                        mAudioTrack.release();
                    } catch (Exception e) {
                        Log.e("WavPlayer", "Error stopping/releasing AudioTrack: " + e.getMessage());
                    }
                    mAudioTrack = null;
                }

                if (latch == wavReadyLatch) {
                    isPlaying = false;
                }

                // Called directly on this worker thread rather than through speakFinish(), so the
                // listener receives 1 off the UI thread.
                if (playComplete && speakListener != null) {
                    speakListener.speakFinish(1);
                }
            }
        }

        @Override
        public void run() {
            try {
                // 等待Wav初始化完成
                try {
                    // Waits until the Downloader publishes mWav or gives up. The Downloader counts
                    // this latch down on both paths, so the wait ends even if opening the source
                    // fails.
                    latch.await();
                    if (mWav == null) {
                        Log.e("WavPlayer", "Wav is null after waiting for initialization");
                        // A -2 status means the Downloader has already reported -1 for this
                        // playback, so the failure is not reported twice.
                        if (mDownloadComplete != -2) {
                            speakFinish(-1);
                        }
                        return;
                    }
                } catch (InterruptedException e) {
                    Log.e("WavPlayer", "Interrupted while waiting for Wav initialization");
                    speakFinish(-1);
                    return;
                }

                // 初始化AudioTrack
                initAudioTracker();

                // initAudioTracker() has already reported its failure, so this exit stays silent.
                if (mAudioTrack == null || mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                    Log.e("WavPlayer", "AudioTrack initialization failed, cannot play");
                    return;
                }

                // 开始播放
                play();
            } catch (Exception e) {
                Log.e("WavPlayer", "Unexpected error in RealPlayer thread: " + e.getMessage());
                speakFinish(-1);
            }
        }


    }

    /**
     * 下载线程
     */
    private class Downloader implements Runnable {

        /**
         * Source location: opened as a URL when isLocal is false, and as a file path otherwise.
         */
        private final String mUrlStr;
        private final boolean isLocal;
        /**
         * Compared with wavReadyLatch to tell whether this download still belongs to the latest
         * play().
         */
        private final CountDownLatch latch = wavReadyLatch;

        private Downloader(String urlStr, boolean isLocal) {
            mUrlStr = urlStr;
            this.isLocal = isLocal;
        }

        @Override
        public void run() {
            InputStream inputStream = null;
            // Marks the download as in progress before the source is opened.
            mDownloadComplete = -1;
            try {
                L.i("wavPlayer", "downloader 1");
                if (!isLocal) {
                    L.i("wavPlayer", "downloader 2");
                    URL url = new URL(mUrlStr);
                    URLConnection connection = url.openConnection();
                    inputStream = new BufferedInputStream(connection.getInputStream());
                } else {
                    L.i("wavPlayer", "downloader 3");
                    File file = new File(mUrlStr);
                    FileInputStream inputFile = new FileInputStream(file);
                    inputStream = new BufferedInputStream(inputFile);
                }
                L.i("wavPlayer", "downloader 4");
                L.i("wavPlayer", "downloader 6");
                synchronized (mWavReady) {
                    L.i("wavPlayer", "downloader 7");
                    // The Wav is built from the stream before any chunk is queued, and the chunk
                    // loop below keeps reading the same stream after the constructor returns.
                    Wav wav = new Wav(inputStream);
                    // A download replaced by a newer play() still counts down its own latch but
                    // does not publish its Wav.
                    if (latch == wavReadyLatch) {
                        mWav = wav;
                    }
                    latch.countDown();
                    mWavReady.notifyAll();
                }
            } catch (Exception e) {
                // Opening the source or building the Wav failed: record the failure for the
                // current playback, report -1, close the stream, and still count the latch down so
                // the waiting RealPlayer wakes up.
                L.i("异常信息为：" + e.getMessage());
                CrashReport.postCatchedException(e);
                if (latch == wavReadyLatch) {
                    mDownloadComplete = -2;
                    isPlaying = false;
                }
                speakFinish(-1);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                synchronized (mWavReady) {
                    latch.countDown();
                    mWavReady.notifyAll();
                }
                return;
            }
            L.i("wavPlayer", "downloader 8");
            // The chunk size follows the published header's sample rate and encoding; if mWav is
            // null at this point, 16000 Hz is assumed.
            final int miniBufferSize = getMiniBufferSize();
            final byte[] chunk = new byte[miniBufferSize];
            int amount = 0;
            System.currentTimeMillis();
            try {
                L.i("wavPlayer", "downloader 9");
                while (true) {
                    // Each read fills the chunk from offset amount, so short network reads add up
                    // until exactly chunk.length bytes are ready. With a 1280-byte chunk, reads of
                    // 1000 and 280 bytes make one queued chunk.
                    int count = inputStream.read(chunk, amount, chunk.length - amount);

                    // The loop also ends when stop() or a newer play() has taken over; in that
                    // case the end marker is not queued.
                    if (count == -1 || !notStop || latch != wavReadyLatch) {
                        break;
                    }

                    amount += count;
                    if (amount < chunk.length) {
                        continue;
                    }

                    amount = 0;
                    // Copied because the chunk array is reused for the next read while this one
                    // waits in the queue.
                    // Blocks while the queue already holds 10 chunks.
                    mSoundData.put(Arrays.copyOf(chunk, chunk.length));

                }
                L.i("wavPlayer", "downloader 10");
                // Bytes left over that never filled a chunk are queued as a shorter final chunk
                // before the end marker.
                if (notStop && latch == wavReadyLatch) {
                    if (amount > 0) {
                        mSoundData.put(Arrays.copyOf(chunk, amount));
                    }
                    // An empty chunk tells RealPlayer that no more data follows.
                    mSoundData.put(new byte[0]);
                }
                if (latch == wavReadyLatch) {
                    // Status 1 lets RealPlayer stop once the queue is empty, even if it never
                    // takes the end marker.
                    mDownloadComplete = 1;
                }
            } catch (IOException | InterruptedException e) {
                // A read error, or an interrupt from stop() while blocked in put(), lands here.
                // Only the current playback records the failure, but -1 is reported in either
                // case.
                if (latch == wavReadyLatch) {
                    mDownloadComplete = -2;
                    isPlaying = false;
                }
                speakFinish(-1);
            } finally {
                L.i("wavPlayer", "downloader 11");
                try {
                    // Reached only after the stream was opened, since a failed open returns
                    // earlier.
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Always mono, whatever channel count the header holds.
     */
    private int getChannel() {
        return AudioFormat.CHANNEL_OUT_MONO;
    }

    /**
     * Maps the header's bit depth to an AudioTrack encoding: 8 to PCM_8BIT, 16 to PCM_16BIT, 32 to
     * PCM_FLOAT; any other depth, or no header yet, gives PCM_16BIT. It is evaluated again on each
     * call, so the result changes when mWav is replaced.
     */
    private int getEncoding() {
        // 默认使用16位PCM
        int defaultEncoding = AudioFormat.ENCODING_PCM_16BIT;

        if (mWav == null || mWav.getWavHeader() == null) {
            return defaultEncoding;
        }

        // 根据WAV文件的位深度选择适当的编码
        short bitsPerSample = mWav.getWavHeader().getmBitsPerSample();

        switch (bitsPerSample) {
            case 8:
                return AudioFormat.ENCODING_PCM_8BIT;
            case 16:
                return AudioFormat.ENCODING_PCM_16BIT;
            case 32:
                return AudioFormat.ENCODING_PCM_FLOAT;
            default:
                Log.w("WavPlayer", "Unsupported bits per sample: " + bitsPerSample + ", defaulting to 16-bit");
                return defaultEncoding;
        }
    }

    /**
     * Returns the minimum AudioTrack buffer in bytes for the current header, which the Downloader
     * uses as its chunk size. A negative error code for the header's rate is replaced by the value
     * for 16000 Hz.
     */
    private int getMiniBufferSize() {
        // 根据wav文件的采样率自动适配
        if (mWav == null || mWav.getWavHeader() == null) {
            return AudioTrack.getMinBufferSize(16000, getChannel(), getEncoding());
        }

        int sampleRate = mWav.getWavHeader().getmSampleRate();
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, getChannel(), getEncoding());

        // 检查返回值是否合法
        if (minBufferSize < 0) {
            Log.e("WavPlayer", "getMinBufferSize failed, using default size");
            minBufferSize = AudioTrack.getMinBufferSize(16000, getChannel(), getEncoding());
        }

        return minBufferSize;
    }

    public interface WavOnCompletionListener {
        void onCompletion(boolean isCancel);
    }

    /**
     * Replaces the listener for all later callbacks, including callbacks that are already posted
     * but have not run yet.
     */
    public void setOnCompletionListener(speakListener onCompletionListener) {
        this.speakListener = onCompletionListener;
    }

    /**
     * Posts the code to the UI thread through ThreadUtils. The listener is read when the post
     * runs, and nothing happens if none is set.
     */
    private void speakFinish(int code) {
        // 确保在主线程调用
        ThreadUtils.runOnUiThread(() -> {
            speakListener listener = speakListener;
            if (listener != null) {
                listener.speakFinish(code);
            }
        });
    }

}
