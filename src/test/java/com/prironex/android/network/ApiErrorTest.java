/*
 * Checks how ApiError.handleError turns failures into an ErrorResult. An HTTP error whose body is
 * JSON passes on its status, reason, message and error code. A body that cannot be parsed keeps
 * the HTTP status only for 5xx and otherwise gives code 10. Timeouts and refused connections get
 * codes 11 and 12.
 */
package com.prironex.android.network;

import static org.junit.Assert.assertEquals;

import com.prironex.android.mvp.ErrorResult;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

public class ApiErrorTest {
    /**
     * Builds a Retrofit HttpException whose error response carries the given status and a body
     * typed as UTF-8 JSON.
     */
    private static HttpException http(int status, String body) {
        return new HttpException(Response.error(status,
                ResponseBody.create(body, MediaType.get("application/json; charset=utf-8"))));
    }

    @Test
    public void errorBodyReachesTheResultWithItsReason() {
        ErrorResult r = ApiError.handleError(http(400,
                "{\"code\":\"9\",\"reason\":\"ERROR_REASON_NICKNAME_REPEATED\",\"message\":\"taken\"}"));
        assertEquals(400, r.getCode());
        assertEquals("ERROR_REASON_NICKNAME_REPEATED", r.getReason());
        assertEquals("taken", r.getMsg());
        assertEquals("9", r.getErrorCode());
    }

    @Test
    public void unparseableBodyKeepsServerStatusOnlyFor5xx() {
        assertEquals(500, ApiError.handleError(http(500, "<html>")).getCode());
        assertEquals(503, ApiError.handleError(http(503, "<html>")).getCode());
        // A 404 with an unparseable body loses its status and falls back to code 10.
        assertEquals(10, ApiError.handleError(http(404, "<html>")).getCode());
    }

    @Test
    public void networkFailuresGetTheirOwnCodes() {
        assertEquals(11, ApiError.handleError(new SocketTimeoutException()).getCode());
        assertEquals(12, ApiError.handleError(new ConnectException()).getCode());
        // A refused connection also carries the shared no-network message.
        assertEquals(ApiError.noNetworkError, ApiError.handleError(new ConnectException()).getMsg());
    }
}
