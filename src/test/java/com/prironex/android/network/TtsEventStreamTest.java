package com.prironex.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.MoreExecutors;
import com.prironex.android.server.StandInServer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.sse.CustomRealEventSource;

/** The read-aloud's stream of server-sent events, opened through CustomRealEventSource as TTSApi's @ServerSendEvents calls are. */
public class TtsEventStreamTest {
    /** The call runs on the caller's thread, so the answer comes before connect has returned, as a fast server's can. */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService())).build();

    /** Requests go to the server's own address, so each test's server takes a free port: the app's port may still be held a moment by the last one stopped. */
    private static Request.Builder ttsStream(StandInServer server) {
        return new Request.Builder().url(server.baseUrl() + "v1/nls/tts/stream")
                .post(RequestBody.create("{\"text\":\"Hello there\"}", MediaType.get("application/json")));
    }

    @Test
    public void aStreamWhoseAnswerArrivesBeforeConnectReturnsIsReadToItsEnd() {
        StandInServer server = StandInServer.start(0);
        try {
            Request request = ttsStream(server).header("Authorization", "Bearer " + server.tokenFor("13900000901")).build();
            List<String> events = new ArrayList<>();
            Throwable[] failure = {null};
            CustomRealEventSource.createFactory(CLIENT, (r, t, response) -> {
                failure[0] = t;
                return Unit.INSTANCE;
            }).newEventSource(request, new EventSourceListener() {
                @Override
                public void onEvent(EventSource source, String id, String type, String data) {
                    events.add(data);
                }
            });
            assertNull(failure[0]);
            assertTrue(events.get(events.size() - 1).contains("\"end\":true"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aStreamRefusedWithoutTokenFailsWithTheServersMessage() {
        StandInServer server = StandInServer.start(0);
        try {
            Request request = ttsStream(server).build();
            Throwable[] failure = {null};
            CustomRealEventSource.createFactory(CLIENT, (r, t, response) -> Unit.INSTANCE).newEventSource(request, new EventSourceListener() {
                @Override
                public void onFailure(EventSource source, Throwable t, Response response) {
                    failure[0] = t;
                }
            });
            assertTrue(failure[0] instanceof HttpException);
            assertEquals(401, ((HttpException) failure[0]).code());
            assertEquals("请先登录", ApiError.handleError(failure[0]).getMsg());
        } finally {
            server.stop();
        }
    }
}
