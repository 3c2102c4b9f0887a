package com.prironex.android.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.prironex.android.BuildConfig;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SPManager;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.RetrofitSSE;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.sse.CustomRealEventSource;

/**
 * The Retrofit instances of the app, all pointing at BuildConfig.SERVER_URL. Every client adds the
 * OC-* headers, picks up a rotated token and handles 401/403/5xx; all but getRetrofit() also send
 * the stored login token as a bearer token.
 */
public class RetrofitManager {
    private static final String TAG = "RetrofitManager";
    private static volatile RetrofitManager instance;

    private final Retrofit retrofit;
    private final Retrofit retrofitToken;
    private final Retrofit retrofitTokenObserver;
    private final RetrofitSSE retrofitSSE;

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    private RetrofitManager() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new RxHttpLogger());
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // 日志中不输出登录令牌
        logging.redactHeader("Authorization");
        logging.redactHeader("Moss-Auth-Token");

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new NetRequestFailureInterceptor())
                .build();
        OkHttpClient tokenClient = client.newBuilder()
                .addInterceptor(RetrofitManager::addToken)
                .build();

        // The task calls of the home page are zipped together; one that hangs is logged.
        TimeoutMonitorInterceptor timeoutMonitor = new TimeoutMonitorInterceptor();
        timeoutMonitor.setTimeoutCallback((requestId, request) -> L.w(TAG, "request still running after 10 s: " + request.url()));

        retrofit = build(client.newBuilder().addInterceptor(logging).build());
        retrofitToken = build(tokenClient.newBuilder().addInterceptor(logging).build());
        retrofitTokenObserver = build(tokenClient.newBuilder().addInterceptor(timeoutMonitor).addInterceptor(logging).build());

        // An event stream stays open as long as the server sends, so it has no read timeout, and
        // its body is not logged because that would read the whole stream first.
        OkHttpClient sseClient = tokenClient.newBuilder()
                .readTimeout(0, TimeUnit.SECONDS)
                .build();
        retrofitSSE = new RetrofitSSE(build(sseClient), CustomRealEventSource.createFactory(sseClient, (request, throwable, response) -> {
            L.e(TAG, "event stream " + request.url() + " failed: " + throwable + (response != null ? ", HTTP " + response.code() : ""));
            return Unit.INSTANCE;
        }));
    }

    private static Retrofit build(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(BuildConfig.SERVER_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                // Call callbacks touch views: deliver them on the main thread, as Retrofit does on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * Sends the stored login token as "Authorization: Bearer ..."; without a token the request is
     * sent as it is.
     */
    private static okhttp3.Response addToken(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        String token = SPManager.INSTANCE.getToken();
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer " + token).build());
    }

    /** No token: only for sending the verification code and logging in. */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Retrofit getRetrofitToken() {
        return retrofitToken;
    }

    /** For calls that are returned unsubscribed; a call still running after 10 s is logged. */
    public Retrofit getRetrofitTokenObserver() {
        return retrofitTokenObserver;
    }

    /** For @ServerSendEvents methods, e.g. TTSApi.ttsStream. */
    public RetrofitSSE getRetrofitSSE() {
        return retrofitSSE;
    }
}
