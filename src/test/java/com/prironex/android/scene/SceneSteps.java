package com.prironex.android.scene;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.prironex.android.FreshProcess;
import com.prironex.android.model.DataCenter;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.ExecutorsHelper;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.login.userUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import kotlin.Unit;

import org.robolectric.RuntimeEnvironment;

/** Steps the scene-course, study-plan and learning-plan tests share. */
public final class SceneSteps {
    private SceneSteps() {}

    /** A new user on the stand-in, logged in the way the app stores its token. */
    public static void signIn(StandInServer server, String phone) {
        FreshProcess.reset();
        DataCenter.getInstance().setAuthorization(server.tokenFor(phone));
        boolean[] done = {false};
        userUtil.updateUserInfoIfNeeded(RuntimeEnvironment.getApplication(), () -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        await(() -> done[0]);
    }

    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            pause(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the stand-in did not answer (last toast: " + lastToast() + ")", condition.getAsBoolean());
    }

    /** Waits until the app's thread pool and the main looper have had nothing to run for three looks in a row. */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ExecutorsHelper.Companion.getThreadPool();
        int[] quiet = {0};
        await(() -> (quiet[0] = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0) >= 3);
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Calls one ServerManager method and waits for its answer. */
    public static <T> T call(Consumer<MyObserver<T>> request) {
        List<T> out = new ArrayList<>();
        String[] error = {null};
        request.accept(new MyObserver<T>() {
            @Override
            protected void onBegin(Disposable d) {}

            @Override
            protected void onData(T data) {
                out.add(data);
            }

            @Override
            protected void onError(ErrorResult e) {
                error[0] = e.getMsg();
            }
        });
        await(() -> !out.isEmpty() || error[0] != null);
        if (error[0] != null) throw new AssertionError(error[0]);
        return out.get(0);
    }

    /** The first screen of the given class the activity started since the last look, or fails. */
    public static Intent started(Activity host, Class<? extends Activity> expected) {
        List<String> others = new ArrayList<>();
        for (int i = 0; i < 300; i++) {
            pause(20);
            idle();
            for (Intent next = shadowOf(host).getNextStartedActivity(); next != null; next = shadowOf(host).getNextStartedActivity()) {
                if (next.getComponent() != null && expected.getName().equals(next.getComponent().getClassName())) return next;
                others.add(String.valueOf(next.getComponent()));
            }
        }
        throw new AssertionError("no " + expected.getSimpleName() + " was started; started: " + others + ", last toast: " + lastToast());
    }

    private static final Map<View, Long> lastTaps = new WeakHashMap<>();

    /** Taps a view; the same view again only after a second, as its debounced listeners want. */
    public static void tap(View view) {
        Long last = lastTaps.get(view);
        long wait = last == null ? 0 : last + 1050 - System.currentTimeMillis();
        if (wait > 0) pause(wait);
        view.performClick();
        lastTaps.put(view, System.currentTimeMillis());
        idle();
    }

    /** The latest toast, to tell why a step did not happen. */
    public static String lastToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Every view under root of the given type, depth first. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    public static <T extends View> T first(View root, Class<T> type) {
        List<T> found = all(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), type, out);
        }
    }
}
