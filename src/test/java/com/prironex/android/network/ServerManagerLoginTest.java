package com.prironex.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prironex.android.model.DataCenter;
import com.prironex.android.model.loginResult;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.SPManager;

import java.time.Duration;

import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.ResponseBody;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SMS login through RetrofitManager and ServerManager against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerManagerLoginTest {
    /**
     * Static, so both tests use the same server instance and its recorded codes.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Keeps what a call answered; the answer arrives on the main looper. */
    static class Answer<T> extends MyObserver<T> {
        /**
         * Exactly one of data or error is set, by whichever callback fires, and that callback also
         * sets done.
         */
        T data;
        ErrorResult error;
        boolean done;

        @Override
        protected void onBegin(Disposable d) {
        }

        @Override
        protected void onData(T data) {
            this.data = data;
            done = true;
        }

        @Override
        protected void onError(ErrorResult error) {
            this.error = error;
            done = true;
        }

        /**
         * Polls up to 1000 rounds, each sleeping 10 ms so the network thread can work and then
         * idling the main looper 10 ms so a posted answer is delivered, about ten seconds in all.
         */
        Answer<T> await() throws InterruptedException {
            for (int i = 0; i < 1000 && !done; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            // Fails with a message, rather than returning null data, when no callback fired in
            // time.
            assertTrue("no answer from the stand-in", done);
            return this;
        }
    }

    /**
     * Asks the server for a code for this phone, which the server records for lastCode, and fails
     * the test if the request errors.
     */
    private static void sendCode(String phone) throws InterruptedException {
        Answer<ResponseBody> sent = new Answer<>();
        ServerManager.sendCode("86", phone, "THIRDPARTY_LOGIN_TYPE_PHONE", sent);
        assertNull(sent.await().error);
    }

    @Test
    public void loginAnswerIsStoredAndItsTokenSignsLaterCalls() throws Exception {
        String phone = "13800000001";
        sendCode(phone);
        Answer<loginResult> login = new Answer<>();
        ServerManager.login("86", phone, "THIRDPARTY_LOGIN_TYPE_PHONE", server.lastCode(phone), "", login);
        loginResult result = login.await().data;
        // A null code counts the same as an empty one.
        assertEquals("", result.getCode() == null ? "" : result.getCode());
        assertTrue(result.isRegister());
        String userId = result.getUserDetail().getSummary().getId();

        // what the login screen does with the answer
        DataCenter.getInstance().setAuthorization(result.getAuthToken());
        SPManager.INSTANCE.setUserInfo(result.getUserDetail());
        // Storing the authorization in DataCenter also makes it readable as SPManager's token.
        assertEquals(result.getAuthToken(), SPManager.INSTANCE.getToken());
        assertTrue(SPManager.INSTANCE.getUserInfo().contains(userId));

        // a call made with the token reaches the same user
        Answer<GetUserInfoResponse> info = new Answer<>();
        // Uses the stored token, so the answer must carry the same user id as the login.
        ServerManager.getUserInfo(null, info);
        assertEquals(userId, info.await().data.getUserDetail().getSummary().getId());
    }

    @Test
    public void wrongCodeReachesTheCallerWithItsReason() throws Exception {
        String phone = "13800000002";
        sendCode(phone);
        // Picks whichever of two six-digit codes is not the recorded one: if the server sent
        // 000000, 111111 is used.
        String wrong = "000000".equals(server.lastCode(phone)) ? "111111" : "000000";
        Answer<loginResult> login = new Answer<>();
        ServerManager.login("86", phone, "THIRDPARTY_LOGIN_TYPE_PHONE", wrong, "", login);
        ErrorResult error = login.await().error;
        assertEquals(400, error.getCode());
        assertEquals("ERROR_REASON_VERIFY_CODE_INCORRECT", error.getReason());
        // The message is only required to be non-empty, not a fixed text.
        assertNotEquals("", error.getMsg());
    }
}
