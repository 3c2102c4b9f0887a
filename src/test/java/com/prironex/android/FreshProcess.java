package com.prironex.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.luck.picture.lib.utils.DoubleUtils;
import com.prironex.android.mvp.ExecutorsHelper;
import com.prironex.android.network.RetrofitManager;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.PageManager;
import com.prironex.android.utils.tts.AudioService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric gives every test a new application and clock but keeps static state: ClickUtil's and the
 * photo picker's last tap, ServerManager's last sent message (which drops a send within 2 s of it),
 * PageManager's front activity (tracked only on the first application) and speech that AudioService was
 * about to start would leak into the next test. Call from @Before to start
 * them as a new process would.
 */
public final class FreshProcess {
    /** What reached a thread's uncaught handler since land() last looked. */
    private static volatile Throwable uncaught;

    private FreshProcess() {}

    public static void reset() {
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(ServerManager.class, "time", 0L);
        ReflectionHelpers.setStaticField(PageManager.class, "initialized", false);
        ReflectionHelpers.setStaticField(PageManager.class, "currentActivity", null);
        ReflectionHelpers.setStaticField(PageManager.class, "currentFragment", null);
        PageManager.init(RuntimeEnvironment.getApplication());
        AudioService.getInstance().stop(null);
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            uncaught = e;
        });
    }

    /**
     * Call in @After, after the test's own clean-up and before the stand-in stops: stops the read-aloud and
     * ends a recording, as the process's end would, then waits until what the test's screens started has
     * landed (requests, the app's thread pool, the read-aloud's thread, the main looper), so that none of it
     * runs in the next test, whose main looper Robolectric would hand it to. Fails the test with what reached a
     * thread's uncaught handler since reset() put its own in place of Bugly's, which would end the whole test JVM.
     */
    public static void land() {
        AudioService.getInstance().stop();
        if (AudioRecorder.getInstance().isRecording) AudioRecorder.getInstance().cancelRecord();
        settle();
        Throwable e = uncaught;
        uncaught = null;
        if (e != null) throw new AssertionError("an exception reached a thread's uncaught handler", e);
    }

    /** Waits until requests, the app's and the read-aloud's threads and the main looper are quiet three looks in a row. */
    public static void settle() {
        Dispatcher calls = ((OkHttpClient) RetrofitManager.getInstance().getRetrofit().callFactory()).dispatcher();
        Dispatcher uploads = ReflectionHelpers.<OkHttpClient>getStaticField(ServerManager.class, "UPLOAD_CLIENT").dispatcher();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ExecutorsHelper.Companion.getThreadPool();
        AudioService audio = AudioService.getInstance();
        ExecutorService audioThread = (ExecutorService) ReflectionHelpers
                .<ExecutorCoroutineDispatcher>getStaticField(AudioService.class, "singleThreadDispatcher").getExecutor();
        Future<?> probe = audioThread.submit(() -> {});
        int quiet = 0;
        for (int i = 0; i < 1500 && quiet < 3; i++) { // up to 15 s, for a loaded machine
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            boolean audioQuiet = probe.isDone() && !ReflectionHelpers.<Boolean>getField(audio, "isStopping");
            if (probe.isDone()) probe = audioThread.submit(() -> {});
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() + uploads.runningCallsCount() == 0
                    && pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && audioQuiet
                    && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
        assertTrue("the test's requests and threads did not land: calls " + calls.runningCallsCount() + "+" + calls.queuedCallsCount()
                + ", uploads " + uploads.runningCallsCount() + ", pool " + pool.getActiveCount() + "+" + pool.getQueue().size()
                + ", audio " + probe.isDone() + "/" + ReflectionHelpers.getField(audio, "isStopping")
                + ", main looper idle " + shadowOf(Looper.getMainLooper()).isIdle(), quiet >= 3);
    }
}
