package com.prironex.android.scene;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.fragment.MenuFragment;
import com.prironex.android.model.DataCenter;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.login.userUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import kotlin.Unit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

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
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) { // up to 15 s, for a loaded machine
            pause(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the stand-in did not answer (last toast: " + lastToast() + ")", condition.getAsBoolean());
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

    /** A finger on the view where the screen shows it: down and up through its window, not performClick. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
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

    /** The home screen's practice tab. */
    public static MenuFragment menu(MainActivity main) {
        MenuFragment menu = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MenuFragment) menu = (MenuFragment) f;
        }
        return menu;
    }

    /** Picks the practice tab's inner tab at position, as the user does, and returns the fragment it shows once it has a view. */
    public static <T extends Fragment> T innerTab(MainActivity main, int position, Class<T> shown) {
        MenuFragment menu = menu(main);
        ((TabLayout) menu.getView().findViewById(R.id.tablayout)).getTabAt(position).select();
        FragmentManager inner = menu.getChildFragmentManager();
        TalkTestSupport.await(() -> !inner.getFragments().isEmpty() && shown.isInstance(inner.getFragments().get(0))
                && inner.getFragments().get(0).getView() != null, "the inner tab");
        return shown.cast(inner.getFragments().get(0));
    }

    /** The row at position, laid out the way a screen of enough height lays it out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The microphone hears a loud tone, in real time (each recording from its start). */
    public static void microphoneHearsATone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSourceProvider(record -> tone(Integer.MAX_VALUE));
    }

    /** A loud 440 Hz tone for that many samples, then silence, read in real time (16 kHz, 16 bit). */
    public static ShadowAudioRecord.AudioRecordSource tone(int samples) {
        return new ShadowAudioRecord.AudioRecordSource() {
            private int sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2, sample++) {
                    short v = sample < samples ? (short) (Math.sin(2 * Math.PI * 440 * sample / 16000) * 8000) : 0;
                    data[i] = (byte) v;
                    data[i + 1] = (byte) (v >> 8);
                }
                try {
                    Thread.sleep(Math.max(1, size / 32)); // 32 bytes a millisecond
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        };
    }
}
