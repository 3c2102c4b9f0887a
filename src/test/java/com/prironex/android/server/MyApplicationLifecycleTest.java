package com.prironex.android.server;

import static com.prironex.android.FreshProcess.settle;
import static com.prironex.android.scene.SceneSteps.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.prironex.android.FreshProcess;
import com.prironex.android.MyApplication;
import com.prironex.android.Screenshots;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * MyApplication watches the whole process: coming to the foreground reports APP_ENTER_FOREGROUND and
 * starts a 30-second heartbeat, going to the background reports APP_ENTER_BACKGROUND and stops it.
 * Rx timers run on a TestScheduler; the reports travel to the stand-in, whose counts this package reads.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationLifecycleTest {
    private final TestScheduler clock = new TestScheduler();
    private StandInServer server;

    @Before
    public void newProcess() {
        // Robolectric makes a new application for every test but keeps ProcessLifecycleOwner, which still
        // holds the applications of earlier tests (maybe in the foreground, their heartbeats running) and
        // counts their screens. Send those to the background, then start the owner afresh for this
        // application, as in a new process.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        ((LifecycleRegistry) owner.getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        ReflectionHelpers.setField(owner, "mRegistry", new LifecycleRegistry(owner));
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        Screenshots.startContentProviders(app);
        owner.getLifecycle().addObserver(app);
        settle();
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        FreshProcess.land();
        server.stop();
    }

    private int count(String type) {
        return server.store.events.getOrDefault(type, 0);
    }

    @Test
    public void foregroundReportsAndBeatsUntilTheAppGoesToTheBackground() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        await(() -> count("APP_ENTER_FOREGROUND") == 1);
        // the heartbeat's timer is set from the app's thread pool
        settle();
        assertEquals(0, count("HEART_BEAT"));
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        await(() -> count("HEART_BEAT") == 1);
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        await(() -> count("HEART_BEAT") == 2);

        screen.pause().stop();
        // the process counts as in the background 700 ms after its last screen paused
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> count("APP_ENTER_BACKGROUND") == 1);
        clock.advanceTimeBy(5, TimeUnit.MINUTES);
        settle();
        assertEquals("no heartbeat in the background", 2, count("HEART_BEAT"));
        assertEquals(1, count("APP_ENTER_FOREGROUND"));
    }
}
