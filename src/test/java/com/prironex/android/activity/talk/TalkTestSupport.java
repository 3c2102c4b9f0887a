package com.prironex.android.activity.talk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prironex.android.config.config;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ConversationCache;
import com.prironex.android.utils.login.userUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** For the talk and vocabulary tests: a user signed in on the stand-in as login leaves one; waiting; test data. */
public final class TalkTestSupport {
    private TalkTestSupport() {}

    /** Stores the token where the app reads it and caches the user as login does; returns the token. */
    public static String signIn(StandInServer server, String phone) {
        DataCenter.reset();
        // the double-tap guard still holds the last tap of an earlier test, whose clock ran further
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        String token = server.tokenFor(phone);
        DataCenter.getInstance().setAuthorization(token);
        GetUserInfoResponse[] info = new GetUserInfoResponse[1];
        String[] failure = new String[1];
        ServerManager.getUserInfo(null, new MyObserver<GetUserInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {
            }

            @Override
            protected void onData(GetUserInfoResponse data) {
                info[0] = data;
            }

            @Override
            protected void onError(ErrorResult error) {
                failure[0] = error.getMsg();
            }
        });
        await(() -> info[0] != null || failure[0] != null, "the signed-in user");
        if (info[0] == null) throw new AssertionError(failure[0]);
        userUtil.refreshUserInfo(RuntimeEnvironment.getApplication(), info[0].getUserDetail());
        return token;
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 20 s. */
    public static void await(BooleanSupplier condition, String what) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("waited for " + what, condition.getAsBoolean());
    }

    /** The scene simulation of lesson c1 (mock test ss1), opened as CourseDetailActivity's start button opens it. */
    public static TalkActivity openSceneSimulation() {
        ConversationCache.clear();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TalkActivity.class)
                .putExtra(config.SCENARIO, "SCENARIO_SIMULATION_MOCK_TEST").putExtra(config.isFromLesson, false)
                .putExtra("lesson_id", "c1").putExtra(config.sceneSimulationMockTestId, "ss1");
        return Robolectric.buildActivity(TalkActivity.class, open).setup().get();
    }

    /** A pull on a screen's list: the spinner shows and the screen's listener runs, as a real pull does; waits for it to stop. */
    public static void pull(SwipeRefreshLayout refresh) {
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        await(() -> !refresh.isRefreshing(), "the older page");
    }

    /** A tap a second after the last one, so that the screens' double-tap guard lets it through. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Test data: a call to the stand-in as another client of the server would make it. */
    public static JsonObject post(StandInServer server, String token, String path, String json) {
        byte[] answer = http("POST", server.baseUrl() + path.substring(1), token, json.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(answer, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static byte[] http(String method, String url, String token, byte[] body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            if (c.getResponseCode() / 100 != 2) throw new AssertionError(method + " " + url + ": " + c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
